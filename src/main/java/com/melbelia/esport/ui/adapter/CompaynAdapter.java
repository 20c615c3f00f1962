/*
 * Binds Company records to list rows showing the logo, name, English name and nature. It does this
 * through the onCreateHolder and onBindHolder hooks of RecyclerViewBaseAdapter, typed to this
 * ViewHolder.
 */
package com.melbelia.esport.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Company;
import com.minolia.devframework.utils.ImageUtil;

import java.util.List;

public class CompaynAdapter extends RecyclerViewBaseAdapter<CompaynAdapter.ViewHolder> {

    private List<Company> mList;
    private Context mContext;

    /**
     * Elements must be Company instances: the raw List is stored unchecked, and a wrong element
     * fails with a ClassCastException only when its row binds.
     */
    public CompaynAdapter(Context con, List data) {
        super(con, data);
        mList = data;
        mContext = con;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_company_list, viewGroup, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Company company = mList.get(position);
        // Unlike the other adapters, no placeholder resource is passed here, so the image shown
        // while loading is left to the two-argument displayImage.
        ImageUtil.displayImage(holder.ivLogo, company.getCompanyLogo());
        holder.tvName.setText(company.getCompanyName());
        holder.tvEngName.setText(company.getEnglishName());
        holder.tvType.setText(company.getNature());

    }

    /**
     * Static, so holders keep no reference to the adapter and only cache the four views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivLogo;
        private TextView tvName;
        private TextView tvEngName;
        private TextView tvType;


        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View item) {
            ivLogo = (ImageView) item.findViewById(R.id.iv_logo_item_company_list);
            tvName = (TextView) item.findViewById(R.id.tv_name_item_company_list);
            tvEngName = (TextView) item.findViewById(R.id.tv_english_name_item_company_list);
            tvType = (TextView) item.findViewById(R.id.tv_company_type);
        }
    }
}
