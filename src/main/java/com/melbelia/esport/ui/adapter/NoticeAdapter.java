/*
 * Shows notices as rows with an icon, a title line, a message line and a short timestamp.
 * onBindHolder first draws the sender's portrait and blanks the title. It then switches on
 * getNoticeType to pick the title and the icon. Person-based types use the sending UserInfo, and
 * club-based types use the sending or the accepting Club. dealNoticeMessage then runs a second
 * switch on the type to fill tvNotice. Last, createTime is formatted. The two switches group the
 * types differently, so a change to one type may need edits in both.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Notice;
import com.melbelia.esport.entity.UserInfo;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class NoticeAdapter extends RecyclerViewBaseAdapter {
    private final Context con;
    /**
     * Created once here and reused by every onCreateHolder call.
     */
    private final LayoutInflater mInflater;
    private List<Notice> mList;

    /**
     * Takes a raw List and stores it as List<Notice>, so every element must be a Notice, or
     * onBindHolder's assignment throws ClassCastException.
     */
    public NoticeAdapter(Context context, List data) {
        super(context, data);
        con = context;
        mInflater = LayoutInflater.from(con);
        mList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_notice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Notice notice = mList.get(position);
        //默认头像
        ImageUtil.displayImage(vh.ivIcon,notice.getSenderPortrait(),R.mipmap
                .me_page_select_personal_head_button);
        UserInfo sender=notice.getSender();
        // Cleared because holders are recycled. A type with no case below keeps this empty title.
        vh.tvName.setText("");
        switch (notice.getNoticeType()) {
            case Notice.ADD_FRIEND://好友添加请求
                if(sender!=null){
                    vh.tvName.setText("[" + sender.getDisplayName() + "]" +
                            "请求添加您为好友");
                    ImageUtil.displayImage(vh.ivIcon, sender.getPortrait(),
                            R.mipmap.me_page_select_personal_head_button);
                }

                break;
            // Both challenge types name the sending club in brackets. Without one, a fixed
            // bracketed label and the team default head with a null URL are used.
            case Notice.FIGHT://球队邀战请求
            case Notice.CLUB_CHANLLAGE://系统球队邀战请求
                Club senderOfClub=notice.getSenderOfClub();
                if(senderOfClub!=null){
                    vh.tvName.setText("[" + senderOfClub.getClubName() + "]");
                    ImageUtil.displayImage(vh.ivIcon,
                            senderOfClub.getClubPortrait(),
                            R.mipmap.homepage_team_default_head);
                }else {
                    vh.tvName.setText("[" + "踢场邀请" + "]");
                    ImageUtil.displayImage(vh.ivIcon, null, R.mipmap.homepage_team_default_head);
                }
                break;
            // These person-based types show the plain display name without brackets. If the sender
            // is null, the title stays blank.
            case Notice.INVITE_MATCH://赛事邀请请求
            case Notice.INVITE_JOIN_CLUB://联盟加入邀请
            case Notice.REQUEST_JOIN_CLUB://联盟加入请求
            case Notice.INVITE_JOIN_CLUB_FORM_MANAGER://系统联盟加入邀请
                if(sender!=null){
                    vh.tvName.setText(sender.getDisplayName());
                    ImageUtil.displayImage(vh.ivIcon, sender
                                    .getPortrait(),
                            R.mipmap.me_page_select_personal_head_button);
                }

                break;
            case Notice.SYSTEM_NOTICE://系统通知
                // System notices ignore the sender and use the launcher icon with a string
                // resource for the title.
                ImageUtil.displayImage(vh.ivIcon, null, R.mipmap.ic_launcher);
                vh.tvName.setText(R.string.system_notice);
                break;
            // Unlike FIGHT, these read the accepting club, not the sending one, for both the title
            // and the icon.
            case Notice.INVITE_CLUB_CREATOR:// 联盟挑战
            case Notice.WILL_FIGHT://车队邀战接受
            case Notice.CLUB_PK_INVITE://联盟挑战
                Club accpetClub=notice.getAccpeterOfClub();
                if(accpetClub!=null){
                    vh.tvName.setText("[" + accpetClub.getClubName() + "]");
                    ImageUtil.displayImage(vh.ivIcon,
                            accpetClub.getClubPortrait(),
                            R.mipmap.homepage_team_default_head);
                }else {
                    vh.tvName.setText("[" + "踢场邀请" + "]");
                    ImageUtil.displayImage(vh.ivIcon, null, R.mipmap.homepage_team_default_head);
                }
                break;
        }
        // Runs after the switch, so the message line is set for every type, including those with
        // no title case.
        dealNoticeMessage(vh,notice);
        // Formats the creation time with the pattern "MM-dd HH:mm" through DateUtil.formatSQLDate.
        vh.tvTime.setText(DateUtil.formatSQLDate(notice.getCreateTime(), "MM-dd HH:mm"));

    }

    /**
     * Picks the second line from the notice type. Types not listed here leave tvNotice empty.
     */
    private void dealNoticeMessage(ViewHolder vh, Notice notice) {
        // Reset first, so a reused holder never shows the previous notice's message.
        vh.tvNotice.setText("");
        // Both clubs are read up front and may be null. Each branch that uses one checks for null
        // itself.
        Club accpetClub=notice.getAccpeterOfClub();
        Club sendClub=notice.getSenderOfClub();
        int type=notice.getNoticeType();
        switch (type){
            case Notice.ADD_FRIEND://好友添加请求
            case Notice.SYSTEM_NOTICE://系统通知
                // An empty or null remark becomes "", so setText never receives null here.
                String msg="";
                if(!TextUtils.isEmpty(notice.getRemarkMessage())){
                    msg=notice.getRemarkMessage();
                }
                 vh.tvNotice.setText(msg);
                break;
            case Notice.FIGHT://球队邀战请求
            case Notice.CLUB_CHANLLAGE://系统球队邀战请求
                if(sendClub!=null){
                    // The sending club's name goes into a fixed sentence. With no club, only the
                    // generic tail is shown.
                    vh.tvNotice.setText("来自"+sendClub.getClubName()+"俱乐部的踢场邀请");
                }else {
                    vh.tvNotice.setText("俱乐部的踢场邀请");
                }
                break;
            case Notice.INVITE_MATCH://赛事邀请请求
                vh.tvNotice.setText(R.string.notice_invite_match);
                break;
            case Notice.INVITE_JOIN_CLUB://联盟加入邀请
            case Notice.INVITE_JOIN_CLUB_FORM_MANAGER://系统联盟加入邀请
                vh.tvNotice.setText(R.string.notice_invite_join_club);
                break;
            case Notice.REQUEST_JOIN_CLUB://联盟加入请求
                vh.tvNotice.setText(R.string.notice_request_join_club);
                break;
            // CLUB_PK_INVITE shares these two types' title logic above but gets its own fixed
            // string resource here.
            case Notice.INVITE_CLUB_CREATOR:// 联盟挑战
            case Notice.WILL_FIGHT://车队邀战接受
                if(accpetClub!=null){
                    vh.tvNotice.setText(accpetClub.getClubName()+"俱乐部邀请您一同踢场");
                }else {
                    vh.tvNotice.setText("邀请您一同踢场");
                }
                break;
            case Notice.CLUB_PK_INVITE://联盟挑战
                vh.tvNotice.setText(R.string.ask_fight);
                break;
        }
    }

    /**
     * Looks up the four views once in the constructor from item_notice's ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder   {

        private TextView tvName;
        private TextView tvNotice;
        private TextView tvTime;
        private ImageView ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_user_name_item_notice);
            tvNotice = (TextView) itemView.findViewById(R.id.tv_notice_item_notice);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time_item_notice);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_user_icon_item_notice);
        }
    }
}
