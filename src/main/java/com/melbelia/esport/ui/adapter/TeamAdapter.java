/*
 * Shows a row of team member slots on the group match creation screen. A Person with a user id
 * gets their portrait, and one without gets an add-personnel image. Tapping any slot opens the
 * club selection screen for a result, which comes back to CreateGroupMatchActivity under request
 * code 100.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.ui.communities.ClubSlelectActivity;
import com.melbelia.esport.ui.match.CreateGroupMatchActivity;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter {
    private List<Person> mList;
    /**
     * Typed as the activity rather than a plain Context because startActivityForResult is needed
     * for the result to reach that activity.
     */
    private CreateGroupMatchActivity mContext;

    public TeamAdapter(CreateGroupMatchActivity con, List<Person> data) {
        mContext = con;
        mList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_match_detail_wather, parent, false);
        ViewHolder holder = new ViewHolder(item);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        Person person = mList.get(position);
        // TextUtils.isEmpty treats both null and "" as empty, so either one marks a slot as a
        // placeholder.
        if (!TextUtils.isEmpty(person.getUserId())) {
            ImageUtil.displayImage(viewHolder.iv_wather, person.getPortrait());
        } else {
            ImageUtil.displayImage(viewHolder.iv_wather, null, R.mipmap.event_add_personnel_button);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ClubSlelectActivity.class);
                // Every slot starts the same request, and nothing in the intent says which slot
                // was tapped.
                intent.putExtra("extra_type", "type_my");
                mContext.startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The slot's only view, looked up once when the holder is created.
         */
        private ImageView iv_wather;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_wather = (ImageView) itemView.findViewById(R.id.iv_wather);
        }
    }
}
