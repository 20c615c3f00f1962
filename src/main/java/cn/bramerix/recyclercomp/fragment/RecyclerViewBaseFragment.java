/*
 * Builds a fragment around a RecyclerView and drives paged loading and pull-to-refresh for it.
 * createDataContentView inflates the content, wires an optional SwipeRefreshLayout, adds a divider
 * and a scroll listener, and then calls setAdapter. setAdapter registers the click handlers and a
 * data observer, creates the layout manager, and installs the optional header and loading row from
 * subclass hooks. Scrolling near the end or tapping the loading row calls startLoading, which
 * checks the network, sets the page status and loading-row state, and calls onStartLoading. The
 * subclass reports the outcome through onStateChanged, and isEmpty decides whether a page status
 * or a loading-row state is shown.
 */
package cn.bramerix.recyclercomp.fragment;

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
import cn.bramerix.recyclercomp.StatusFragment;
import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;
import cn.bramerix.recyclercomp.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the adapter, the layout manager and onStartLoading; the item click handlers
 * here do nothing until overridden.
 */
public abstract class RecyclerViewBaseFragment extends StatusFragment implements IAutoLoading, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private static final String KEY_ID = "key_id";
    private static final String TAG = RecyclerViewBaseFragment.class.getSimpleName();
    /**
     * Last state pushed to the loading row; scroll loading fires only while it is IDLE, which
     * onStateChanged(FINISH) sets.
     */
    protected LoadingLayout.LoadingState loadingState;
    private RecyclerViewBaseAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private LoadingLayout mLoadingLayout;
    private RecyclerView.ItemAnimator mItemAnimator=null;
    private List<RecyclerView.ItemDecoration> mItemDecorations=new ArrayList<RecyclerView.ItemDecoration>();
    private boolean mAutoLoading=true;
    /**
     * Number of positions from the end that triggers loading; the scroll check also needs more
     * than twice this many rows.
     */
    private int mTriggerLoadItemCount=3;
    private BaseComponentHelper mCompHelper;
    private SwipeRefreshLayout mRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener=null;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public abstract RecyclerViewBaseAdapter createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * 开始加载数据
     */
    public abstract void onStartLoading();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View createDataContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An override of createRecyclerContentView must call setRecyclerView before returning, or
        // the check below throws.
        View view = createRecyclerContentView(inflater);
        if(mRecyclerView == null) {
            throw new RuntimeException("RecyclerView is null: 覆盖createRecyclerContentView()， 并且调用setRecyclerView");
        }

        // The refresh layout is optional and is used only when the content has R.id.refresh_layout
        // and that view is a SwipeRefreshLayout.
        View refreshView = view.findViewById(R.id.refresh_layout);
        if(refreshView != null && refreshView instanceof SwipeRefreshLayout) {
            mRefreshLayout = (SwipeRefreshLayout) refreshView;
            //设置SwipeRefreshLayout属性
            mRefreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);

            // setOnSwipeRefreshingListener sets the listener on mRefreshLayout, so it is called after
            // that field is set.
            setOnSwipeRefreshingListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    onStartRefreshing();
                }
            });
        }

        //设置recyclerView属性
        mItemAnimator = mRecyclerView.getItemAnimator();
        ((SimpleItemAnimator) mItemAnimator).setSupportsChangeAnimations(true);
        // Fixed size tells RecyclerView that adapter changes do not change its own size, which
        // saves a full relayout on updates.
        mRecyclerView.setHasFixedSize(true);
        //默认item分割线
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST);
        // The divider is tracked so clearDecorations can remove it later.
        mItemDecorations.add(itemDecoration);
        mRecyclerView.addItemDecoration(itemDecoration);

        //滚动监听，用来实现滚动到底部自动加载
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 开始自动加载,第一次加载时要预留一些触发事件的条目数（用户列表不够多不会触发加载下一页事件）
                if(mAutoLoading) {
                    // Example: with a trigger of 3 and 10 rows, the check runs only in IDLE
                    // because 10 > 6, and it loads when position 7 is laid out and visible;
                    // findViewByPosition returns null for positions that are not laid out.
                    if (mAdapter != null && loadingState == LoadingLayout.LoadingState.IDLE && mAdapter.getItemCount() > mTriggerLoadItemCount * 2 && mLayoutManager != null) {
                        View item = mLayoutManager.findViewByPosition(mAdapter.getItemCount() - mTriggerLoadItemCount);
                        if (item != null && item.getVisibility() == View.VISIBLE) {
                            Log.i(TAG, "item " + (mAdapter.getItemCount() - mTriggerLoadItemCount) + "is visible, start loading");
                            startLoading();
                        }
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            }
        });
        // The adapter is created last, after the RecyclerView is configured; setAdapter also
        // creates the layout manager.
        setAdapter(createAdapter());
        if(mAdapter == null) {
            Log.w(TAG, "adapter 为空");
        }
        return view;
    }

    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        mAdapter = adapter;
        if(mAdapter != null) {
            //设置点击监听器
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemLongClickListener(this);

            // The status is updated only for range inserts and removals; notifyDataSetChanged and
            // item changes leave it unchanged.
            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    if(isEmpty()) {
                        setStatus(CompStatus.EMPTY);
                    } else {
                        setStatus(CompStatus.CONTENT);
                    }
                    super.onItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    if(isEmpty()) {
                        setStatus(CompStatus.EMPTY);
                    } else {
                        setStatus(CompStatus.CONTENT);
                    }
                    super.onItemRangeRemoved(positionStart, itemCount);
                }
            });
            mRecyclerView.setAdapter(mAdapter);
            // Created after mAdapter is set, so createLayoutManager overrides, such as the grid's
            // span lookup, can read getAdapter().
            mLayoutManager = createLayoutManager();
            mRecyclerView.setLayoutManager(mLayoutManager);
            LayoutInflater inflater = getActivity().getLayoutInflater();
            // Both hooks return null by default, which means no header and no loading row.
            setHeaderView(createHeaderView(inflater));
            setLoadingLayout(createLoadingLayout(inflater));
        } else {
            Log.w(TAG, "adapter 为空");
        }
    }


    private void setHeaderView(View headerView) {
        //header为空表示没有header
        if(headerView != null) {
            // Header params are always replaced with full width and wrap-content height, so params
            // set in createHeaderView are overwritten.
            RecyclerView.LayoutParams lp= new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(lp);
            mAdapter.setHeaderView(headerView);
        }
    }

    /**
     * 当RecyclerView的根布局不是RecyclerView时，需要重写此析方法，返回值为刚加载出来的View
     * @param inflater
     * @return
     */
    public View createRecyclerContentView(LayoutInflater inflater) {
        // Inflated without a parent, so the XML root's layout params are not applied; the layout
        // must contain R.id.recyclerview.
        View view = inflater.inflate(R.layout.fragment_recyclerview,null);
        RecyclerView rv=(RecyclerView) view.findViewById(R.id.recyclerview);
        setRecyclerView(rv);
        return view;
    }

    /**
     * 手动设置RecyclerView
     * @param rv
     */
    protected void setRecyclerView(RecyclerView rv) {
        this.mRecyclerView=rv;
    }

    protected void startLoading() {
        // -1 表示无网络
        if(NetUtils.getNetworkStatus(getActivity()) == -1) {
            // True only when data rows exist: a header with no data fails the second test and
            // falls to the empty no-network status.
            if(!isEmpty() && (getAdapter().getDataCount() != 0 || !getAdapter().hasHeaderView())){
                setStatus(CompStatus.CONTENT);
                setLoadingState(LoadingLayout.LoadingState.INVALID_NETWORK);
            }else{
                setStatus(CompStatus.EMPTY_INVALID_NEWWORK);
            }
        } else {

            // A page with nothing to show takes the empty-refreshing status; otherwise the loading
            // row becomes LOADING, which blocks further scroll loads until onStateChanged changes
            // it.
            if (isEmpty()) {
                setStatus(CompStatus.EMPTY_REFRESHING);
            } else {
                setStatus(CompStatus.CONTENT);
                setLoadingState(LoadingLayout.LoadingState.LOADING);
            }
            // Called only when online; the subclass must report the result through onStateChanged.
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
     * 创建头
     * @param inflater
     * @return
     */
    public View createHeaderView(LayoutInflater inflater) {
        return null;
    }

    /**
     * 创建libiao正在加载提示
     * @param inflater
     * @return
     */
    public LoadingLayout createLoadingLayout(LayoutInflater inflater) {
        return null;
    }

    public void setLoadingLayout(LoadingLayout loadingLayout) {
        this.mLoadingLayout=loadingLayout;
        // Passing null removes the loading row from the adapter's count.
        mAdapter.setLoaidngLayout(mLoadingLayout);

        //loadingLayout添加onClick监听,当加载失败或空闲时可重新加载
        if(mLoadingLayout != null) {
            mLoadingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap retries only in ERROR, INVALID_NETWORK or IDLE, so taps while loading
                    // or after FINISH are ignored.
                    if(mLoadingLayout.getState() == LoadingLayout.LoadingState.ERROR
                            || mLoadingLayout.getState() == LoadingLayout.LoadingState.INVALID_NETWORK
                            || mLoadingLayout.getState() == LoadingLayout.LoadingState.IDLE) {
                        startLoading();
                    }
                }
            });
        }
    }

    /**
     * 下拉刷新数据
     */
    public void onStartRefreshing() {

    }

    public void hideRefreshView() {
        if(mRefreshLayout != null) {
            // post runs the change on the UI thread through the view's message queue, so callers
            // need not be on that thread.
            mRefreshLayout.post(new Runnable() {

                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    public void showRefreshView() {
        if(mRefreshLayout != null) {
            mRefreshLayout.post(new Runnable() {

                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(true);
                }
            });
        }
    }

    public void setRefreshLayoutEnabled(final boolean enable) {
        if(mRefreshLayout != null) {
            mRefreshLayout.post(new Runnable() {

                @Override
                public void run() {
                    mRefreshLayout.setEnabled(enable);
                }
            });
        }
    }

    public void setOnSwipeRefreshingListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // Stored in a field and attached only if the refresh layout exists; a call before
        // createDataContentView stores the listener without attaching it.
        this.mRefreshListener = listener;
        if(mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(mRefreshListener);
        }
    }

    /**
     * 去更改加载状态
     * @param state
     */
    private void setLoadingState(LoadingLayout.LoadingState state) {
        // Repeating the same state does nothing, so the row is updated only on a real change.
        if(loadingState != state) {
            loadingState=state;
            if(mLoadingLayout != null) {
                mLoadingLayout.setState(loadingState);
            }
        }
    }

    public enum LoadState {
        END, ERROR, INVALID_NETWORK, FINISH
    }

    /**
     * 加载发生变化时
     * @param state
     */
    public void onStateChanged(LoadState state) {
        // The loading row always follows the mapped state; the page status changes only when the
        // list is empty, and FINISH on an empty page leaves it unchanged.
        LoadingLayout.LoadingState loadingState = convert2LoadingState(state);
        setLoadingState(loadingState);
        //为空视图则更改状态
        if(isEmpty()) {
            if(state == LoadState.ERROR) {
                setStatus(CompStatus.EMPTY_ERROR);
            } else if(state == LoadState.INVALID_NETWORK) {
                setStatus(CompStatus.EMPTY_INVALID_NEWWORK);
            } else if(state == LoadState.END) {
                setStatus(CompStatus.EMPTY);
            }
        }
    }

    /**
     * 转换
     * @param state
     * @return
     */
    private LoadingLayout.LoadingState convert2LoadingState(LoadState state) {
        // END maps to FINISH, where taps no longer retry, and FINISH maps to IDLE, which
        // re-enables scroll and tap loading.
        switch (state) {
            case END:
                return LoadingLayout.LoadingState.FINISH;
            case ERROR:
                return LoadingLayout.LoadingState.ERROR;
            case FINISH:
                return LoadingLayout.LoadingState.IDLE;
            case INVALID_NETWORK:
                return LoadingLayout.LoadingState.INVALID_NETWORK;
            default:
                return LoadingLayout.LoadingState.IDLE;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long itemId) {
        return false;
    }

    public void clearDecorations() {
        // Removes each tracked decoration from the RecyclerView but keeps it in the list.
        if(mItemDecorations!=null&&mItemDecorations.size()>0){
            for(RecyclerView.ItemDecoration itemDec:mItemDecorations){
                getRecyclerView().removeItemDecoration(itemDec);
            }
        }
    }

    public boolean isEmpty() {
        // Empty means there is no adapter, or there are zero data rows and no header, and the
        // loading row is not counted; a header with no data is not empty.
        return mAdapter == null || (mAdapter.getDataCount() <= 0 && !mAdapter.hasHeaderView());
    }

    @Override
    public void setTriggerLoadItemCount(int itemCount) {
        // Read on every scroll event, so a new value applies from the next scroll; the grid
        // fragment sets it to three times its span count.
        mTriggerLoadItemCount=itemCount;
    }

    @Override
    public void setAutoLoading(boolean auto) {
        // Turning this off stops only scroll-triggered loads; tapping the loading row still calls
        // startLoading.
        this.mAutoLoading=auto;
    }

    public List getData() {
        // Returns the adapter's own backing list; throws NullPointerException if no adapter was
        // set.
        return getAdapter().getData();
    }
}
