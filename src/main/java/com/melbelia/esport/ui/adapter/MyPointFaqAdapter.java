/*
 * Shows FAQ entries in a RecyclerView, one row per FaqInfo with its question and answer text. The
 * list given to the constructor is read directly on every bind and count, so it must not be null.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.FaqInfo;

import java.util.List;

public class MyPointFaqAdapter extends RecyclerView.Adapter<MyPointFaqAdapter.ViewHolder>{


    Context mContext;
    List<FaqInfo> mList;
    public MyPointFaqAdapter(Context c, List<FaqInfo> list){

        this.mContext=c;
        this.mList=list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The list is passed as root without attaching, so the item layout's own width and
        // height params are applied.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_point_faq_my_honor, viewGroup, false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {

        // Each row prefixes the fields, e.g. q "How?" and a "Like this" show as Q:How? and A:Like
        // this. A null field prints as null after the prefix.
        FaqInfo faqInfo=mList.get(i);
        holder.answer.setText("A:"+faqInfo.a);
        holder.quest.setText("Q:"+faqInfo.q);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public TextView quest;
        public TextView answer;

        /**
         * Views are looked up once here, so binding only has to set text.
         */
        public ViewHolder(View view) {
            super(view);
            this.quest=(TextView)view.findViewById(R.id.tv_question_point_faq_my_honor);
            this.answer=(TextView)view.findViewById(R.id.tv_answer_point_faq_my_honor);
        }
    }
}
