/*
 * Builds a full-width club filter dialog with cancel and confirm buttons, one category of checkbox
 * options and a city picker row. Option data comes from the inherited mDataMap, and this class
 * puts the chosen city into the inherited mResultData under a fixed key. The list stored there is
 * the same object the city picker's listener rewrites, so the map shows the latest choice without
 * being written again.
 */
package com.melbelia.esport.ui.communities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.CityPopupWindow;
import com.melbelia.esport.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 俱乐部的筛选
 */
public class FilterCLubDialog extends FilterDialogForECirle {

    private LinearLayout llDataLayout;
    private TextView tvConfirm;
    private TextView tvCancel;
    private TextView tvContent;
    /**
     * Popup for choosing a city; its listener updates tvContent and mCityList.
     */
    private CityPopupWindow mCityWindow;
    /**
     * Holds at most one city, because each selection clears the list before adding.
     */
    private List<String> mCityList;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去除默认的Title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getDialog().getWindow();
        //设置布局充满屏幕宽度,内边距为15px
        win.getDecorView().setPadding(15, 15, 15, 15);
        //设置透明边框
        win.getDecorView().setBackgroundColor(0x00000000);
        WindowManager.LayoutParams lp = win.getAttributes();
        // The window spans the full screen width and takes the height of its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        win.setAttributes(lp);
       View view=inflater.inflate(R.layout.dialogfragment_find_e_circle_filter,container);
        tvCancel= (TextView) view.findViewById(R.id.tv_cancel_dialogfragment_find_e_cirle_filter);
        // The cancel and confirm handlers are listeners inherited from the base dialog.
        tvCancel.setOnClickListener(mCancelListener);
        tvConfirm= (TextView) view.findViewById(R.id.tv_confirm_dialogfragment_find_e_cirle_filter);
        tvConfirm.setOnClickListener(mConfirmListener);
        llDataLayout= (LinearLayout) view.findViewById(R.id.ll_dialogfragment_find_e_cirle_filter);
        mCityWindow=new CityPopupWindow(getActivity(),true);
        mCityWindow.setOnCitySelectListener(new CityPopupWindow.OnCitySelectListener() {
            @Override
            public void onCitySelect(String city) {
                tvContent.setText(city);
                mCityList.clear();
                mCityList.add(city);
            }
        });
        // Without option data, neither the category block nor the city row is built.
        if(mDataMap!=null)
        {
            initDataMap(inflater);
        }
        return view;    }


    private void initDataMap(LayoutInflater inflater)
    {
        Set<Map.Entry<String,List<String>>> entries=mDataMap.entrySet();
        Iterator<Map.Entry<String,List<String>>> iterator=null;
        Map.Entry<String,List<String>> entry=null;
        String key;
        List<String> value;
        // Which category comes first depends on the map's iteration order.
        for(iterator=entries.iterator();iterator.hasNext();)
        {
            entry=iterator.next();
            key=entry.getKey();
            value=entry.getValue();
            LinearLayout layout= (LinearLayout) inflater.inflate(R.layout.item_data_layout_filter_dialog,null,false);
            RecyclerView rvData= (RecyclerView) layout.findViewById(R.id.rv_item_data_layout_filter_dialog);
            // The column count equals the number of options, capped at 5 and at least 1: 3 options
            // give 3 columns, 8 give 5, and an empty list gives 1.
            rvData.setLayoutManager(new FitlerGridLayoutManager(getActivity(), Math.max(1, value.size()>=5?5:value.size())));
            // Each checkbox adapter gets its category key together with its options.
            rvData.setAdapter(new CheckBoxAdapter(value,key));
            TextView tvTitle= (TextView) layout.findViewById(R.id.tv_title_item_data_layout_filter_dialog);
            tvTitle.setText(key);
            llDataLayout.addView(layout);
            break;//只加载第一个分类
        }

        // The city row is added below the category block and starts with a prompt instead of a
        // city.
        LinearLayout layout= (LinearLayout) inflater.inflate(R.layout.layout_filter_club,null,false);
        TextView tvTitle= (TextView) layout.findViewById(R.id.tv_title_layout_filter_club);
        tvTitle.setText("城市");
        tvContent= (TextView) layout.findViewById(R.id.tv_content_layout_filter_club);
        tvContent.setText("请选择");
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the city popup anchored to the dialog's root view at the end edge.
                mCityWindow.showAtLocation(FilterCLubDialog.this.getView(), Gravity.END,0,0);
            }
        });
        llDataLayout.addView(layout);
        mCityList=new ArrayList<>();
        // A new list is registered each time this runs, replacing any earlier city entry under the
        // same key.
        mResultData.put("城市",mCityList);
    }

}
