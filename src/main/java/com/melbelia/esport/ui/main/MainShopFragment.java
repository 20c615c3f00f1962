/*
 * Shows the user's own check-in cards in a list with a header and a footer, and opens ranking,
 * community and detail screens from them. initView inflates the header and footer and registers
 * this fragment for their clicks and for item clicks. initData binds the adapter to mList and
 * creates the request model with this fragment as its callback. Every onResume reruns the request,
 * and onSuccess replaces the list contents and refreshes the adapter.
 */
package com.melbelia.esport.ui.main;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.common.BundleKey;
import com.melbelia.esport.entity.PunchCardInfo;
import com.melbelia.esport.http.model.GetMinePunchCardListModel;
import com.melbelia.esport.http.response.PunchCardListMineResponse;
import com.melbelia.esport.ui.adapter.PunchCardMineAdapter;
import com.melbelia.esport.ui.punchcard.PunchCardCommunityActivity;
import com.melbelia.esport.ui.punchcard.PunchCardDetailActivity;
import com.melbelia.esport.ui.punchcard.PunchCardRankingListActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MainShopFragment extends BaseFragment implements View.OnClickListener, IHttpCallBack, AdapterView.OnItemClickListener {

    private ListView mListView;
    private View headView;
    private View footView;
    private PunchCardMineAdapter mPunchCardMineAdapter;
    private GetMinePunchCardListModel mGetMinePunchCardListModel;
    /**
     * The adapter is given this same list, so it is edited in place and never reassigned after
     * initData.
     */
    private ArrayList<PunchCardInfo> mList;
    private final String TAG = "MainShopFragment";

    @Override
    protected void initView() {
        initTopBar();

        mListView = (ListView) findView(R.id.tab_punch_card_listview);
        headView = getActivity().getLayoutInflater().inflate(R.layout.fragment_shop_main_recy_headview, null);
        footView = getActivity().getLayoutInflater().inflate(R.layout.fragment_shop_main_recy_footview, null);
        footView.findViewById(R.id.rl_foot_view).setOnClickListener(this);
        // The header and footer occupy list positions, so item positions are offset by one from
        // mList indices, and onItemClick relies on this.
        mListView.addHeaderView(headView);
        mListView.addFooterView(footView);
        headView.findViewById(R.id.rl_punch_card_hot).setOnClickListener(this);
        headView.findViewById(R.id.rl_punch_card_perseverance_rank).setOnClickListener(this);
        mListView.setOnItemClickListener(this);

    }

    private void initTopBar() {
        View viewById = findView(R.id.img_bar_left_back);
        // The back arrow is hidden but keeps its space, so the title layout does not shift.
        viewById.setVisibility(View.INVISIBLE);
        TextView topbarTvBarMidTitile = (TextView) findView(R.id.tv_bar_mid_title);
        topbarTvBarMidTitile.setText("打卡");
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        mPunchCardMineAdapter = new PunchCardMineAdapter(getActivity(), mList, this);
        mListView.setAdapter(mPunchCardMineAdapter);
        mGetMinePunchCardListModel = new GetMinePunchCardListModel();
        mGetMinePunchCardListModel.setHttpCallBack(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "mGetMinePunchCardListModel=" + mGetMinePunchCardListModel);
        // Refetches on every resume, so returning from a detail or ranking screen reloads the
        // cards.
        getData();

    }

    /**
     * 获取我的打卡记录
     */
    public void getData() {
        // The guard skips the request if initData has not yet created the model.
        if (mGetMinePunchCardListModel != null) {
            mGetMinePunchCardListModel.start();
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_shop_main;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_foot_view:
                startActivity(new Intent(getActivity(), PunchCardCommunityActivity.class));
                break;
            case R.id.rl_punch_card_hot:
                Intent hotIntent = new Intent(getActivity(), PunchCardRankingListActivity.class);
                // The extra selects the ranking kind: 0 for the hot list here, 1 for the
                // perseverance list below.
                hotIntent.putExtra(BundleKey.KEY_PUNCH_CARD_RANK_LIST_TYPE, 0);
                startActivity(hotIntent);
                break;
            case R.id.rl_punch_card_perseverance_rank:
                Intent perseveranceIntent = new Intent(getActivity(), PunchCardRankingListActivity.class);
                perseveranceIntent.putExtra(BundleKey.KEY_PUNCH_CARD_RANK_LIST_TYPE, 1);
                startActivity(perseveranceIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int tag, Object result) {
        Log.e(TAG, "result=" + result);

        if (result != null) {
            // The cast assumes this callback only receives the card-list response, since the tag
            // is not checked.
            PunchCardListMineResponse punchCardListResponse = (PunchCardListMineResponse) result;
            List<PunchCardInfo> data = punchCardListResponse.getData();

            // A null data list leaves the current cards on screen, while a non-null one, even an
            // empty one, replaces them all.
            if (data != null) {
                Log.e(TAG, "data=" + data);
                mList.clear();
                mList.addAll(data);
                mPunchCardMineAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Failures and the pre-load hook do nothing, so a failed request leaves the previous list
     * unchanged.
     */
    @Override
    public void onFail(int tag, int code, String errorMsg) {

    }

    @Override
    public void onPreLoad(int tag) {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Log.e(TAG, "iiiii=" + position);
        // position 0 is the header view, position mList.size() + 1 the footer view: neither is a card
        if (position == 0 || position > mList.size()) {
            return;
        }
        // Subtracting one skips the header: position 1 maps to mList index 0, the first card.
        PunchCardInfo punchCardInfo = mList.get(position - 1);
        String mSportType = punchCardInfo.getSportType();
        Intent intent = new Intent(getActivity(), PunchCardDetailActivity.class);
        intent.putExtra(BundleKey.KEY_PUNCH_CARD_INFO_TITLE, punchCardInfo.getSignTitle());
        intent.putExtra(BundleKey.KEY_PUNCH_CARD_INFO_ID, punchCardInfo.getSignId());
        // The detail screen receives the card title, its id and its sport type.
        intent.putExtra(BundleKey.KEY_SPORT_TYPE, mSportType);
        startActivity(intent);
    }
}
