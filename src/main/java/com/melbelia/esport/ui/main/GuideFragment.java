/*
 * Shows one guide page chosen by an index. Pages 0 and 1 show an image only; page 2 also shows a
 * button. Tapping it starts LoginActivity, records that the guide has been seen, and closes the
 * host activity. The index is kept in the fragment arguments so a page rebuilt by the system keeps
 * its content.
 */
package com.melbelia.esport.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.common.SharePreferenceManager;
import com.melbelia.esport.ui.common.LoginActivity;
import com.minolia.devframework.ui.BaseFragment;

/**
 * 引导页
 */
public class GuideFragment extends BaseFragment {

    private ImageView ivBg;
    private TextView tvGo;
    /**
     * Argument key holding the page index.
     */
    private static final String KEY_INDEX = "index";
    private int mIndex;

    /**
     * The system needs a no-argument constructor to recreate the fragment; initView then takes the
     * index from the arguments.
     */
    public GuideFragment() {

    }

    /**
     * The index is also kept in the arguments, so a recreated fragment shows the same page.
     */
    @SuppressLint("ValidFragment")
    public GuideFragment(int index) {
        mIndex = index;
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, index);
        setArguments(args);
    }

    @Override
    protected void initView() {
        // Arguments take priority; the field is the fallback when no arguments were set.
        mIndex = getArguments() == null ? mIndex : getArguments().getInt(KEY_INDEX);
        ivBg = (ImageView) findView(R.id.iv_bg_fragment_guide);
        tvGo = (TextView) findView(R.id.tv_go_fight_fragment_guide);
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // Stores false under setting_first in the "setting" preferences, so a check
                // elsewhere can skip the guide next time.
                SharePreferenceManager.saveBatchSharedPreference("setting", "setting_first", false);
                getActivity().finish();
            }
        });
        // Indices other than 0 to 2 leave the layout's default image and button visibility.
        switch (mIndex) {

            case 0:
                ivBg.setImageResource(R.mipmap.guide_1);
                tvGo.setVisibility(View.GONE);
                break;
            case 1:
                ivBg.setImageResource(R.mipmap.guide_2);
                tvGo.setVisibility(View.GONE);
                break;
            case 2:
                ivBg.setImageResource(R.mipmap.guide_3);
                tvGo.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_guide;
    }
}
