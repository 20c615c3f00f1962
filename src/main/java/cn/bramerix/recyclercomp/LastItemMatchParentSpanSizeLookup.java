/*
 * Span-size rule for a grid: a header at position 0 and a loading row at the last position each
 * take all spans, and every other item takes one.
 */
package cn.bramerix.recyclercomp;

import android.support.v7.widget.GridLayoutManager;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

/**
 * <h1>LastItemMatchParentSpanSizeLookup</h1>
 * <p>
 * 最后一项的宽度贴合整个屏幕的宽度
 * </p>
 */
public class LastItemMatchParentSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {


    private RecyclerViewBaseAdapter mAdapter;
    private int mSpanCount = 2;


    public LastItemMatchParentSpanSizeLookup(int spanCount) {
        this.mSpanCount = spanCount;
    }

    /**
     * Returns 1 until setAdapter supplies a non-empty adapter. With span count 3 and 10 items,
     * position 0 returns 3 when there is a header, position 9 returns 3 when there is a loading
     * layout, and positions 1 to 8 return 1.
     */
    @Override
    public int getSpanSize(int posi) {
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            int itemCount = mAdapter.getItemCount();
            if (posi == 0) {
                //如果是有头部
                if (mAdapter.hasHeaderView()) {
                    return mSpanCount;
                }
            }
            if (posi == itemCount - 1) {
                //如果有加载更多的布局，则为了让其占满一行，返回column或者1
                if (mAdapter.hasLoadingLayout())
                    return mSpanCount;
            }
        }
        return 1;
    }

    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        this.mAdapter = adapter;
    }
}
