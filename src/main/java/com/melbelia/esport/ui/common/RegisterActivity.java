/*
 * First registration step: collects a phone number and an agreement checkbox, then passes the
 * number to SmsCodeActivity. The text watcher and the checkbox listener each recompute one rule:
 * next is enabled only when the phone field is non-empty and the box is checked. Whichever input
 * changes last sets the button state. The click handler checks the rule again before moving on and
 * finishes this screen, so back skips it.
 */
package com.melbelia.esport.ui.common;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.minolia.devframework.ui.BaseActivity;

public class RegisterActivity extends BaseActivity {

    private ImageView ivClean;
    private EditText edtPhone;
    private TextView tvNextStep;
    private CheckBox cbArgee;

    @Override
    protected void initView() {
        setTitle(R.string.register);
        ivClean = (ImageView) findView(R.id.iv_clean_input_activity_register);
        edtPhone = (EditText) findView(R.id.edt_phone_activity_register);
        tvNextStep = (TextView) findView(R.id.tv_next_activity_register);
        cbArgee = (CheckBox) findView(R.id.cb_argee_activity_register);

        ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field fires the text watcher, which disables next.
                edtPhone.setText("");
            }
        });

        tvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edtPhone.getText().toString();
                // Checked again here because the button's state before any edit comes from the
                // layout, not from this code.
                if (!TextUtils.isEmpty(phone) && cbArgee.isChecked()) {
                    Intent intent = new Intent(RegisterActivity.this, SmsCodeActivity.class);
                    // Only the raw text is passed, checked for nothing beyond being non-empty.
                    intent.putExtra("extra_phone", phone);
                    startActivity(intent);
                    finish();
                }
            }
        });

        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && cbArgee.isChecked()) {
                    tvNextStep.setEnabled(true);
                } else {
                    tvNextStep.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cbArgee.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the field text, while onTextChanged reads the checkbox, so each listener
                // sees the other input's current value.
                if (!TextUtils.isEmpty(edtPhone.getText().toString()) && isChecked) {
                    tvNextStep.setEnabled(true);
                } else {
                    tvNextStep.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_register;
    }
}
