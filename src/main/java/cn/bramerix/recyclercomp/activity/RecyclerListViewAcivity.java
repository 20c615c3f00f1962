/*
 * Supplies a vertical LinearLayoutManager to the base recycler activity, so a subclass gets a
 * top-to-bottom list and only provides the adapter, the loading callback and any optional header
 * or footer views.
 */
package cn.bramerix.recyclercomp.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 默认实现按照recyclerview作为纵向列表，效果类似于Listview。
 * 开发者需关心: 1. createAdapter() 2. onStartLoading() 3. 样式create方法
 */
public abstract class RecyclerListViewAcivity extends RecyclerViewBaseActivity {


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

}
