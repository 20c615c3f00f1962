/*
 * Shows the same friend rows as a checklist and tracks which rows are checked as position strings
 * in mPosList. Each bind installs a fresh checkbox listener for that position, sets the box from
 * selectedList (matched by user id) or from mPosList, and then lets a toggleAll mode force the box
 * on or off. setChecked fires the listener whenever the state changes, so the bind itself keeps
 * mPosList in step with what is shown. Callers read the checked rows back through getPosList.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.ui.common.SexAgeView;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AddFriendCheckedAdapter extends RecyclerViewBaseAdapter {
    private Context mContext;
    private List<Person> mList;
    private OnItemClick onItemClick;

    private ArrayList<String> mJoinPersonIDList = new ArrayList<>();

    /**
     * User ids that should appear checked; null means none are preselected. It is kept by
     * reference, so later changes by the caller show up on the next bind.
     */
    private ArrayList<String> selectedList;

    /**
     * Modes for mCurSelectType: SELECT_NORMAL leaves each box to selectedList and mPosList, while
     * the other two override every bound box.
     */
    public static final int SELECT_NORMAL = 0;
    public static final int SELECT_ALL = 1;
    public static final int UN_SELECT_ALL = 2;

    /**
     * Assigned only in toggleAll and never set back to SELECT_NORMAL, so after the first toggleAll
     * call every later bind forces the box all on or all off.
     */
    private int mCurSelectType = SELECT_NORMAL;

    public AddFriendCheckedAdapter(Context context, List<Person> list) {
        super(context, list);
        mContext = context;
        mList = list;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_add_friend, viewGroup, false);
        ViewHolder holder = new ViewHolder(item);
        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final Person userInfo = mList.get(position);

        ImageUtil.displayImage(holder.ivIcon, userInfo.getPortrait(), R.mipmap.me_page_select_personal_head_button);
        holder.tvName.setText(userInfo.getDisplayName());
        holder.sexAgeView.setAge(userInfo.getAge());
        holder.sexAgeView.setSex(userInfo.getSex());
        holder.tvContent.setText(userInfo.getDymaic());
        // Replaced on every bind, before the setChecked calls below, so that setChecked on a
        // recycled holder updates mPosList for this position and not for the position the holder
        // showed before.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Positions are stored as strings such as "3"; the contains check keeps
                    // duplicates out when setChecked(true) runs again for a row already listed.
                    if (!mPosList.contains(position + "")) {
                        mPosList.add(position + "");
                    }
                } else {
                    // A String argument selects ArrayList.remove(Object), so this removes the
                    // value "3" rather than the element at index 3; removing a value that is
                    // absent does nothing.
                    mPosList.remove(position + "");
                }

                LogUtil.log("check");
            }
        });
        holder.checkBox.setVisibility(View.VISIBLE);
        // A preselected user id checks the box even when its position is missing from mPosList; if
        // this flips the box from unchecked, the listener above then adds the position.
        if ((selectedList != null && selectedList.contains(userInfo.getUserId()))
                || mPosList.contains(position + "")) {
            holder.checkBox.setChecked(true);
        } else {

            holder.checkBox.setChecked(false);
        }

        // Runs after the per-row state, so it wins: in SELECT_ALL a row that neither list marks
        // still ends up checked, and the listener puts its position into mPosList if the box
        // flips.
        switch (mCurSelectType) {
            case SELECT_NORMAL:
                break;
            case SELECT_ALL:
                holder.checkBox.setChecked(true);
                break;
            case UN_SELECT_ALL:
                holder.checkBox.setChecked(false);
                break;
        }

    }

    /**
     * Takes effect on the next bind; rows already on screen redraw only after the adapter is
     * notified.
     */
    public void setSelectedList(ArrayList<String> selectedList) {
        this.selectedList = selectedList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTime;
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvContent;
        private SexAgeView sexAgeView;
        private CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(final View item) {
            ivIcon = (ImageView) item.findViewById(R.id.cv_user_icon_item_add_friend);
            tvName = (TextView) item.findViewById(R.id.tv_user_name_item_add_friend);
            sexAgeView = (SexAgeView) item.findViewById(R.id.rl_sex_age_item_add_friend);
            tvContent = (TextView) item.findViewById(R.id.tv_dynamic_item_add_friend);
            checkBox = (CheckBox) item.findViewById(R.id.check_Box);
        }
    }

    public interface OnItemClick {
        void onItemClick(View view, int position);
    }

    /**
     * Bound rows add or remove their position here, and toggleAll fills or clears it for every
     * row.
     */
    ArrayList<String> mPosList = new ArrayList<String>();
    /**
     * Example: with three rows, toggleAll(true) leaves mPosList as "0", "1", "2", and
     * toggleAll(false) empties it; notifyDataSetChanged then rebinds the visible rows under the
     * new mode.
     */
    public void toggleAll(boolean isCheck) {
        if (isCheck) {
            mCurSelectType = SELECT_ALL;
            mPosList.clear();
            for (int i = 0; i < mList.size(); i++) {
                mPosList.add(i + "");
            }
        } else {
            mCurSelectType = UN_SELECT_ALL;
            mPosList.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so later checks and toggles change what the caller holds.
     */
    public ArrayList<String> getPosList() {
        return mPosList;
    }
}
