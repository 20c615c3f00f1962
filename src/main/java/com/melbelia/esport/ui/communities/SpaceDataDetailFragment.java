/*
 * Shows the booking slots of one stadium on one date as a grid, with time slots as rows and the
 * stadium's fields as columns. onSuccess sorts the server's slot list and flattens it into mList
 * row by row, adding a header row and blank filler cells. It then sizes a horizontal staggered
 * grid so the cells line up. onItemClick turns a grid position back into an mList index and hands
 * bookable slots to the hosting BookSpaceActivity. That activity owns the slots the user has
 * picked and the price shown, and notifyDataChanged pulls the picked list back into the adapter.
 */
package com.melbelia.esport.ui.communities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.SpaceBookInfo;
import com.melbelia.esport.entity.Stadium;
import com.melbelia.esport.http.model.GetSpaceBookDetailModel;
import com.melbelia.esport.http.response.SpaceBookDataResponse;
import com.melbelia.esport.ui.adapter.SpaceDataAdapter;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 各种场地详情
 */
public class SpaceDataDetailFragment extends BaseFragment implements IHttpCallBack, AdapterView.OnItemClickListener {

    /**
     * 列数==横向item个数
     * 行数==竖向item个数
     */
    private int mSpanCount;
    /**
     * Number of grid rows: the header row plus one row per distinct time slot, found by dividing
     * the size of mList by mSpanCount.
     */
    private int mRowCount;

    private RecyclerView mRecyclerView;
    private SpaceDataAdapter mSpaceDataAdapter;
    private Stadium mStadium;
    private GetSpaceBookDetailModel mGetSpaceBookDetailModel;
    private String date;

    private int TYPE_DATA = 0;//包含数据，可以预定的type
    private int TYPE_TIME = 1;//包含时间的type
    private int TYPE_COLUMN = 2;//包含某个场地名称的type
    private int TYPE_ROW = 3;//包含某个时间段的type
    /**
     * Row-major grid. The first mSpanCount cells are the header row. After it, each row is one
     * TYPE_ROW cell followed by one cell per field, holding either a slot from the server or a
     * blank TYPE_DATA filler.
     */
    private ArrayList<SpaceBookInfo> mList = new ArrayList<>();
    private BookSpaceActivity mActivity;
    private String TAG = "SpaceDataDetailFragment";

    public SpaceDataDetailFragment() {
    }

    /**
     * The stadium and date are also kept in the arguments, which a recreated fragment reads.
     */
    @SuppressLint("ValidFragment")
    public SpaceDataDetailFragment(Stadium stadium, String date) {
        mStadium = stadium;
        this.date = date;
        Bundle args = new Bundle();
        args.putSerializable("stadium", stadium);
        args.putString("date", date);
        setArguments(args);
    }

    @Override
    protected void initView() {

        mRecyclerView = (RecyclerView) findView(R.id.recyclerview);
        mSpaceDataAdapter = new SpaceDataAdapter(getActivity(), mList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRecyclerView.setAdapter(mSpaceDataAdapter);
        mSpaceDataAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The stadium and date are read back from the arguments, so a fragment rebuilt through the
        // empty constructor loads the same data.
        mStadium = (Stadium) getArguments().getSerializable("stadium");
        date = getArguments().getString("date");
        mGetSpaceBookDetailModel = new GetSpaceBookDetailModel();
        mGetSpaceBookDetailModel.setHttpCallBack(this);
        // Only the request starts here; the grid is built when the reply reaches onSuccess.
        mGetSpaceBookDetailModel.start(mStadium.getStadiumId(), date);
        // The host has to be a BookSpaceActivity, because clicks and getSpaceBookedInfoList go
        // through it.
        mActivity = ((BookSpaceActivity) getActivity());

    }

    @Override
    protected int setContentViewId() {
        return R.layout.layout_space_book_fragment;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        if (tag == mGetSpaceBookDetailModel.getTag()) {
            SpaceBookDataResponse mResponse = (SpaceBookDataResponse) result;
            List<SpaceBookInfo> data = mResponse.getData();
            Log.e(TAG, "排序前： " + data.toString());
            //保证获取的数据 是有序排列的
            Collections.sort(data, comparator);
            Log.e(TAG, "排序后： " + data.toString());

            ArrayList<String> tempColumnList = new ArrayList<>();
            ArrayList<SpaceBookInfo> newDataList = new ArrayList<>();
            // Top-left header cell, sitting above the column of time labels.
            newDataList.add(new SpaceBookInfo(TYPE_TIME, "", "", "时间", 1));
            int i = 0;
            // Distinct field names, kept in order of first appearance, become the columns. A
            // field's index in tempColumnList is its column among the field columns.
            for (i = 0; i < data.size(); i++) {
                //找出有哪些场地   然后add到 tempColumnList中
                if (!tempColumnList.contains(data.get(i).getFieldName())) {
                    tempColumnList.add(data.get(i).getFieldName());
                }
            }
            //将这些场地的名字 加入到newDataList
            for (i = 0; i < tempColumnList.size(); i++) {
                newDataList.add(new SpaceBookInfo(TYPE_COLUMN, "", "", tempColumnList.get(i), 0));
            }

            i = 0;
            String lastStartAndEnd = "";
            int j = 0;
            // Example with fields A, B and C, where slot 1 has A and C and slot 2 has B. Row 1
            // becomes a row cell, A, a blank and C. At slot 2, j is already 3, so no padding is
            // added. Row 2 starts with a row cell, a blank for A and then B, and the last-slot
            // padding adds one blank for C. With the header row, that makes 3 rows of 4 cells, 12
            // in all.
            for (i = 0; i < data.size(); i++) {
                SpaceBookInfo hasDataInfo = data.get(i);
                String currentStartAndEnd = hasDataInfo.getStartAt() + hasDataInfo.getEndAt();
                //比较 上一条 和当前条 时间是否一样 如果不一样则换行
                if (!currentStartAndEnd.equals(lastStartAndEnd)) {
                    Log.e(TAG, "----------J=" + j);

                    // j is the number of field columns already filled in the current row. When the
                    // time changes, the unfilled rest of the previous row gets blanks before the
                    // TYPE_ROW cell opens the new row and j goes back to 0.
                    if (j > 0 && j < tempColumnList.size()) {
                        for (; j < tempColumnList.size(); ) {
                            Log.e(TAG, "------xxxxxxxxxxxxx----J=" + j);

                            newDataList.add(new SpaceBookInfo(TYPE_DATA, "", "", "", 0));
                            ++j;
                        }
                    }
                    newDataList.add(new SpaceBookInfo(TYPE_ROW, hasDataInfo.getStartAt(), hasDataInfo.getEndAt(), "", 0));

                    lastStartAndEnd = currentStartAndEnd;
                    j = 0;

                }
                Log.e(TAG, "XXXXXXXXXXX=" + i + " xx=" + hasDataInfo.getFieldName());

                // A blank is added for each column before the one holding this slot's field. j
                // ends one past that column, which counts the cell about to be added.
                for (int m = j; m < tempColumnList.size(); m++) {
                    ++j;
                    Log.e(TAG, "m=" + m + " j=" + j + " tempColumnList.get(m)=" + tempColumnList.get(m));

                    if (!tempColumnList.get(m).equals(hasDataInfo.getFieldName())) {
                        newDataList.add(new SpaceBookInfo(TYPE_DATA, "", "", "", 0));
                        Log.e(TAG, "2222222222");

                    } else {
                        break;
                    }
                }

                //加入当前场地的数据
                newDataList.add(hasDataInfo);
                //最后一条数据之后  需要  手动补齐该行剩余的列
                if (i == data.size() - 1) {

                    // After the very last slot the final row is padded in the same way, since no
                    // later time change would do it.
                    if (j > 0 && j < tempColumnList.size()) {
                        for (; j < tempColumnList.size(); ++j) {
                            newDataList.add(new SpaceBookInfo(TYPE_DATA, "", "", "", 0));
                        }
                    }
                }
            }

            Log.e(TAG, "NEW=" + newDataList);

            mList.clear();
            mList.addAll(newDataList);
            // One extra column holds the time labels.
            mSpanCount = tempColumnList.size() + 1;
            //从mList里规律性的取数据：（如：13*4的行列）
            mRowCount = mList.size() / mSpanCount;
            mSpaceDataAdapter.setRowColumnCount(mRowCount, mSpanCount);
            // A horizontal staggered grid with one span per row places positions down each column.
            // The adapter is given both counts before this layout is applied.
            mRecyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(mRowCount,/* HORIZONTAL*/0));
            mSpaceDataAdapter.notifyDataSetChanged();
        }
    }

    Comparator<SpaceBookInfo> comparator = new Comparator<SpaceBookInfo>() {
        @Override
        public int compare(SpaceBookInfo spaceBookInfo, SpaceBookInfo t1) {
            // Slots are ordered by their concatenated start and end strings, then by field name
            // when those are equal. This is string order, so slots sort by time only when all
            // times share one fixed-width format.
            return (spaceBookInfo.getStartAt() + spaceBookInfo.getEndAt()).equals(t1.getStartAt() + t1.getEndAt()) ?
                    spaceBookInfo.getFieldName().compareTo(t1.getFieldName()) :
                    (spaceBookInfo.getStartAt() + spaceBookInfo.getEndAt()).compareTo(t1.getStartAt() + t1.getEndAt());
        }
    };


    /**
     * Layout manager that sizes the RecyclerView from its first cell instead of auto-measuring.
     */
    class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

        public MyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public MyStaggeredGridLayoutManager(int mSpanCount, int orientation) {
            super(mSpanCount, orientation);
        }

        /**
         * onMeasure below measures by itself; without auto-measure RecyclerView updates the item
         * count before calling it, so position 0 exists.
         */
        @Override
        public boolean isAutoMeasureEnabled() {
            return false;
        }


        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            // Every cell is taken to be as large as position 0. The width becomes the column count
            // times that cell's width, and the height the row count times its height; for example,
            // 4 columns of 100 px and 3 rows of 50 px give 400 by 150 px.
            View view = recycler.getViewForPosition(0);
            if (view != null) {
                measureChild(view, widthSpec, heightSpec);
                int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                int measuredHeight = View.MeasureSpec.getSize(heightSpec);
                int widthSize = view.getMeasuredWidth();
                int heightSize = view.getMeasuredHeight();
                //此处设置宽或者高 只要超出了屏幕就可以滑动
                setMeasuredDimension(/*measuredWidth拿不到实际宽度*/mSpanCount * widthSize, mRowCount * heightSize);
            }
        }
    }


    @Override
    public void onFail(int tag, int code, String errorMsg) {

    }

    @Override
    public void onPreLoad(int tag) {

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int currentI = 0;
        if (mSpanCount != 0 && mRowCount != 0) {
            //此position指的是recyclerview中stadering中的横纵轴的 position 并不是单纯的一维数组
            int currentColumn = position / mRowCount + 1;//表示当前为 第几列
            int currentRow = position % mRowCount + 1;//表示当前为 第几行
            //第一个position是2维坐标，要转换为1维position，通过position可找到 一维mList中具体哪个元素
            currentI = (currentRow - 1) * mSpanCount + currentColumn - 1;
        }
        // Before any data arrives both counts are 0, so index 0 is used. That is the time header,
        // whose type is TYPE_TIME, so the click does nothing further.
        final SpaceBookInfo spaceBookInfo = mList.get(currentI);
        // Only real slots respond: type 0 is TYPE_DATA, blank fillers have an empty sku id, and a
        // slot also needs a surplus above 0.
        if ((spaceBookInfo.getType() == 0 && !TextUtils.isEmpty(spaceBookInfo.getSkuId()) && spaceBookInfo.getSurplus() > 0)) {
            //如果  已经有 要预定的  先取消预定
            if (getSpaceBookedInfoList() != null && getSpaceBookedInfoList().size() > 0 && getSpaceBookedInfoList().contains(spaceBookInfo)) {
                new AlertDialog.Builder(getActivity(),R.style.dialogStyle).setTitle("提示").setMessage("取消预订？").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mActivity.setMoneyText(spaceBookInfo,BookSpaceActivity.TYPE_MONEY_REMOVE);
                        mActivity.removeSpaceBookInfo(spaceBookInfo);
                        mSpaceDataAdapter.notifyDataSetChanged();
                    }
                }).create().show();
            } else {
                mActivity.showPopupWindow(mList.get(currentI));
            }
        }
    }

    //根据全局里 预定后的 获取selected
    public void notifyDataChanged() {
        // The adapter is created in initView, so a call that comes before that is skipped.
        if (mSpaceDataAdapter != null) {
            mSpaceDataAdapter.setSpaceBookedList(getSpaceBookedInfoList());
            mSpaceDataAdapter.notifyDataSetChanged();

        }
    }

    public ArrayList<SpaceBookInfo> getSpaceBookedInfoList() {
        // The picked list is owned by the activity, and this call needs initData to have set
        // mActivity.
        return mActivity.getSpaceBookedInfoList();
    }
}
