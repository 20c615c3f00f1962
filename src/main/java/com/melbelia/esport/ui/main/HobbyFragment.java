/*
 * Shows a five-column grid of hobby buttons and, when the finish button is tapped, passes the
 * selected values to the host activity. initView turns the drawable ids into the adapter's list,
 * hands it to ChooseHobbyAdapter and wires the finish button. onAttach stores the host as
 * IInfoCallback, which the click handler later uses, so the host must implement that interface.
 */
package com.melbelia.esport.ui.main;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.adapter.ChooseHobbyAdapter;
import com.melbelia.esport.ui.communities.FitlerGridLayoutManager;
import com.melbelia.esport.ui.me.GridSpacingItemDecoration;
import com.minolia.devframework.ui.BaseFragment;
import com.minolia.devframework.utils.DimenUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class HobbyFragment extends BaseFragment {


    private RecyclerView mRecyclerView;
    private ChooseHobbyAdapter mAdapter;
    private Button mBtnFinish;

    private ArrayList<Integer> mList;
    private IInfoCallback mCallback;

    /**
     * Drawable selectors for the grid cells, in display order; each id becomes one adapter item,
     * so adding or removing an entry changes the number of cells.
     */
    private int[] mButtonIds = new int[]{
            R.drawable.selector_btn_hobby_running,
            R.drawable.selector_btn_hobby_ride_bike,
            R.drawable.selector_btn_hobby_walking,
            R.drawable.selector_btn_hobby_climbing_mountain,
            R.drawable.selector_btn_hobby_table_tennis,
            R.drawable.selector_btn_hobby_badminton,
            R.drawable.selector_btn_hobby_tennis,
            R.drawable.selector_btn_hobby_basketball,
            R.drawable.selector_btn_hobby_football,
            R.drawable.selector_btn_hobby_volleyball,
            R.drawable.selector_btn_hobby_swimming,
            R.drawable.selector_btn_hobby_fitness,
            R.drawable.selector_btn_hobby_yoga,
            R.drawable.selector_btn_hobby_bowlingball,
            R.drawable.selector_btn_hobby_billiards,
            R.drawable.selector_btn_hobby_golf,
            R.drawable.selector_btn_hobby_skating,
            R.drawable.selector_btn_hobby_life
    };

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findView(R.id.rv_fragement_hobby);
        mRecyclerView.setLayoutManager(new FitlerGridLayoutManager(getActivity(),5));
        // 10 dp is converted to pixels for the current screen density before being used as the
        // gap; the 5 repeats the grid's column count from the line above.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(5, DimenUtils.dip2px(getActivity(),10), true));
        mList = new ArrayList<>();
        // Boxes each int id into the Integer list that the adapter takes.
        for (int i:mButtonIds){
            mList.add(i);
        }
        mAdapter = new ChooseHobbyAdapter(getActivity(),mList,null);
        mRecyclerView.setAdapter(mAdapter);

        mBtnFinish = (Button) findView(R.id.btn_finish_fragment_hobby);
        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selections come back as a HashSet, so their order is unspecified; copying
                // them into an ArrayList lets toString produce a bracketed, comma-separated string
                // such as [a, b].
                HashSet<String> result = mAdapter.getResultList();
                ArrayList<String> array = new ArrayList<>();
                array.addAll(result);
                // The value 5 is sent as the type along with the string; mCallback is set in
                // onAttach, which the fragment lifecycle runs before the view is built.
                mCallback.info(array.toString(),5);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_hobby;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException at attach time if the host activity does not
        // implement IInfoCallback.
        mCallback = (IInfoCallback) activity;
    }
}
