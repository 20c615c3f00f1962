package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of the area picker popup for this project, built in code over a small built-in
 * list of provinces, cities and districts. showAtLocation walks province, city and (when the
 * popup was made with withDistrict true) district in one list and reports the joined names, e.g.
 * "福建省厦门市思明区" (a municipality is named once: "北京市朝阳区"). show(anchor, level) lists
 * one level only (1 province, 2 city of the province picked before, 3 district of the city picked
 * before) and reports that single name.
 */
public class CityPopupWindow extends PopupWindow {

    /**
     * One row per city: province, city, then its districts.
     */
    private static final String[][] AREAS = {
            {"北京市", "北京市", "东城区", "西城区", "朝阳区", "海淀区"},
            {"上海市", "上海市", "黄浦区", "徐汇区", "浦东新区"},
            {"福建省", "厦门市", "思明区", "湖里区", "集美区", "海沧区"},
            {"福建省", "福州市", "鼓楼区", "台江区", "仓山区"},
            {"福建省", "泉州市", "鲤城区", "丰泽区", "洛江区"},
            {"广东省", "广州市", "越秀区", "天河区", "海珠区"},
            {"广东省", "深圳市", "福田区", "罗湖区", "南山区"},
            {"浙江省", "杭州市", "上城区", "西湖区", "滨江区"},
    };

    private final boolean mWithDistrict;
    private final TextView mTitle;
    private final ArrayAdapter<String> mAdapter;
    private final List<String> mItems = new ArrayList<>();
    private OnCitySelectListener mListener;
    private int mLevel;
    private boolean mWalk;
    private String mProvince = AREAS[0][0];
    private String[] mCity = AREAS[0];

    public CityPopupWindow(Context context, boolean withDistrict) {
        super(context);
        mWithDistrict = withDistrict;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mTitle = new TextView(context);
        int padding = DensityUtil.dip2px(context, 12);
        mTitle.setPadding(padding, padding, padding, padding);
        root.addView(mTitle);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mItems);
        ListView list = new ListView(context);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(mItems.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 300)));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        mListener = listener;
    }

    /**
     * Walks province, city and district, then reports the joined names.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        mWalk = true;
        showLevel(1);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Lists the one level asked for (1, 2 or 3) and reports the name picked there.
     */
    public void show(View anchor, int level) {
        mWalk = false;
        showLevel(level);
        super.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void showLevel(int level) {
        mLevel = level;
        mItems.clear();
        if (level == 1) {
            mTitle.setText("选择省份");
            for (String[] area : AREAS) {
                if (!mItems.contains(area[0])) {
                    mItems.add(area[0]);
                }
            }
        } else if (level == 2) {
            mTitle.setText("选择城市");
            for (String[] area : AREAS) {
                if (area[0].equals(mProvince)) {
                    mItems.add(area[1]);
                }
            }
        } else {
            mTitle.setText("选择区县");
            for (int i = 2; i < mCity.length; i++) {
                mItems.add(mCity[i]);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void pick(String name) {
        if (mLevel == 1) {
            mProvince = name;
        } else if (mLevel == 2) {
            for (String[] area : AREAS) {
                if (area[0].equals(mProvince) && area[1].equals(name)) {
                    mCity = area;
                }
            }
        }
        if (!mWalk) {
            report(name);
        } else if (mLevel == 1 || (mLevel == 2 && mWithDistrict)) {
            showLevel(mLevel + 1);
        } else {
            String text = mCity[0].equals(mCity[1]) ? mCity[0] : mCity[0] + mCity[1];
            report(mLevel == 3 ? text + name : text);
        }
    }

    private void report(String text) {
        if (mListener != null) {
            mListener.onCitySelect(text);
        }
        dismiss();
    }

    public interface OnCitySelectListener {
        void onCitySelect(String city);
    }
}
