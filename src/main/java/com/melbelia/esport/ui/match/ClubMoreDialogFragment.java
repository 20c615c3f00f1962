/*
 * A dialog along the bottom of the screen with share, attention and cancel buttons. Share and
 * attention call the matching method of the listener given through setOnClickListener, and every
 * button then dismisses the dialog.
 */
package com.melbelia.esport.ui.match;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.me.BaseDialogFragment;

/**
 * 详情页更多功能
 */
public class ClubMoreDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Must be set before share or attention is pressed, because onClick calls it without a null
     * check.
     */
    private OnClickListener l;

    @Override
    protected void initView() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getDialog().getWindow();
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT); //设置无标题，无边框夹角的由此处入手
        WindowManager.LayoutParams lp = win.getAttributes();
        // Full width, content height and bottom gravity together place the dialog as a strip along
        // the screen's bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        findView(R.id.btn_share_dialogfragment_club_more).setOnClickListener(this);
        findView(R.id.btn_attention_dialogfragment_club_more).setOnClickListener(this);
        findView(R.id.btn_cancel_dialogfragment_club_more).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialogfragment_club_more;
    }

    @Override
    public void onClick(View v) {
        // Cancel matches no case and goes straight to dismiss.
        switch (v.getId()) {
            case R.id.btn_share_dialogfragment_club_more:
                l.clickshare();
                break;
            case R.id.btn_attention_dialogfragment_club_more:
                l.clickattention();
                break;
        }
        dismiss();
    }

    public void setOnClickListener(OnClickListener l) {
        this.l = l;
    }

    /**
     * This interface is package-private, so only classes in this package can implement it.
     */
    interface OnClickListener {
        void clickshare();

        void clickattention();
    }
}
