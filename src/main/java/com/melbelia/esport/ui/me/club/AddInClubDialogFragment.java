/*
 * Shows a full-width panel at the bottom of the screen with a cancel button and one action button
 * whose text and colours depend on the show type. The caller sets both click listeners and the
 * show type before the dialog is shown, because onCreateView reads those fields only once, when it
 * builds the view. Calling a setter after that does not change views that already exist.
 */
package com.melbelia.esport.ui.me.club;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melbelia.esport.R;

public class AddInClubDialogFragment extends DialogFragment {
    private TextView tvCancel;

    private TextView tvAddOrQuit;

    private View.OnClickListener mCancelListener;

    private View.OnClickListener mAddOrQuitListener;
    public static final int SHOW_TYPE_ADD = 0;
    public static final int SHOW_TYPE_QUIT = 1;

    private int mShowType;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is removed, and the decor padding is zeroed with a transparent background, so
        // the inflated layout alone fills the window from edge to edge.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getDialog().getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // 设置宽度为屏宽
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        View view = inflater.inflate(R.layout.dialogfragment_add_in_club,container,false);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel_dialogfragment_add_in_club);
        // A null listener leaves the cancel button with no click action.
        tvCancel.setOnClickListener(mCancelListener);
        tvAddOrQuit = (TextView) view.findViewById(R.id.tv_add_or_quit_club_dialogfragment_add_in_club);
        // The values 0 and 1 match SHOW_TYPE_ADD and SHOW_TYPE_QUIT. Any other value leaves the
        // button as the layout defines it, with only the listener attached.
        if (mShowType ==0){
            tvAddOrQuit.setBackgroundColor(Color.WHITE);
            tvAddOrQuit.setText("加入俱乐部");
            tvAddOrQuit.setTextColor(getResources().getColor(R.color.gary_dark));
        }else if (mShowType==1){
            tvAddOrQuit.setBackgroundColor(getResources().getColor(R.color.orange));
            tvAddOrQuit.setText("退出俱乐部");
            tvAddOrQuit.setTextColor(getResources().getColor(R.color.white));
        }
        tvAddOrQuit.setOnClickListener(mAddOrQuitListener);
        return view;
    }

    public void setAddOrQuitListener(View.OnClickListener l){
        this.mAddOrQuitListener = l;
    }

    public void setCancelListener(View.OnClickListener l){
        this.mCancelListener = l;
    }

    /**
     * This takes effect only if it is called before onCreateView runs.
     */
    public void setShowType(int type){
        mShowType = type;
    }
}
