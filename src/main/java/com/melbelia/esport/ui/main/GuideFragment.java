package com.melbelia.esport.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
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
    private int mIndex;

    /**
     * The system needs a no-argument constructor to recreate the fragment; an instance built this
     * way has mIndex 0.
     */
    public GuideFragment() {

    }

    /**
     * The index is passed through the constructor instead of arguments, so it is lost when the
     * fragment is recreated.
     */
    @SuppressLint("ValidFragment")
    public GuideFragment(int index) {
        mIndex = index;
    }

    @Override
    protected void initView() {
        ivBg = (ImageView) findView(R.id.iv_bg_fragment_guide);
        tvGo = (TextView) findView(R.id.tv_go_fight_fragment_guide);
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // Saves setting_first as false under setting, so code reading that key can tell
                // the guide has been finished.
                SharePreferenceManager.saveBatchSharedPreference("setting", "setting_first", false);
                getActivity().finish();
            }
        });
        // Indexes 0 and 1 hide the button and 2 shows it; any other index sets no image and keeps
        // the layout's visibility.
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
