/*
 * Lists blocked persons with portrait, name, age and a sex badge, and lets the user remove each
 * one from the block list. Tapping a row's remove text starts RemovePersonFromBlackListModel with
 * the current account's user id and the person's id, then drops the person from mList and
 * refreshes the list straight after start returns. The adapter is the model's own callback, so the
 * outcome shows only as a toast, and a failure leaves the list as it already is.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.RemovePersonFromBlackListModel;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.util.List;

/**
 * 黑名单列表
 */
public class BlackListAdapter extends RecyclerViewBaseAdapter implements IHttpCallBack {

    private List<Person> mList;
    private Context mContext;
    /**
     * One model instance is shared by all rows; its callback is set once in the constructor to
     * this adapter, so every removal reports to onSuccess or onFail.
     */
    private RemovePersonFromBlackListModel mRemovePersonFromBlackListModel;

    public BlackListAdapter(Context context, List<Person> list) {
        super(context, list);
        mList = list;
        mContext = context;
        mRemovePersonFromBlackListModel = new RemovePersonFromBlackListModel();
        mRemovePersonFromBlackListModel.setHttpCallBack(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_black_list_setting, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Person person = mList.get(i);


        ImageUtil.displayImage(holder.icon, person.getPortrait());
        holder.age.setText(person.getAge());
        holder.name.setText(person.getDisplayName());
        // A sex equal to the literal "男" picks the man icon and the light blue badge; any other
        // value, null included, picks the woman icon and the pink badge. equals is called on the
        // literal, so a null sex does not throw.
        holder.sex.setImageResource("男".equals(person.getSex()) ? R.mipmap.e_circle_sex_man_icon : R.mipmap.e_circle_sex_woman_icon);
        holder.sexAgeLayout.setBackgroundResource("男".equals(person.getSex()) ? R.drawable.shape_light_blue_bg : R.drawable.shape_pink_bg);
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // tag and result are ignored; every success shows the same toast.
        ToastUtil.showLong(mContext, "移除黑名单成功");
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // code and errorMsg are not shown, and the removed row has already left mList and is not
        // put back.
        ToastUtil.showLong(mContext, "移除黑名单失败");
    }

    @Override
    public void onPreLoad(int tag) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView icon;
        public ImageView sex;
        public TextView name;
        public TextView age;
        public RelativeLayout sexAgeLayout;
        public TextView removeBlackList;

        public ViewHolder(View view) {
            super(view);


            icon = (CircleImageView) view.findViewById(R.id.iv_icon_black_list);
            sex = (ImageView) view.findViewById(R.id.iv_sex_black_list);
            name = (TextView) view.findViewById(R.id.tv_name_black_list);
            age = (TextView) view.findViewById(R.id.tv_age_black_list);
            sexAgeLayout = (RelativeLayout) view.findViewById(R.id.rl_sex_age_black_list);
            removeBlackList = (TextView) view.findViewById(R.id.tv_remove_from_black_list_fragment);

            // Bound once per holder, so the person is looked up by adapter position at click time.
            removeBlackList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Skips clicks on a row that is being removed or is not yet laid out, instead
                    // of calling mList.get(-1).
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Person user = mList.get(position);
                    // getUserInfo() is dereferenced for the current account's id, so a null result
                    // here throws a NullPointerException.
                    mRemovePersonFromBlackListModel.start(AccountManager.getInstance().getUserInfo().getUserId(), user.getUserId());
                    // Removes by object, so the first element equal to user goes;
                    // notifyDataSetChanged rebinds every row, since the positions after it shift
                    // down by one.
                    mList.remove(user);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
