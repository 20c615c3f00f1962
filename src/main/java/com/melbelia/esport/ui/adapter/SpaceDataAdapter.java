/*
 * Fills a grid of venue booking cells. Each SpaceBookInfo has a type that picks one of four cell
 * layouts: a field name for types 1 and 2, a bookable slot for type 0, and a time range for type
 * 3. setRowColumnCount gives the grid shape, so adapter positions, which run down each column, can
 * be mapped onto the data list, which is stored row by row. setSpaceBookedList gives the user's
 * own bookings, which restyle matching slots. Both setters only affect binds that happen after
 * them.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.SpaceBookInfo;

import java.util.ArrayList;

/**
 * 一个用作约场地数据填充的adapter
 */
public class SpaceDataAdapter extends RecyclerViewBaseAdapter {
    /**
     * Cell data stored row by row. onBindHolder maps each position onto it instead of reading it
     * directly.
     */
    private final ArrayList<SpaceBookInfo> data;
    private final Context con;
    /**
     * 我的已预约的场次
     */
    private ArrayList<SpaceBookInfo> spaceBookedList;
    /**
     * Rows per column and cells per row. While either is 0, currentI stays 0 and every position
     * binds data index 0.
     */
    private int mRowCount;
    private int mSpanCount;

    public SpaceDataAdapter(Context con, ArrayList<SpaceBookInfo> data) {
        super(con, data);
        this.con = con;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(con).inflate(R.layout.item_space_book, viewGroup, false);
        ViewHoler viewHoler = new ViewHoler(inflate);
        return viewHoler;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHoler vh = (ViewHoler) holder;
        int currentI = 0;
        // Turns a position that runs down the columns into a row-by-row index. With mRowCount 3
        // and mSpanCount 4, position 4 gives column 2 and row 2, so currentI = 1 * 4 + 2 - 1 = 5,
        // the second cell of the second row.
        if (mSpanCount != 0 && mRowCount != 0) {
            int currentColumn = position / mRowCount + 1;
            int currentRow = position % mRowCount + 1;
            currentI = (currentRow - 1) * mSpanCount + currentColumn - 1;
        }
        SpaceBookInfo bean = data.get(currentI);
        int type = bean.getType();
        // Holders are reused, so all four blocks are hidden first and only the one for this type
        // is shown. A type outside 0 to 3 leaves the cell blank.
        vh.llType0.setVisibility(View.GONE);
        vh.llType1.setVisibility(View.GONE);
        vh.llType2.setVisibility(View.GONE);
        vh.llType3.setVisibility(View.GONE);
        if (type == 1) {
            vh.llType1.setVisibility(View.VISIBLE);
            vh.tvType1Content.setText(bean.getFieldName());
        } else if (type == 0) {
            //预约
            vh.llType0.setVisibility(View.VISIBLE);
            // 2 为全场    1为半场    0 为不可用
            int surplus = bean.getSurplus();
            // Surplus 2 shows the full price and 1 the half price. Any other value clears the
            // price and gets the unavailable background.
            if (surplus == 2) {
                // The price is shown with a currency sign and a space in front, such as "¥ 80".
                vh.tvType0Content.setText("¥ " + bean.getFullPrice());
                vh.llType0.setBackgroundResource(R.drawable.selector_book_can);
            } else if (surplus == 1) {
                vh.tvType0Content.setText("¥ " + bean.getHalfPrice());
                vh.llType0.setBackgroundResource(R.drawable.selector_book_can_half);
            } else {
                vh.tvType0Content.setText("");
                vh.llType0.setBackgroundResource(R.color.book_can_no);
            }
            //已预约
            if (spaceBookedList != null && spaceBookedList.contains(bean)) {
                // This runs after the surplus branch, so the user's own booking background
                // replaces the availability background while the price text stays. contains
                // matches entries through SpaceBookInfo.equals.
                vh.llType0.setBackgroundResource(R.drawable.selector_book_mine);
            }
        } else if (type == 2) {
            vh.llType2.setVisibility(View.VISIBLE);
            vh.tvType2Content.setText(bean.getFieldName());
        } else if (type == 3) {
            //时间
            vh.llType3.setVisibility(View.VISIBLE);
            // Type 3 cells show the start and end strings exactly as received, with no date
            // formatting.
            vh.tvType3Start.setText(bean.getStartAt());
            vh.tvType3End.setText(bean.getEndAt());
        }
    }

    public void setRowColumnCount(int rowCount, int spanCount) {
        this.mRowCount = rowCount;
        this.mSpanCount = spanCount;
    }

    /**
     * Caches the four block layouts and their text views. The ids follow the type numbers, so
     * ll_type_N goes with the content views for type N.
     */
    class ViewHoler extends RecyclerView.ViewHolder {


        TextView tvType1Content;
        TextView tvType0Content;
        TextView tvType2Content;
        TextView tvType3Start;
        TextView tvType3End;
        LinearLayout llType0;
        LinearLayout llType1;
        LinearLayout llType2;
        LinearLayout llType3;

        public ViewHoler(View itemView) {
            super(itemView);
            ititItem(itemView);
        }

        private void ititItem(View itemView) {
            llType0 = (LinearLayout) itemView.findViewById(R.id.ll_type_0);
            llType1 = (LinearLayout) itemView.findViewById(R.id.ll_type_1);
            llType2 = (LinearLayout) itemView.findViewById(R.id.ll_type_2);
            llType3 = (LinearLayout) itemView.findViewById(R.id.ll_type_3);
            //0
            tvType0Content = (TextView) itemView.findViewById(R.id.tv_type_0_content);
            //1
            tvType1Content = (TextView) itemView.findViewById(R.id.tv_type_1_content);
            //2
            tvType2Content = (TextView) itemView.findViewById(R.id.tv_type_2_content);
            //3
            tvType3Start = (TextView) itemView.findViewById(R.id.tv_type_3_start);
            tvType3End = (TextView) itemView.findViewById(R.id.tv_type_3_end);
        }
    }

    /**
     * The reference is stored as given. Null turns off the booked highlight, and later changes to
     * the list show on the next bind.
     */
    public void setSpaceBookedList(ArrayList<SpaceBookInfo> spaceBookedList) {
        this.spaceBookedList = spaceBookedList;
    }

}
