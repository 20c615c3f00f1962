/*
 * Shows a button that opens a list dialog of match types and starts the creation screen for the
 * chosen type. The dialog items come from R.array.match_type, and the tapped index picks the
 * activity: 0 normal, 1 pro, 2 group.
 */
package com.melbelia.esport.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.match.CreateGroupMatchActivity;
import com.melbelia.esport.ui.match.CreateNormalMatchActivity;
import com.melbelia.esport.ui.match.CreateProMatchActivity;
import com.minolia.devframework.ui.BaseFragment;

public class HomeAddMatchFragment extends BaseFragment {

    private ImageView ivCreateMatch;

    @Override
    protected void initView() {
        ivCreateMatch = findView(R.id.iv_create_match_fragment_add_match);
        ivCreateMatch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Dialog dialog = new AlertDialog.Builder(getActivity()).setItems(R.array.match_type,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = null;
                                // which is the index of the tapped item in R.array.match_type, so
                                // the array order must match these cases; any other index leaves
                                // intent null and nothing is started.
                                switch (which) {
                                    case 0:
                                        intent = new Intent(getActivity(), CreateNormalMatchActivity.class);
                                        break;
                                    case 1:
                                        intent = new Intent(getActivity(), CreateProMatchActivity.class);
                                        break;
                                    case 2:
                                        intent = new Intent(getActivity(), CreateGroupMatchActivity.class);
                                        break;
                                }
                                if (intent != null) {
                                    startActivity(intent);
                                }
                            }
                        }).create();
                dialog.show();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_add_match;
    }

}
