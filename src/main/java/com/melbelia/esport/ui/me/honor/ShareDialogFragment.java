/*
 * Shows a share panel pinned to the bottom of the screen: a borderless, full-width, transparent
 * dialog holding a three-column grid of share icons and a cancel button. The icon resource ids
 * come from a fixed array in display order and are handed to the grid's adapter. The dialog closes
 * when cancel is tapped.
 */
package com.melbelia.esport.ui.me.honor;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.adapter.MyShareIconAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    private Button                   btnCancel;
    private RecyclerView             mRecyclerView;
    private List<Integer>            mList;

    /**
     * Order here is the grid order: with three columns, the five icons fill a first row of three
     * and a second row of two.
     */
    static final  int[]                  sShareButtonIds = {
            R.mipmap.me_page_share_button_friend_circle_nromal,
            R.mipmap.me_page_share_button_wechat,
            R.mipmap.me_page_share_button_sina_weibo,
            R.mipmap.me_page_share_button_qq,
            R.mipmap.me_page_share_button_qq_space
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title must be removed before the dialog gets its content, so it is removed at the
        // very top of onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        // A transparent, unpadded decor view with full width, wrapped height and bottom gravity
        // makes the dialog look like a sheet attached to the screen's bottom edge.
        dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialogWindow.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialogfragment_share_my_medal_honor_me,container,false);
        btnCancel = (Button) view.findViewById(R.id.btn_cancel_dialogfragment_share_my_medal_honor_me);
        btnCancel.setOnClickListener(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_dialogfragment_share_my_medal_honor_me);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        // The list is rebuilt each time the view is created, so it never holds the icons twice.
        mList = new ArrayList<>();
        for (int id : sShareButtonIds) {
            mList.add(id);
        }
        MyShareIconAdapter adapter = new MyShareIconAdapter(getActivity(),mList);
        mRecyclerView.setAdapter(adapter);

        return view;
    }





    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // This fragment listens only to the cancel button; any other id falls through to the
            // empty default.
            case R.id.btn_cancel_dialogfragment_share_my_medal_honor_me:
                dismiss();
                break;
            default:break;
        }
    }
}
