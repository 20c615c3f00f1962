/*
 * Shows one stadium passed in through the intent: its address and opening hours and a four-page
 * image pager in a header view, with a list of matches fetched from the server below. initView
 * finds the list and the booking button and builds the detached header. initData then fills the
 * header from the Stadium, starts the match request and attaches SpaceDetailAdapter, which gets
 * the header together with the shared match list. onSuccess appends the returned matches to that
 * list, and the booking button forwards the same Stadium to BookSpaceActivity.
 */
package com.melbelia.esport.ui.communities;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.common.BundleKey;
import com.melbelia.esport.common.PageConstant;
import com.melbelia.esport.entity.Match;
import com.melbelia.esport.entity.Stadium;
import com.melbelia.esport.http.model.FindMatchModel;
import com.melbelia.esport.http.response.MatchListResponse;
import com.melbelia.esport.ui.adapter.SpaceDetailAdapter;
import com.melbelia.esport.ui.me.VertivalRecyclerView;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：场馆详情
 */
public class SpaceDetailActivity extends BaseActivity implements IHttpCallBack, View.OnClickListener {

    /**
     * Key under which the Stadium extra is read; FindSpaceActivity puts it with the literal
     * "stadium", so the two values must stay equal.
     */
    public static final String EXTRA_NAME = "stadium";

    private VertivalRecyclerView mVertivalRecyclerView;
    private View mHeaderView;
    private ViewPager mViewPager;
    private TextView tvSpaceType, tvSpaceAddress, tvSpaceShopHours;
    private ImageView ivCallSpace;
    private TextView tvBookSpace;

    private List<ImageView> mViewPageList;

    SpaceDetailAdapter mAdapter;

    List<Match> mList;

    private FindMatchModel mFindMatchModel;

    private Stadium mStadium;

    @Override
    protected void initView() {
        setTitle(R.string.space_detail);
        mVertivalRecyclerView = findView(R.id.rv_activity_space_detail);
        mVertivalRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        tvBookSpace = findView(R.id.tv_book_space_activity_space_detail);
        tvBookSpace.setOnClickListener(this);

        // init header view
        initHeaderView();
    }

    private void initHeaderView() {
        // Inflated with no parent, so the header is not attached here; the view is handed to
        // SpaceDetailAdapter in initData.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.item_header_activity_space_detail, null);
        mViewPager = (ViewPager) mHeaderView.findViewById(R.id.vp_item_header_activity_space_detail);
        tvSpaceType = (TextView) mHeaderView.findViewById(R.id.tv_space_type_item_header_activity_space_detail);
        tvSpaceAddress = (TextView) mHeaderView.findViewById(R.id.tv_space_address_item_header_activity_space_detail);
        tvSpaceShopHours = (TextView) mHeaderView.findViewById(R.id.tv_space_shop_hours_item_header_activity_space_detail);
        ivCallSpace = (ImageView) mHeaderView.findViewById(R.id.iv_call_item_header_activity_space_detail);

    }

    @Override
    protected void initData() {
        // The request starts before mList and mAdapter exist; onSuccess needs both, and they are
        // only set at the end of this method.
        mFindMatchModel = new FindMatchModel();
        mFindMatchModel.setHttpCallBack(this);
        mFindMatchModel.start(PageConstant.PAGE_FIND_MATCH, 1);

        // Precondition: the intent must carry a Stadium under EXTRA_NAME, since it is dereferenced
        // right away; the header views written here come from initHeaderView, so initView must
        // have run first.
        mStadium = (Stadium) getIntent().getSerializableExtra(EXTRA_NAME);
        tvSpaceAddress.setText(mStadium.getAddress());
        tvSpaceShopHours.setText(mStadium.getBusinessHour());

        mViewPageList = new ArrayList<ImageView>();
        // Builds exactly four pages, each a fresh ImageView loaded with the stadium logo; the
        // pager's page count follows mViewPageList.size().
        for (int i = 0; i < 4; i++) {
            ImageView iv = (ImageView) LayoutInflater.from(this).inflate(
                    R.layout.iv_viewpager_item_header_activity_space_detail, null);
            String url = mStadium.getImages();
            LogUtil.log("images --- >" + url);
            ImageUtil.displayImage(iv, mStadium.getLogo());
            mViewPageList.add(iv);
        }

        // The pages are created once and kept in mViewPageList, so the adapter only attaches and
        // detaches those same views instead of inflating new ones.
        mViewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return mViewPageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity comparison works because instantiateItem returns the page view itself
                // as its key.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((ViewPager) container).removeView(mViewPageList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ((ViewPager) container).addView(mViewPageList.get(position));
                return mViewPageList.get(position);
            }
        });

        mList = new ArrayList<Match>();
        mAdapter = new SpaceDetailAdapter(this, mList, mHeaderView);
        mVertivalRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_space_detail;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        dismissLoadingDialog();
        // Null results and replies tagged for another request are ignored, though the dialog is
        // dismissed either way.
        if (result != null && tag == mFindMatchModel.getTag()) {
            MatchListResponse response = (MatchListResponse) result;
            List<Match> data = response.getData();
            // Appends without clearing, so each successful reply adds to what is already shown.
            mList.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        dismissLoadingDialog();
    }

    @Override
    public void onPreLoad(int tag) {
        showLoadingDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_book_space_activity_space_detail:
                Intent intent = new Intent(this, BookSpaceActivity.class);
                intent.putExtra(BundleKey.KEY_STADIUN_INFO, mStadium);
                startActivity(intent);
                break;
        }
    }
}
