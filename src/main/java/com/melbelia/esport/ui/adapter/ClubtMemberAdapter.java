/*
 * Shows Combat.ChallengedClubtMember entries as avatar-and-name tiles with an optional delete icon
 * and a role badge for creators or managers. Tapping an avatar opens FriendDetailsActivityEx for
 * that user. Tapping delete only reports the bound position to the listener set through
 * setOnDeleteListener. The adapter removes nothing itself, so the host edits the list returned by
 * getData and notifies the adapter.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Combat;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class ClubtMemberAdapter extends RecyclerView.Adapter<ClubtMemberAdapter.ViewHolder> {

   private Context mContext;
   private List<Combat.ChallengedClubtMember> mList;
   private onDeleteListener mOnDeleteListener;
   private boolean mCanDelete;

   public ClubtMemberAdapter(Context context, List<Combat.ChallengedClubtMember> list){
      mContext = context;
      mList = list;
   }

   /**
    * Callback for the delete icon; it receives the position the row had when it was last bound.
    */
   public interface onDeleteListener{
       public void onDelete(int position);
   }

   public void setOnDeleteListener(onDeleteListener listener){
       mOnDeleteListener = listener;
   }

   /**
    * Takes effect only on the next bind, so callers notify the adapter after changing it to update
    * rows already on screen.
    */
   public void setCanDelete(boolean canDelete){
       mCanDelete = canDelete;
   }

   /**
    * Returns the adapter's own list, so removals made through it change what getItemCount and
    * binding see.
    */
   public List<Combat.ChallengedClubtMember> getData(){
       return mList;
   }

   @Override
   public ClubtMemberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          View item  = LayoutInflater.from(mContext).inflate(R.layout.item_match_detail_player, parent, false);
          ViewHolder vh = new ViewHolder(item);
      return vh;
   }

   @Override
   public void onBindViewHolder(ClubtMemberAdapter.ViewHolder holder, final int position) {
       final Combat.ChallengedClubtMember clubtMember = mList.get(position);
       holder.tv_player_name.setText(clubtMember.getDisplayName());
       ImageUtil.displayImage(holder.iv_player_icon, clubtMember.getPortrait(), R.mipmap.me_page_select_personal_head_button);
       holder.iv_player_icon.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(mContext, FriendDetailsActivityEx.class);
               // The user id is passed under the key friend_detail, the same key ClubListAdapter
               // uses to open this screen.
               intent.putExtra("friend_detail", clubtMember.getUserId());
               mContext.startActivity(intent);

           }
       });

       if(mCanDelete){
           holder.ivDelete.setVisibility(View.VISIBLE);
       }else{
           holder.ivDelete.setVisibility(View.GONE);
       }
       // The position is the one captured at bind time, so after removing an item the host must
       // notify the adapter; the remaining rows then rebind with their new positions before the
       // next delete tap.
       holder.ivDelete.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if(mOnDeleteListener != null){
                       mOnDeleteListener.onDelete(position);
                   }
               }
           });

       // Creator wins over manager, and GONE in the last branch clears a badge left over from a
       // recycled row.
       if(clubtMember.isCreator()){
           holder.ivIdentity.setVisibility(View.VISIBLE);
           holder.ivIdentity.setImageResource(R.mipmap.president_icon);
       }else if(clubtMember.isManager()){
           holder.ivIdentity.setVisibility(View.VISIBLE);
           holder.ivIdentity.setImageResource(R.mipmap.administrator_icon);
       }else{
           holder.ivIdentity.setVisibility(View.GONE);
       }
   }




    @Override
   public int getItemCount() {
      return mList.size();
   }

   class ViewHolder extends RecyclerView.ViewHolder {
      private CircleImageView iv_player_icon;
      private TextView tv_player_name;
     private ImageView ivDelete;
     private ImageView ivIdentity;

      public ViewHolder(View itemView) {
         super (itemView);
         iv_player_icon = (CircleImageView) itemView.findViewById(R.id.iv_player_icon);
         tv_player_name = (TextView) itemView.findViewById(R.id.tv_player_name);
         ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete_item_match_detail_player);
         ivIdentity = (ImageView) itemView.findViewById(R.id.iv_identity_item_match_detail_player);
      }
   }
}
