/*
 * A fragment version of the hobby grid that fills a plain five-column GridLayoutManager with the
 * mStyles drawable ids. It starts the adapter with an empty selection. The complete button is
 * registered to this fragment, but onClick and the HTTP callbacks are empty, so the shown code
 * never reads a result back from the adapter.
 */
package com.melbelia.esport.ui.me;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.adapter.ChooseHobbyAdapter;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseFragment;

import java.util.ArrayList;

/**
 * 选择兴趣
 *
 */

public class ChooseMyHobbyFragment extends BaseFragment implements View.OnClickListener, IHttpCallBack {


    private RecyclerView mRecyclerView;
    private Button mButton;
    private ArrayList<Integer> mList;
    private ChooseHobbyAdapter mAdapter;

    @Override
    protected void initView() {
        mRecyclerView = findView(R.id.rv_fragement_choose_my_hobby_me);
        // Five columns with no spacing decoration added, unlike the activity's grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),5));
        mButton = findView(R.id.btn_fragment_choose_my_hobby_complete_me);
        mButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        // mStyles is initialized at its declaration, so it is filled before initData runs despite
        // appearing lower in the class.
        for (int mStyle : mStyles) {
            mList.add(mStyle);
        }
        // An empty list rather than null, so nothing starts out selected.
        mAdapter = new ChooseHobbyAdapter(getActivity(), mList,new ArrayList<String>());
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

    /**
     * The complete button's clicks arrive here and are ignored.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * These are the same 18 drawables as the activity's list but sorted by name, so a hobby sits
     * at a different grid position on each screen.
     */
    private int[] mStyles=new int[]{R.drawable.selector_btn_hobby_badminton
        ,R.drawable.selector_btn_hobby_basketball
        ,R.drawable.selector_btn_hobby_billiards
        ,R.drawable.selector_btn_hobby_bowlingball
        ,R.drawable.selector_btn_hobby_climbing_mountain
        ,R.drawable.selector_btn_hobby_fitness
        ,R.drawable.selector_btn_hobby_football
        ,R.drawable.selector_btn_hobby_golf
        ,R.drawable.selector_btn_hobby_life
        ,R.drawable.selector_btn_hobby_ride_bike
        ,R.drawable.selector_btn_hobby_running
        ,R.drawable.selector_btn_hobby_skating
        ,R.drawable.selector_btn_hobby_swimming
        ,R.drawable.selector_btn_hobby_table_tennis
        ,R.drawable.selector_btn_hobby_tennis
        ,R.drawable.selector_btn_hobby_volleyball
        ,R.drawable.selector_btn_hobby_walking
        ,R.drawable.selector_btn_hobby_yoga};

}
