/*
 * Shows one badge's details in a dialog: its image, its name and whether the user holds it, with a
 * button that closes it. The host calls setBadge before showing the dialog, which stores the badge
 * in the fragment's arguments. initView reads the badge back from there, so a recreated dialog
 * still finds it, and fills the views of the layout that setContentViewId names.
 */
package com.melbelia.esport.ui.me.honor;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Badge;
import com.melbelia.esport.ui.me.BaseDialogFragment;
import com.minolia.devframework.utils.ImageUtil;

/**
 * 勋章详情弹窗：勋章图片、名称和是否已获得。
 */
public class HonorDialogFragment extends BaseDialogFragment {

    private Badge mBadge;

    @Override
    protected void initView() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The arguments exist only after setBadge has run, so without that call this line fails.
        mBadge = (Badge) getArguments().getSerializable("badge");
        ImageView ivIcon = findView(R.id.iv_icon_dialogfragment_honor);
        TextView tvName = findView(R.id.tv_name_dialogfragment_honor);
        TextView tvStatus = findView(R.id.tv_status_dialogfragment_honor);
        // The image is loaded from the badge's image value by the project's ImageUtil.
        ImageUtil.displayImage(ivIcon, mBadge.getImage());
        tvName.setText(mBadge.getBadgeName());
        // HasBadge is text; "true" means the user holds this badge.
        if (Boolean.parseBoolean(mBadge.getHasBadge())) {
            tvStatus.setText("已获得该勋章");
        } else {
            tvStatus.setText("尚未获得该勋章");
        }
        findView(R.id.btn_close_dialogfragment_honor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialogfragment_honor;
    }

    /**
     * Must be called before show, because initView reads the badge from the arguments, which also
     * keep it when the dialog is recreated.
     */
    public void setBadge(Badge badge, int position) {
        Bundle args = new Bundle();
        args.putSerializable("badge", badge);
        // The position argument is not stored; only the badge reaches the dialog.
        setArguments(args);
    }
}
