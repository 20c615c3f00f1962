/*
 * Wraps a data list for a RecyclerView and optionally adds one header row at the top and one
 * loading row at the bottom. getItemCount adds one for each extra row present, and getItemViewType
 * gives the header type to position 0 and the loading type to the last position.
 * onCreateViewHolder and onBindViewHolder pass every other type to the subclass's onCreateHolder
 * and onBindHolder. Binding shifts positions down by one when a header exists, so subclasses and
 * click listeners receive indexes into the data list.
 */
package cn.bramerix.recyclercomp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.bramerix.recyclercomp.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses build and bind only the data rows; T is the element type of the backing list.
 */
public abstract class RecyclerViewBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids for data, loading and header rows; a type returned for subclass rows must
     * differ from the header and loading ids, or onCreateViewHolder will route it to those
     * holders.
     */
    protected static final int ITEM_VIEW_TYPE_ITEM = 285212673;
    protected static final int ITEM_VIEW_TYPE_LOADING = 285212674;
    protected static final int ITEM_VIEW_TYPE_HEADER = 285212675;
    private Context mContext;
    /**
     * Backing list kept as passed in, not copied, so changes made through getData are the
     * adapter's data.
     */
    private List<T> mDataList;
    private AdapterView.OnItemClickListener mClickListener;
    private AdapterView.OnItemLongClickListener mLongClickListener;
    private LoadingLayout mLoadingLayout;
    private View mHeaderView;

    public RecyclerViewBaseAdapter(Context con, List<T> data) {
        this.mContext = con;
        // A null list becomes an empty ArrayList, so getItemCount and getDataCount never see null.
        mDataList = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and loading rows get holders around the one view this adapter keeps for each; all
        // other types come from the subclass.
        return viewType == ITEM_VIEW_TYPE_HEADER?
                new HeaderViewHolder(mHeaderView)
                :viewType == ITEM_VIEW_TYPE_LOADING?
                    new LoadingViewHolder(mLoadingLayout)
                    :onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final int dataPosi;
        // The type is recomputed from the position, so header and loading rows are recognised
        // without inspecting the holder.
        int itemType = getItemViewType(position);
        if(itemType == ITEM_VIEW_TYPE_LOADING) {
            LoadingViewHolder loadingHolder= (LoadingViewHolder) holder;
        } else if(itemType != ITEM_VIEW_TYPE_HEADER) {
            // With a header at adapter position 0, data index i sits at adapter position i+1; for
            // example, adapter position 3 binds data index 2.
            if (hasHeaderView()) {
                position--;
            }
            dataPosi=position;
            // getItemId is not overridden here, so unless a subclass overrides it, RecyclerView's
            // default of NO_ID (-1) is passed to the listeners.
            final long itemId=getItemId(dataPosi);
            onBindHolder(holder, position);
            // The data index is saved as a string tag on the item view, which getOldPosition reads
            // back.
            holder.itemView.setTag("" + position);
            if(holder != null && mClickListener!=null) {
                // Listeners are set again on every bind, so a recycled view's captured index and
                // id match its latest data; the AdapterView argument is null because none exists
                // here.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClickListener.onItemClick(null, holder.itemView, dataPosi, itemId);
                    }
                });
            }
            if(holder != null && mLongClickListener!=null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return mLongClickListener.onItemLongClick(null, holder.itemView, dataPosi, itemId);
                    }
                });
            }
        }
    }

    /**
     * Returns the data index saved at the last bind, or -1 when the tag is missing, empty or not
     * an integer; inserts or removals made since then are not reflected.
     */
    public int getOldPosition(RecyclerView.ViewHolder holder) {
        Object tag=holder.itemView.getTag();
        int oldPosi=-1;
        if(tag != null) {
            String tagStr=String.valueOf(tag);
            if(!TextUtils.isEmpty(tagStr)) {
                try {
                    oldPosi = Integer.valueOf(tagStr).intValue();
                } catch (NumberFormatException e) {

                }
            }
        }
        return oldPosi;
    }

    public abstract RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType);
    public abstract void onBindHolder(final RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        // The header takes position 0 and the loading row takes the last position; with a header,
        // a loading row and 3 items the count is 5: 0 header, 1 to 3 items, 4 loading.
        return position==0&&hasHeaderView()?ITEM_VIEW_TYPE_HEADER:hasLoadingLayout()&&position+1==getItemCount()?ITEM_VIEW_TYPE_LOADING:ITEM_VIEW_TYPE_ITEM;
    }

    /**
     *
     * @return footer+header+data
     */
    @Override
    public int getItemCount() {
        // Header and loading row add at most two non-data positions to the data size.
        int notDataItemCount = 0;
        if(hasLoadingLayout()){
            notDataItemCount++;
        }

        if(hasHeaderView()){
            notDataItemCount++;
        }
        return mDataList.size()+notDataItemCount;
    }

    public int getDataCount() {
        // Counts data rows only, excluding header and loading rows.
        return mDataList.size();
    }

    public List<T> getData() {
        return mDataList;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public View headerView;
        public HeaderViewHolder(View hv) {
            super(hv);
            headerView=hv;
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingLayout loadingLayout;
        public LoadingViewHolder(LoadingLayout layout) {
            super(layout);
            loadingLayout = layout;
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mClickListener=listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.mLongClickListener=listener;
    }

    /**
     * Passing null removes the loading row from the count and the view types.
     */
    public void setLoaidngLayout(LoadingLayout loadingLayout) {
        this.mLoadingLayout=loadingLayout;
    }

    public void setHeaderView(View headerView) {
        // A header inflated without a parent has no layout params; it spans the list's width.
        if(headerView!=null&&headerView.getLayoutParams()==null) {
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        this.mHeaderView=headerView;
    }

    public boolean hasHeaderView() {
        return mHeaderView!=null;
    }

    public boolean hasLoadingLayout() {
        return mLoadingLayout!=null;
    }

    public Context getContext() {
        return mContext;
    }
}
