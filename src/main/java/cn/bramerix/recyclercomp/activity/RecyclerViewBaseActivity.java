/*
 * Builds an activity screen around a RecyclerView. createDataContentView inflates the layout and
 * wires optional pull-to-refresh, a divider, scroll-driven auto-loading and the subclass adapter,
 * then returns the view to the status host. Loading runs through startLoading, which checks the
 * network, sets the page status and footer state, then calls the subclass's onStartLoading. The
 * subclass reports back through onStateChanged. The loadingState field gates auto-loading, and
 * isEmpty decides between full-page empty statuses and content with a footer message.
 */
package cn.bramerix.recyclercomp.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.bramerix.recyclercomp.BaseComponentHelper;
import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.DividerItemDecoration;
import cn.bramerix.recyclercomp.IAutoLoading;
import cn.bramerix.recyclercomp.NetUtils;
import cn.bramerix.recyclercomp.R;
import cn.bramerix.recyclercomp.StatusActivity;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewBaseActivity extends StatusActivity implements IAutoLoading,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private BaseComponentHelper mCompHelper;
    private static final String TAG = RecyclerViewBaseActivity.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private RecyclerViewBaseAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.ItemAnimator mItemAnimator = null;
    /**
     * Starts null, and auto-loading fires only while it is IDLE, so nothing auto-loads until
     * onStateChanged(FINISH) first maps it to IDLE.
     */
    protected LoadingLayout.LoadingState loadingState;
    private LoadingLayout mLoadingLayout;
    /**
     * Every decoration added by this class is recorded here so clearDecorations can remove them
     * later.
     */
    private List<RecyclerView.ItemDecoration> mItemDecorations = new ArrayList<RecyclerView.ItemDecoration>();
    private boolean mAutoLoading = true;
    /**
     * Offset counted back from the last adapter position; the item at that position must become
     * visible to trigger loading.
     */
    private int mTriggerLoadItemCount = 3;
    private SwipeRefreshLayout mRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View createDataContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An override must call setRecyclerView before returning, otherwise the check below
        // throws.
        View view = createRecyclerContentView(inflater);
        if (mRecyclerView == null) {
            throw new RuntimeException("RecyclerView is null: 覆盖createRecyclerContentView()， 并且调用setRecyclerView");
        }
        // The refresh layout is optional; without it the refresh methods below do nothing.
        View refreshView = view.findViewById(R.id.refresh_layout);
        if (refreshView != null && refreshView instanceof SwipeRefreshLayout) {
            mRefreshLayout = (SwipeRefreshLayout) refreshView;
            mRefreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            setOnSwipeRefreshingListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    onStartRefreshing();
                }
            });
        }
        // The RecyclerView is looked up again by id in the returned view, replacing whatever
        // setRecyclerView stored when that id is present.
        RecyclerView foundRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        if (foundRecyclerView != null) {
            mRecyclerView = foundRecyclerView;
        }
        // The cast expects the RecyclerView's animator to be a SimpleItemAnimator, as the default
        // animator is.
        mItemAnimator = mRecyclerView.getItemAnimator();
        ((SimpleItemAnimator) mItemAnimator).setSupportsChangeAnimations(true);
        mRecyclerView.setHasFixedSize(true);


        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL_LIST);
        // Recording the divider lets clearDecorations find it again.
        mItemDecorations.add(itemDecoration);
        mRecyclerView.addItemDecoration(itemDecoration);

        // Registered before the adapter and layout manager exist; the null checks inside keep
        // early scroll events harmless.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 列表自动加载更多
                if (mAutoLoading) {
                    // Example with mTriggerLoadItemCount 3: the adapter needs more than 6 items,
                    // and with 10 items the view at position 7 must be laid out and visible.
                    // findViewByPosition returns null for a position not laid out. While the
                    // footer is LOADING the IDLE check stops repeated triggers.
                    if (mAdapter != null && loadingState == LoadingLayout.LoadingState.IDLE && mAdapter.getItemCount() > mTriggerLoadItemCount * 2) {
                        if (mLayoutManager != null
                        ) {
                            View item = mLayoutManager.findViewByPosition(mAdapter.getItemCount() - mTriggerLoadItemCount);
                            if (item != null && item.getVisibility() == View.VISIBLE) {
                                Log.i(TAG, "item " + (mAdapter.getItemCount() - mTriggerLoadItemCount) + "is visible, start loading");
                                startLoading();
                            }
                        }

                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            }
        });
        // Header and loading layout are attached to the adapter before setAdapter, and both hook
        // views are only requested when an adapter exists.
        mAdapter = createAdapter();
        if (mAdapter != null) {
            setHeaderView(createHeaderView(inflater));
            setLoadingLayout(createLoadingLayout(inflater));
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemLongClickListener(this);
            // Only range insertions and removals recompute EMPTY versus CONTENT here; other change
            // notifications leave the status alone.
            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    if (isEmpty()) {
                        setStatus(CompStatus.EMPTY);
                    } else {
                        setStatus(CompStatus.CONTENT);
                    }
                    super.onItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    if (isEmpty()) {
                        setStatus(CompStatus.EMPTY);
                    } else {
                        setStatus(CompStatus.CONTENT);
                    }
                    super.onItemRangeRemoved(positionStart, itemCount);
                }
            });
            mRecyclerView.setAdapter(mAdapter);
            // The layout manager is created after setAdapter; until this runs, mLayoutManager
            // stays null and the scroll check is skipped.
            mLayoutManager = createLayoutManager();
            mRecyclerView.setLayoutManager(mLayoutManager);
        } else {
            // With no adapter there is no layout manager, no item listeners and no auto-loading.
            Log.w(TAG, "adapter 为空");
        }


        return view;
    }

    /**
     * Gives the header full width and wrap-content height before handing it to the adapter; null
     * means no header.
     */
    private void setHeaderView(View headerView) {
        if (headerView != null) {
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

            headerView.setLayoutParams(lp);
            mAdapter.setHeaderView(headerView);
        }
    }

    public View createRecyclerContentView(LayoutInflater inflater) {
        // Default layout; an override must also call setRecyclerView with its list.
        View view = inflater.inflate(R.layout.fragment_recyclerview, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.recyclerview);
        setRecyclerView(rv);
        return view;
    }

    protected void setRecyclerView(RecyclerView rv) {
        mRecyclerView = rv;
    }

    /**
     * Always sets a status before calling onStartLoading, and never calls it without a network.
     */
    protected void startLoading() {
        // -1 表示当前无可用网络
        if (NetUtils.getNetworkStatus(this) == -1) {
            // && binds tighter than ||, so this reads as empty, or no data but a header; a
            // header-only list still gets the full-page network message.
            if (isEmpty() || getAdapter().getDataCount() == 0 && getAdapter().hasHeaderView()) {
                setStatus(CompStatus.EMPTY_INVALID_NEWWORK);
            } else {
                // With data present the list stays visible and the footer shows the network
                // message instead.
                setStatus(CompStatus.CONTENT);
                setLoadingState(LoadingLayout.LoadingState.INVALID_NETWORK);
            }
        } else {
            if (isEmpty()) {
                // An empty list shows the full-page refreshing status; otherwise the footer
                // switches to LOADING, which also pauses auto-loading until the state returns to
                // IDLE.
                setStatus(CompStatus.EMPTY_REFRESHING);
            } else {
                setStatus(CompStatus.CONTENT);
                setLoadingState(LoadingLayout.LoadingState.LOADING);
            }
            onStartLoading();

        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public RecyclerViewBaseAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Hook for an optional header; null adds none.
     */
    public View createHeaderView(LayoutInflater inflater) {
        return null;
    }

    /**
     * Hook for an optional footer LoadingLayout; null leaves the adapter without one.
     */
    public LoadingLayout createLoadingLayout(LayoutInflater inflater) {
        return null;
    }

    public void setLoadingLayout(LoadingLayout loadingLayout) {
        mLoadingLayout = loadingLayout;
        // Needs mAdapter to be set, and passes the layout to it even when null.
        mAdapter.setLoaidngLayout(mLoadingLayout);
        if (mLoadingLayout != null) {
            // Taps retry only from ERROR, INVALID_NETWORK or IDLE. Taps during LOADING or FINISH
            // are ignored.
            mLoadingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadingLayout.getState() == LoadingLayout.LoadingState.ERROR
                            || mLoadingLayout.getState() == LoadingLayout.LoadingState.INVALID_NETWORK
                            || mLoadingLayout.getState() == LoadingLayout.LoadingState.IDLE)
                        startLoading();
                }
            });
        }
    }

    /**
     * 下拉刷新回调，子类在这里执行刷新
     */
    public void onStartRefreshing() {
    }

    /**
     * Called once while the content view is built; returning null turns off the adapter-based
     * features.
     */
    public abstract RecyclerViewBaseAdapter createAdapter();

    /**
     * Called only when createAdapter returned an adapter, after it is attached.
     */
    public abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * The subclass should report the outcome through onStateChanged; otherwise loadingState stays
     * LOADING and auto-loading stays paused.
     */
    public abstract void onStartLoading();

    /**
     * 停止刷新动画
     */
    public void hideRefreshView() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 显示刷新view, 用于手动刷新。
     */
    public void showRefreshView() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * 是否允许下拉刷新
     */
    public void setRefreshLayoutEnabled(boolean enable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(enable);
        }
    }

    /**
     * 设置下拉刷新监听器
     */
    public void setOnSwipeRefreshingListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // The listener is stored, but only takes effect when the layout has a refresh view; a
        // later call replaces the one wired in createDataContentView.
        mRefreshListener = listener;
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(mRefreshListener);
        }
    }

    private void setLoadingState(LoadingLayout.LoadingState state) {
        // Skips redundant updates, so the footer is only told about real changes.
        if (loadingState != state) {
            loadingState = state;
            if (mLoadingLayout != null) {
                mLoadingLayout.setState(loadingState);
            }
        }
    }

    public void onStateChanged(LoadState state) {
        // The local name shadows the field; setLoadingState is what writes the field.
        LoadingLayout.LoadingState loadingState = convert2LoadingState(state);
        setLoadingState(loadingState);
        // For an empty list, ERROR, INVALID_NETWORK and END switch to full-page statuses, while
        // FINISH leaves the status as it is.
        if (isEmpty()) {
            if (state == LoadState.ERROR) {
                setStatus(CompStatus.EMPTY_ERROR);
            } else if (state == LoadState.INVALID_NETWORK) {
                setStatus(CompStatus.EMPTY_INVALID_NEWWORK);
            } else if (state == LoadState.END) {
                setStatus(CompStatus.EMPTY);
            }
        }
    }

    /**
     * 从加载状态转化为Loading控件的状态
     */
    private LoadingLayout.LoadingState convert2LoadingState(LoadState state) {
        LoadingLayout.LoadingState state1;
        // END becomes the footer's FINISH state and FINISH becomes IDLE, so only a FINISH report
        // re-enables auto-loading.
        switch (state) {
            case END:
                state1 = LoadingLayout.LoadingState.FINISH;
                break;
            case ERROR:
                state1 = LoadingLayout.LoadingState.ERROR;
                break;
            case FINISH:
                state1 = LoadingLayout.LoadingState.IDLE;
                break;
            case INVALID_NETWORK:
                state1 = LoadingLayout.LoadingState.INVALID_NETWORK;
                break;
            // No current LoadState constant reaches this branch.
            default:
                state1 = LoadingLayout.LoadingState.IDLE;
                break;
        }
        return state1;
    }


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long itemId) {

    }


    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position,
                                   long itemId) {
        return false;
    }

    public void clearDecorations() {
        if (mItemDecorations != null && mItemDecorations.size() > 0) {
            // The list is not cleared, so a later call goes over the same decorations again.
            for (RecyclerView.ItemDecoration itemDec : mItemDecorations) {
                getRecyclerView().removeItemDecoration(itemDec);
            }
        }
    }

    public enum LoadState {
        /**
         * Mapped to footer states by convert2LoadingState.
         */
        END, ERROR, INVALID_NETWORK, FINISH
    }

    public boolean isEmpty() {
        // Example: zero data items with a header returns false, so a header-only list counts as
        // content.
        return mAdapter == null || mAdapter.getDataCount() <= 0 && !mAdapter.hasHeaderView();
    }

    @Override
    public void setTriggerLoadItemCount(int itemCount) {
        // Also raises the minimum list size for auto-loading to twice this value.
        this.mTriggerLoadItemCount = itemCount;

    }

    @Override
    public void setAutoLoading(boolean auto) {
        // Only disables the scroll trigger; startLoading and footer retry taps still work.
        this.mAutoLoading = auto;

    }

    public List getData() {
        // Requires an adapter; getAdapter returns null when createAdapter did.
        return getAdapter().getData();
    }


}
