/*
 * A dialog docked to the bottom of the screen offering three application routes plus a cancel
 * button. onCreateView removes the title, makes the window full width with a transparent
 * background, then inflates the layout and wires the buttons in initViews. Each application button
 * starts its own activity from the host activity, and cancel dismisses the dialog. The public
 * setters replace a button's default listener, so they must be called after onCreateView has run,
 * because until then the button fields are still null.
 */
package com.melbelia.esport.ui.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.me.attestation.ApplyCoachActivity;
import com.melbelia.esport.ui.me.attestation.ApplyLadderPlayerActivity;
import com.melbelia.esport.ui.me.attestation.ApplyRefereeActivity;

public class ApplyCoachDialogFragment extends DialogFragment {
    private Button btnApplyCoach, btnApplyReferee, btnApplyPartner, btnCancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //hide title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //set padding
        Window win = getDialog().getWindow();
        // setPadding takes raw pixels, so this is 15px on each side whatever the screen density.
        win.getDecorView().setPadding(15, 15, 15, 15);
        // Clears the decor background so only the inflated layout's own background is drawn around
        // the buttons.
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width with bottom gravity makes the dialog a sheet along the bottom edge; the
        // changed attributes only apply once passed back through setAttributes.
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        // With a null container this returns the inflated layout itself; with a non-null one it
        // attaches the layout and returns the container.
        View view = inflater.inflate(R.layout.dialogfragment_apply_coach_me, container);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        btnApplyCoach = (Button) view.findViewById(R.id.btn_coach_dialog_apply_coach);
        btnApplyCoach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplyCoachDialogFragment.this.getActivity(), ApplyCoachActivity.class);
                startActivity(intent);
            }
        });
        btnApplyReferee = (Button) view.findViewById(R.id.btn_referee_dialog_apply_coach);
        btnApplyReferee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplyCoachDialogFragment.this.getActivity(), ApplyRefereeActivity.class);
                startActivity(intent);
            }
        });
        // The partner button launches ApplyLadderPlayerActivity.
        btnApplyPartner = (Button) view.findViewById(R.id.btn_partner_dialog_apply_coach);
        btnApplyPartner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplyCoachDialogFragment.this.getActivity(), ApplyLadderPlayerActivity.class);
                startActivity(intent);
            }
        });
        btnCancel = (Button) view.findViewById(R.id.btn_cancel_dialog_apply_coach);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Replaces the activity-launching listener that initViews set, so the default launch no longer
     * happens.
     */
    public void setApplyCoachListener(View.OnClickListener l) {
        btnApplyCoach.setOnClickListener(l);
    }

    public void setApplyRefereeListener(View.OnClickListener l) {
        btnApplyReferee.setOnClickListener(l);
    }

    public void setApplyPartnerListener(View.OnClickListener l) {
        btnApplyPartner.setOnClickListener(l);
    }

    /**
     * Returns the default dialog unchanged, because all title and window styling is done later in
     * onCreateView.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
