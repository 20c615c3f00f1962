/*
 * Binds a list of clubs into RecyclerView rows. Each row shows the club portrait, sport type,
 * member count, up to six member portraits, name, description and creation date. The adapter reads
 * rows straight from the list object passed in, so edits to that list appear only after the base
 * adapter is told to refresh. A tap on a row opens the club detail screen for a result, passing
 * the club and its row position, so the given Context must be an Activity.
 */
package com.melbelia.esport.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.ui.common.ImageListView;
import com.melbelia.esport.ui.me.club.ClubDetailActivity;
import com.melbelia.esport.ui.me.club.MyClubActivity;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyClubAdapter extends RecyclerViewBaseAdapter{


    private Context mContext;
    private String clubType;
    private List<Club> mList;

    /**
     * The list is kept as mList and read directly when binding, counting and handling clicks. It
     * must not be null, since getItemCount calls size on it.
     */
    public MyClubAdapter(Context context, List<Club> list) {
        super(context, list);
        mContext=context;
        mList=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false keeps the row layout's own size
        // params and leaves attaching the row to the RecyclerView.
        View item= LayoutInflater.from(mContext).inflate(R.layout.item_my_club_me,viewGroup, false);

        ViewHolder holder=new ViewHolder(item);

        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder1, int i) {
        ViewHolder holder = (ViewHolder) holder1;

        Club club = mList.get(i);
        ImageUtil.displayImage(holder.ivIcon, club.getClubPortrait(), R.mipmap.homepage_team_default_head);
        List<Person> memberList = club.getMembers();
        String maxCount=club.getMaxMember();
        String curCount=club.getMemberNumber();
        String type=club.getClubSportType();
        holder.tvType.setText(type);
        // Counts are joined as current over maximum, e.g. a member number of "12" and a max of
        // "30" show as 12/30. A null value prints as the text null.
        holder.tvMemberCount.setText(curCount+"/"+maxCount);
        // A club whose member list is null hides the portrait strip. An empty but non-null list
        // keeps the strip visible and hands it a zero-length array.
        if(memberList!=null){
            holder.ivListView.setVisibility(View.VISIBLE);
            // The array is sized to at most six slots, e.g. nine members give six slots filled by
            // the first six portraits, and two members give two.
            String[] images=new String[Math.min(memberList.size(), 6)];
            // only the first six member portraits are shown
            for (int index=0;index<memberList.size() && index<6;index++){
                images[index]=memberList.get(index).getPortrait();
            }
            holder.ivListView.displayImages(images, ImageListView.Type.Circle, R.mipmap.me_page_select_personal_head_button);
            holder.ivListView.setSize(35, 35);
        } else {
            holder.ivListView.setVisibility(View.GONE);
        }
        holder.tvName.setText(club.getClubName());
        holder.tvContent.setText(club.getClubDescription());
        // The registration time is reformatted to month-day and passed as the format argument of
        // the create_time string resource.
        holder.tvTimeAndDis.setText(mContext.getString(R.string.create_time, DateUtil.formatSQLDate(club.getRegistrationTime(), "MM-dd")));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

  public  void setClubType(String s) {
    this.clubType=s;
    }


    /**
     * Looks up its views once in initView and sets one click listener per row. The listener reads
     * the position at click time, so it stays correct after rows move.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivType;
        private TextView tvType;
        private TextView tvMemberCount;
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvContent;
        private TextView tvTimeAndDis;
        private ImageListView ivListView;


        ArrayList<View> memberIconList =new ArrayList<>();
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LogUtil.log("on click club listener --- >");
                    int position=getAdapterPosition();
                    // NO_POSITION is returned while the row is being removed or its position is
                    // not yet known. Such clicks are ignored rather than indexing mList with -1.
                    if(position==RecyclerView.NO_POSITION) return;
                    Intent intent=new Intent(mContext,ClubDetailActivity.class);
                    // Club goes in as a Serializable extra. The position lets the detail screen
                    // report back which row it came from.
                    intent.putExtra("extra_club", mList.get(position));
                    intent.putExtra(ClubDetailActivity.EXTR_CLUBLISTPOSTION,position);
                    ((Activity) mContext).startActivityForResult(intent, MyClubActivity.REQUEST_CODE_DETAIL);
                }
            });
            initView(itemView);
        }

        private void initView(View item){
            ivIcon=(ImageView)item.findViewById(R.id.iv_icon_my_club_me);
            tvName=(TextView)item.findViewById(R.id.tv_club_name_my_club_me);
            tvContent=(TextView)item.findViewById(R.id.tv_ask_my_club_me);
            tvTimeAndDis=(TextView)item.findViewById(R.id.tv_time_my_club_me);
            ivType=(ImageView)item.findViewById(R.id.iv_type_my_club_me);
            tvType=(TextView)item.findViewById(R.id.tv_type_my_club_me);
            tvMemberCount=(TextView)item.findViewById(R.id.tv_member_count_item_my_club);
            ivListView=(ImageListView)item.findViewById(R.id.iv_list_member_icon_item_my_club_me);
        }

    }
}
