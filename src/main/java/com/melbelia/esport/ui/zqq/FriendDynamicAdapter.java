/*
 * Binds each Dymaic post in a shared list to a row that shows its time, its text and its images,
 * and opens a full-screen image browser when one of those images is tapped. The list is the one
 * the owning fragment appends to, so the fragment's notifyDataSetChanged calls are what refresh
 * this adapter.
 */
package com.melbelia.esport.ui.zqq;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Dymaic;
import com.melbelia.esport.ui.common.ImageListView;
import com.melbelia.esport.ui.common.selectPicture.BrowseImageActivity;
import com.minolia.devframework.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendDynamicAdapter extends RecyclerViewBaseAdapter {

    private List<Dymaic> mList;
    private Context mContext ;
    /**
     * Keeps the list instance the caller passes in, so the caller's later additions show up after
     * a notify.
     */
    public FriendDynamicAdapter(Context context, List<Dymaic> list) {
        super(context, list);
        this.mContext = context ;
        this.mList = list ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_club_dynamic_club_detail, viewGroup, false);

        ViewHolder holder = new ViewHolder(view) ;

        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder1, int i) {
        final ViewHolder viewHolder = (ViewHolder) viewHolder1;
        final Dymaic dymaic = mList.get(i);
        // Formatted as month-day and hour:minute with no year, e.g. "05-03 14:05".
        viewHolder.tvTime.setText(DateUtil.formatSQLDate(dymaic.getCreateTime(), "MM-dd HH:mm"));
        viewHolder.tvContent.setText(dymaic.getTwitterContent());

        //显示图片
        viewHolder.imageListView.setLineMax(3);
        viewHolder.imageListView.displayImages(dymaic.getImages(), ImageListView.Type.Rang);
        // The listener is set again on every bind, so a recycled holder always opens the images of
        // the post now bound to it.
        viewHolder.imageListView.setOnItemClickLintener(new ImageListView.onItemClickLintener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), BrowseImageActivity.class);
                // The browser receives the image URLs as an ArrayList under the key "test", plus
                // the tapped index so it can start at that image.
                intent.putStringArrayListExtra("test", arrayToList(dymaic.getImages()));
                intent.putExtra("imageList_position", position);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Copies the array in order into a new ArrayList, because putStringArrayListExtra takes an
     * ArrayList.
     */
    private ArrayList<String> arrayToList(String[] images) {
        ArrayList<String> list = new ArrayList<>();
        for (String url : images) {
            list.add(url);
        }
        return list;
    }

    /**
     * Finds the three views once per inflated row, so binding does not search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        public TextView tvTime ;  //时间
        public TextView tvContent ; //内容
        public ImageListView imageListView ;


        public ViewHolder(View itemView) {
            super(itemView);

            initView(itemView);
        }

        private void initView(View itemView) {
            tvTime = (TextView) itemView.findViewById(R.id.tv_time_item_header_club_detail);
            tvContent = (TextView) itemView.findViewById(R.id.tv_dynamic_club_detail);
            imageListView = (ImageListView) itemView.findViewById(R.id.iv_list_dynamic_club_detal);
        }
    }
}
