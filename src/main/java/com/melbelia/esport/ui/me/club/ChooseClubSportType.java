/*
 * Shows a full-width bottom dialog with a five-column grid of sport-type buttons and reports which
 * one the user picked. onCreateView builds the grid from the drawable ids, hands them to
 * ChooseHobbyAdapter with a maximum size of 1, and attaches the stored cancel and dismiss
 * listeners to the dialog. The onCancel and onDismiss overrides also forward to those listeners,
 * so the caller learns when the dialog closes and can then read the pick through getResult. The
 * listeners must be set before the view is created to be attached in onCreateView.
 */
package com.melbelia.esport.ui.me.club;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.adapter.ChooseHobbyAdapter;
import com.melbelia.esport.ui.communities.FitlerGridLayoutManager;
import com.melbelia.esport.ui.me.GridSpacingItemDecoration;
import com.minolia.devframework.utils.DimenUtils;
import com.minolia.devframework.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ChooseClubSportType extends DialogFragment {
    private DialogInterface.OnCancelListener mCancelListener;
    private DialogInterface.OnDismissListener mDismissListener;
    /**
     * There are eighteen selector drawables, one per sport, in grid-cell order. With five columns
     * they fill rows of 5, 5, 5 and 3.
     */
    private int[] mButtonIds = {R.drawable.selector_btn_hobby_running,
            R.drawable.selector_btn_hobby_ride_bike,
            R.drawable.selector_btn_hobby_walking,
            R.drawable.selector_btn_hobby_climbing_mountain,
            R.drawable.selector_btn_hobby_table_tennis,
            R.drawable.selector_btn_hobby_badminton,
            R.drawable.selector_btn_hobby_tennis,
            R.drawable.selector_btn_hobby_basketball,
            R.drawable.selector_btn_hobby_football,
            R.drawable.selector_btn_hobby_volleyball,
            R.drawable.selector_btn_hobby_swimming,
            R.drawable.selector_btn_hobby_fitness,
            R.drawable.selector_btn_hobby_yoga,
            R.drawable.selector_btn_hobby_bowlingball,
            R.drawable.selector_btn_hobby_billiards,
            R.drawable.selector_btn_hobby_golf,
            R.drawable.selector_btn_hobby_skating,
            R.drawable.selector_btn_hobby_life,};
    /**
     * This is created in onCreateView, and getResult reads from it, so getResult needs the view to
     * have been built first.
     */
    ChooseHobbyAdapter adapter;
    /**
     * Holds the cached pick, which stays null until getResult finds a non-empty selection.
     */
    private String mResult;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getDialog().getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // 设置宽度为屏宽、靠近屏幕底部。
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM; // 紧贴底部
        win.setAttributes(lp);
        View view = inflater.inflate(R.layout.dialogfragment_choose_club_sporttype,container,false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_dialogfragment_choose_club_sporttype);
        // Uses the same span count, 5, as the layout manager below, with 10dp converted to pixels
        // for this device as the spacing.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, DimenUtils.dip2px(getActivity(),10),true));
        recyclerView.setLayoutManager(new FitlerGridLayoutManager(getActivity(),5));
        // The grid items are drawable resource ids, copied in array order into a list for the
        // adapter.
        List<Integer> hobbyList = new ArrayList<>();
        for (int image : mButtonIds) {
            hobbyList.add(image);
        }
        adapter = new ChooseHobbyAdapter(getActivity(),hobbyList,null);
        // The adapter is limited to a size of 1, which matches getResult taking a single entry
        // from the adapter's result set.
        adapter.setMaxSize(1);
        recyclerView.setAdapter(adapter);
        /**
         * 设置dialog取消和消失的监听
         */
        setShowsDialog(true);
        // Attaches whichever listeners were set before this point; a null listener clears the
        // dialog's listener.
        getDialog().setOnCancelListener(mCancelListener);
        getDialog().setOnDismissListener(mDismissListener);
        return view;
    }

    public void setCancelListener(DialogInterface.OnCancelListener l){
        this.mCancelListener = l;
    }

    public void setmDismissListener(DialogInterface.OnDismissListener l){
        this.mDismissListener = l;
    }

    /**
     * 获取选择的结果
     */
    public String getResult(){
        // Once a value is cached, it is returned on every later call, even if the user changes the
        // selection. While the set is empty, mResult stays null, null is returned, and the next
        // call looks again.
        if (mResult ==null){
            HashSet<String> list = adapter.getResultList();
            // Takes the first element the HashSet iterates. With several entries that order is not
            // defined, so the choice among them is arbitrary.
            for (String status: list){
                mResult = status;
                break;
            }
        }
        return mResult;
    }

    @Override
    public void dismiss() {
        LogUtil.log("dismiss drag");
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The null check lets the dialog be cancelled when no cancel listener was set.
        if (mCancelListener != null) {
            mCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The null check lets the dialog be dismissed when no dismiss listener was set.
        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
    }
}
