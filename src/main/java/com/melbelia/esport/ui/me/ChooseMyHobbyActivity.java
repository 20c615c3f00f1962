/*
 * A screen for picking hobbies from a five-column grid of selector drawables, pre-marked with the
 * string list passed in under the "hobby" extra. initView sets up the grid and the complete
 * button, and initData copies mButtonIds into mList and hands both lists to ChooseHobbyAdapter,
 * which tracks the selection. Pressing complete copies the adapter's result set into an ArrayList,
 * returns it under "result" with RESULT_OK and finishes. The HTTP callbacks do nothing.
 */
package com.melbelia.esport.ui.me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.adapter.ChooseHobbyAdapter;
import com.melbelia.esport.ui.communities.FitlerGridLayoutManager;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.DimenUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 选择兴趣
 *
 */

public class ChooseMyHobbyActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {


    private RecyclerView mRecyclerView;
    private Button mButton;
    private ArrayList<Integer> mList;
    private ChooseHobbyAdapter mAdapter;
    private ArrayList<String> mSelectedList;

    @Override
    protected void initView() {
        mRecyclerView = findView(R.id.rv_fragement_choose_my_hobby_me);
        // Five columns lay out the 18 hobby entries as three full rows and a last row of three.
        mRecyclerView.setLayoutManager(new FitlerGridLayoutManager(this, 5));
        mRecyclerView.addItemDecoration
                (new GridSpacingItemDecoration(5, DimenUtils.dip2px(this, 10), true));
        mButton = findView(R.id.btn_fragment_choose_my_hobby_complete_me);
        mButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        // This is null if the caller sent no "hobby" extra; the adapter receives it as is.
        mSelectedList = getIntent().getStringArrayListExtra("hobby");
        // mButtonIds is already filled here, because field initializers run before any method even
        // though it is declared further down.
        for (int aMButtonIds : mButtonIds) {
            mList.add(aMButtonIds);
        }
        mAdapter = new ChooseHobbyAdapter(this, mList, mSelectedList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_me_edit_info_choose_hobby;
    }

    @Override
    public void onSuccess(int tag, Object result) {

    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {

    }

    @Override
    public void onPreLoad(int tag) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn_fragment_choose_my_hobby_complete_me){

            // A HashSet drops duplicates and keeps no fixed order, so the returned list need not
            // follow the grid order.
            HashSet<String> result = mAdapter.getResultList();
            ArrayList<String> array = new ArrayList<>();
            array.addAll(result);
            Intent intent=new Intent();
            intent.putStringArrayListExtra("result",array);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    /**
     * Eighteen drawable ids, handed to the adapter in this order.
     */
    private int[] mButtonIds = new int[]{R.drawable.selector_btn_hobby_running
            , R.drawable.selector_btn_hobby_ride_bike
            , R.drawable.selector_btn_hobby_walking
            , R.drawable.selector_btn_hobby_climbing_mountain
            , R.drawable.selector_btn_hobby_table_tennis
            , R.drawable.selector_btn_hobby_badminton
            , R.drawable.selector_btn_hobby_tennis
            , R.drawable.selector_btn_hobby_basketball
            , R.drawable.selector_btn_hobby_football
            , R.drawable.selector_btn_hobby_volleyball
            , R.drawable.selector_btn_hobby_swimming
            , R.drawable.selector_btn_hobby_fitness
            , R.drawable.selector_btn_hobby_yoga
            , R.drawable.selector_btn_hobby_bowlingball
            , R.drawable.selector_btn_hobby_billiards
            , R.drawable.selector_btn_hobby_golf
            , R.drawable.selector_btn_hobby_skating
            , R.drawable.selector_btn_hobby_life
    };

}
