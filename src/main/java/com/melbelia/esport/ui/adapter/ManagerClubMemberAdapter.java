/*
 * A RecyclerView adapter lists club members and lets the current account remove a member or toggle
 * manager status, each after an AlertDialog confirmation. Each action changes the shared member
 * list or the Person flag at once and redraws, then starts a network model request. The adapter
 * itself receives the results of all three models, and on failure it restores the state it kept
 * before the change. Only the latest pending removal and the latest pending manager change are
 * held, in mRemovingPerson and mManagerPerson.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.AddClubManagerModel;
import com.melbelia.esport.http.model.DeleteClubManagerModel;
import com.melbelia.esport.http.model.DeleteClubMemberModel;
import com.melbelia.esport.ui.common.SexAgeView;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.LogUtil;

import io.rong.imkit.RongIM;

import java.util.List;

/**
 * The same list reference goes to the base adapter and to mList, so the click handlers here change
 * the displayed data by editing mList and then calling notifyDataSetChanged.
 */
public class ManagerClubMemberAdapter extends RecyclerViewBaseAdapter implements IHttpCallBack {

    Context mContext;

    List<Person> mList;

    Club mClub;

    /**
     * The three models all report back through this adapter's onSuccess and onFail, which tell
     * them apart only by comparing the callback tag with each model's getTag().
     */
    AddClubManagerModel mAddClubManagerModel;

    DeleteClubManagerModel mDeleteClubManagerModel;

    DeleteClubMemberModel mDeleteClubMemberModel;

    /**
     * These two fields are set just before a member removal request starts, so onFail can put the
     * person back where they were.
     */
    Person mRemovingPerson;

    int mRemovingIndex;

    /**
     * This field holds the person whose manager flag was flipped just before the add or delete
     * manager request, so onFail can flip it back.
     */
    Person mManagerPerson;

    public ManagerClubMemberAdapter(Context context, List<Person> list, Club club) {
        super(context, list);
        mContext = context;
        mList = list;
        mClub = club;
        mAddClubManagerModel = new AddClubManagerModel();
        mAddClubManagerModel.setHttpCallBack(this);

        mDeleteClubManagerModel = new DeleteClubManagerModel();
        mDeleteClubManagerModel.setHttpCallBack(this);

        mDeleteClubMemberModel = new DeleteClubMemberModel();
        mDeleteClubMemberModel.setHttpCallBack(this);
    }


    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_manage_club_members, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Requires mClub.getIdentity() to be non-null, since equals is called on it.
     */
    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final Person p = mList.get(position);
        ImageUtil.displayImage(viewHolder.userIcon, p.getPortrait(), R.mipmap.me_page_select_personal_head_button);
        viewHolder.rlSex.setAge(p.getAge());
        viewHolder.dynamic.setText(p.getDymaic());
        viewHolder.name.setText(p.getDisplayName());
        viewHolder.rlSex.setSex(p.getSex());
        String userId = AccountManager.getInstance().getUserInfo().getUserId();

        // When the viewer is the creator, the action buttons are hidden on the viewer's own row
        // and on the creator's row, so neither can be removed or demoted from here.
        if (mClub.getIdentity().equals("creator")) {
            if (p.getUserId().equals(userId) || p.getIsCreator()) {
                viewHolder.tvRemoveMember.setVisibility(View.GONE);
                viewHolder.tvSetManager.setVisibility(View.GONE);
            } else {
                viewHolder.tvRemoveMember.setVisibility(View.VISIBLE);
                viewHolder.tvSetManager.setVisibility(View.VISIBLE);
                // The label and background show the action the tap will take, so a current manager
                // is offered removal of the role.
                if (p.getIsManager()) {
                    viewHolder.tvSetManager.setText("取消管理员");
                    viewHolder.tvSetManager.setBackgroundResource(R.drawable.shape_gray_bg);
                } else {
                    viewHolder.tvSetManager.setText("设为管理员");
                    viewHolder.tvSetManager.setBackgroundResource(R.drawable.shape_light_orange);
                }
            }
        } else {
            viewHolder.tvRemoveMember.setVisibility(View.VISIBLE);
            viewHolder.tvSetManager.setVisibility(View.VISIBLE);
        }

        // The creator badge wins over the manager badge when both flags are true.
        if (p.getIsCreator()){
            viewHolder.ivIdenty.setVisibility(View.VISIBLE);
            viewHolder.ivIdenty.setImageResource(R.mipmap.president_icon);
        }else if (p.getIsManager()){
            viewHolder.ivIdenty.setVisibility(View.VISIBLE);
            viewHolder.ivIdenty.setImageResource(R.mipmap.administrator_icon);
        }else {
            viewHolder.ivIdenty.setVisibility(View.GONE);
        }
    }

    /**
     * A successful request only logs a message, because the list and flags were already changed
     * before the request started.
     */
    @Override
    public void onSuccess(int tag, Object result) {
        if (tag == mAddClubManagerModel.getTag()) {
            LogUtil.log("添加管理员成功");
        }
        if (tag == mDeleteClubManagerModel.getTag()) {
            LogUtil.log("移除管理员成功");
        }
        if (tag == mDeleteClubMemberModel.getTag()) {
            LogUtil.log("移除成员成功");
        }
    }

    @Override
    public void onFail(int tag, int errorNo, String errorMsg) {
        // This restores an optimistic removal. The index is clamped to the current size because
        // the list may have shrunk meanwhile. For example, a stored index of 5 with 3 items left
        // puts the person back at position 3, the end.
        if (tag == mDeleteClubMemberModel.getTag() && mRemovingPerson != null) {
            mList.add(Math.min(mRemovingIndex, mList.size()), mRemovingPerson);
            mRemovingPerson = null;
            notifyDataSetChanged();
        }
        if ((tag == mAddClubManagerModel.getTag() || tag == mDeleteClubManagerModel.getTag()) && mManagerPerson != null) {
            // The flag is reset to the value it had before the tap. If deleting a manager fails,
            // it goes back to true. If adding one fails, it goes back to false.
            mManagerPerson.setIsManager(tag == mDeleteClubManagerModel.getTag());
            mManagerPerson = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onPreLoad(int tag) {

    }

    /**
     * The holder wires its click listeners once, when it is created, and then reads the current
     * row through getAdapterPosition on each click instead of using a bound position that could be
     * stale.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView userIcon;
        public TextView name;
        public TextView dynamic;
        public SexAgeView rlSex;
        public TextView tvRemoveMember;
        public TextView tvSetManager;
        public ImageView ivIdenty;

        public ViewHolder(View convertView) {
            super(convertView);
            userIcon = (CircleImageView) convertView.findViewById(R.id.iv_icon_manage_club_members);
            name = (TextView) convertView.findViewById(R.id.tv_name_manage_club_members);
            dynamic = (TextView) convertView.findViewById(R.id.tv_dynamic_manage_club_members);
            rlSex = (SexAgeView) convertView.findViewById(R.id.rl_sex_age_manage_club_members);
            tvRemoveMember = (TextView) convertView.findViewById(R.id.tv_remove_from_club_manage_club_members);
            tvSetManager = (TextView) convertView.findViewById(R.id.tv_manager_set_manage_club_members);
            ivIdenty = (ImageView) convertView.findViewById(R.id.iv_identy_item_manage_club_members);


            tvRemoveMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION comes back while the item is being removed or before the layout
                    // is done, and indexing mList with it would throw.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    final Person p = mList.get(position);

                    showDialog("是否将[" + p.getDisplayName() + "]移出俱乐部", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The index is looked up again when the dialog is confirmed, not taken
                            // from the click, because the list may have changed while the dialog
                            // was open.
                            mRemovingIndex = mList.indexOf(p);
                            mRemovingPerson = p;
                            mList.remove(p);
                            notifyDataSetChanged();
                            // The server removal and the Rong discussion removal both start here.
                            // The discussion call passes a null callback, so its outcome is not
                            // observed or rolled back.
                            mDeleteClubMemberModel.start(p.getUserId(), mClub.getClubId(), AccountManager.getInstance().getUserInfo().getUserId());
                            RongIM.getInstance().getRongIMClient().removeMemberFromDiscussion(mClub.getDiscussionId(), p.getUserId(), null);
                        }
                    });
                }
            });

            tvSetManager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    final Person p = mList.get(position);
                    String msg;
                    if (p.getIsManager()) {
                        msg = "是否移除管理员[" + p.getDisplayName() + "]";
                    } else {
                        msg = "是否将[" + p.getDisplayName() + "]设为管理员";
                    }

                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The flag and the button are changed directly on this holder, not
                            // through notifyDataSetChanged, so the row updates right away before
                            // the request returns.
                            mManagerPerson = p;
                            // The branch is chosen by the flag at confirm time. For example, a
                            // non-manager gets the flag set to true, the cancel label, the gray
                            // background and an add-manager request.
                            if (!p.getIsManager()) {
                                p.setIsManager(true);
                                tvSetManager.setText(R.string.cancel_club_manager);
                                tvSetManager.setBackgroundResource(R.drawable.shape_gray_bg);
                                mAddClubManagerModel.start(p.getUserId(), mClub.getClubId(), AccountManager.getInstance().getUserInfo().getUserId());
                            } else {
                                tvSetManager.setText(R.string.set_club_manager);
                                tvSetManager.setBackgroundResource(R.drawable.shape_light_orange);
                                mDeleteClubManagerModel.start(p.getUserId(), mClub.getClubId(), AccountManager.getInstance().getUserInfo().getUserId());
                                p.setIsManager(false);
                            }
                        }
                    };

                    showDialog(msg, listener);
                }
            });
        }
    }

    /**
     * The negative button has a null listener, so it only dismisses the dialog. The positive
     * button runs the given listener, which performs the action.
     */
    private void showDialog(String msg, DialogInterface.OnClickListener listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext, R.style.dialogStyle).setTitle("提示").setMessage(msg)
                .setNegativeButton("取消", null).setPositiveButton("确定", listener).create();
        alertDialog.show();
    }
}
