/*
 * Compact horizontal badge that shows a sex icon beside a white age label on a coloured
 * background. setAge sets the label text, and setSex sets the icon and the background. Both only
 * update the two child views that init builds.
 */
package com.melbelia.esport.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.minolia.devframework.utils.DimenUtils;

public class SexAgeView extends LinearLayout {
    public Context mContext ;
    private TextView mTvAge;
    private ImageView mIvSex ;
    public SexAgeView(Context context) {
        super(context, null);
        init(context) ;
    }
    public SexAgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context) ;
    }
    /**
     * Builds both children in code: a 9dp square icon first, then the 11sp label with a 2dp left
     * margin. Both constructors call this, so setAge and setSex can assume the children exist.
     */
    public void init(Context context){
        int dis = DimenUtils.dip2px(context,2);
        int ivDis = DimenUtils.dip2px(context,9);;
        setPadding(dis,0,dis,0);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.shape_girl_bg);
        mIvSex = new ImageView(context);
        mTvAge = new TextView(context);
        LinearLayout.LayoutParams lp  = new LinearLayout.LayoutParams(ivDis,ivDis) ;
        addView(mIvSex,lp);
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT) ;
        lp.setMargins(dis,0,0,0);
        addView(mTvAge,lp) ;
        mTvAge.setTextColor(Color.WHITE);
        mTvAge.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
        // This later call replaces the background set above, so the badge starts on the boy
        // background until setSex picks another.
        setBackgroundResource(R.drawable.shape_boy_bg);
    }
    public void setAge(String age){
        mTvAge.setText(TextUtils.isEmpty(age)?"0":age);
    }

    /**
     * An empty or null value shows the man icon but leaves visibility and background unchanged. A
     * non-empty value that matches neither literal only makes the icon visible.
     */
    public void setSex(String sex){
        if(!TextUtils.isEmpty(sex)){
            mIvSex.setVisibility(View.VISIBLE);
            if(sex.equals("男")){
                mIvSex.setImageResource(R.mipmap.e_circle_sex_man_icon);
                setBackgroundResource(R.drawable.shape_boy_bg);
            }else if(sex.equals("女")){
                mIvSex.setImageResource(R.mipmap.e_circle_sex_woman_icon);
                setBackgroundResource(R.drawable.shape_girl_bg);
            }
        }else{
            mIvSex.setImageResource(R.mipmap.e_circle_sex_man_icon);
        }
    }
}
