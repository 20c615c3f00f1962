/*
 * Lists players as checkable rows and records which row positions are checked. onBindHolder fills
 * the avatar, signature, sex and age, and name from the Player at that position. It then syncs the
 * CheckBox with slectList and installs a listener that adds or removes that position. Callers read
 * the selection through getSlectList(), which returns the live list itself.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Player;
import com.melbelia.esport.ui.common.SexAgeView;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendNotInClubAdapter extends RecyclerViewBaseAdapter {
    private Context con;
    private List<Player> data;

    /**
     * Raw-typed list whose elements are used as Player, so any other element type fails when its
     * row is bound.
     */
    public FriendNotInClubAdapter(Context con, List data) {
        super(con, data);
        this.con = con;
        this.data = data;
    }






    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(con).inflate(R.layout.item_friend_not_in_club, viewGroup, false);
        ViewHolder holder = new ViewHolder(inflate);

        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final Player player = data.get(position);
        // A null signature becomes an empty string, so the recycled view is cleared rather than
        // keeping older text.
        holder.tvSignature.setText(player.getPersonalSignature() == null ? "" : player.getPersonalSignature());
        ImageUtil.displayImage(holder.imgAvater, player.getPortrait(), R.mipmap.me_page_select_personal_head_button);
        // Prefixing an empty string turns the age into a String for setAge.
        holder.sexAgeView.setAge("" + player.getAge());
        holder.sexAgeView.setSex(player.getSex());
        holder.tvName.setText(player.getDisplayName());
        // Restore the checked state of a recycled row without firing the previous row's listener
        holder.checkBox.setOnCheckedChangeListener(null);
        // Positions are stored as strings, so row 3 is kept as "3", and contains and remove
        // compare by string equality.
        holder.checkBox.setChecked(slectList.contains(position + ""));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A tick adds this row's position and an untick removes one matching entry, so the
                // list follows the box state as the user toggles it.
                if (b) {
                    slectList.add(position + "");
                } else {
                    slectList.remove(position + "");
                }
            }
        });
    }

    /**
     * Checked row positions as strings, shared by every holder of this adapter and exposed to
     * callers.
     */
    ArrayList<String> slectList = new ArrayList<>();

    /**
     * Returns the same list object, so changes a caller makes affect which rows show as checked on
     * the next bind.
     */
    public ArrayList<String> getSlectList() {
        return slectList;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSignature;
        CircleImageView imgAvater;
        SexAgeView sexAgeView;
        CheckBox checkBox;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            checkBox = (CheckBox) itemView.findViewById(R.id.check_Box);
            sexAgeView = (SexAgeView) itemView.findViewById(R.id.sexAgeView);
            imgAvater = (CircleImageView) itemView.findViewById(R.id.img_avater);
            tvSignature = (TextView) itemView.findViewById(R.id.tv_signature);
            tvName = (TextView) itemView.findViewById(R.id.tv_name_item_friend_not_in_club);
        }
    }
}
