/*
 * Binds club posts to cards that show the post time, the text and an image grid, and tapping an
 * image opens a full-screen browser at that image. The adapter keeps the same list object it
 * passes to its base class, so an owner that changes the list and calls notifyDataSetChanged sees
 * the change when rows bind again.
 */
package com.melbelia.esport.ui.me.club;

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

public class ClubDynamicAdapter extends RecyclerViewBaseAdapter {

    private Context mContext;
    /**
     * Kept by reference; ClubDynamicFragment appends pages to this same list and then notifies the
     * adapter.
     */
    private List<Dymaic> mList;

    public ClubDynamicAdapter(Context context, List<Dymaic> list) {
        super(context, list);
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_club_dynamic_club_detail,viewGroup,false);
        ViewHolder holder = new ViewHolder(item);
        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final Dymaic dymaic = mList.get(position);
        // The pattern MM-dd HH:mm shows month, day and time and drops the year.
        viewHolder.tvTime.setText(DateUtil.formatSQLDate(dymaic.getCreateTime(),"MM-dd HH:mm"));
        viewHolder.tvContent.setText(dymaic.getTwitterContent());
        // Lays out at most three images per line in the grid.
        viewHolder.imageListView.setLineMax(3);
        viewHolder.imageListView.displayImages(dymaic.getImageList(),ImageListView.Type.Rang);
        // The listener is set again on every bind, so a recycled holder opens the current post's
        // images; here position is the tapped image index, not the row index.
        viewHolder.imageListView.setOnItemClickLintener(new ImageListView.onItemClickLintener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(),BrowseImageActivity.class);
                // The image strings go under the key "test", and the tapped index goes under
                // imageList_position.
                intent.putStringArrayListExtra("test",arrayToList(dymaic.getImageList()));
                intent.putExtra("imageList_position",position);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Copies the array into an ArrayList because putStringArrayListExtra takes one; the array must
     * not be null, since the for-each loop reads it directly.
     */
    private ArrayList<String> arrayToList(String[] data){
        ArrayList<String> list = new ArrayList<>();
        for(String s : data){
            list.add(s);
        }
        return list;
    }

    /**
     * Looks up the three views once per inflated row, so binding only sets their contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        public TextView tvTime;
        public TextView tvContent;
        public ImageListView imageListView;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View item) {
            tvTime = (TextView) item.findViewById(R.id.tv_time_item_header_club_detail);
            tvContent = (TextView) item.findViewById(R.id.tv_dynamic_club_detail);
            imageListView = (ImageListView) item.findViewById(R.id.iv_list_dynamic_club_detal);
        }
    }
}
