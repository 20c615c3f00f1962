/*
 * Lets the user pick one of three punch-card types from radio buttons. The listener records the
 * chosen type's string resource in type and unchecks the other two buttons itself. When the
 * toolbar's home button is pressed, the value is returned as the "PunchCardType" extra with
 * RESULT_OK.
 */
package com.melbelia.esport.ui.punchcard;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.melbelia.esport.R;
import com.minolia.devframework.ui.BaseActivity;

public class SelectPunchCardTypeActivity extends BaseActivity {

    /**
     * Returned unchanged if no button is ever checked; this default is a literal, not one of the
     * string resources.
     */
    private String type = "快速打卡";
    RadioButton rbTypeFast, rbTypeShare, rbTypeIncentive;
    private String TAG = "SelectPunchCardTypeActivity";
    @Override
    protected void initView() {
        setTitle("请选择打卡类型");
        rbTypeFast = (RadioButton) findViewById(R.id.rb_type_fast);
        rbTypeIncentive = (RadioButton) findViewById(R.id.rb_type_incentive);
        rbTypeShare = (RadioButton) findViewById(R.id.rb_type_share);
        Listener listener = new Listener();
        rbTypeFast.setOnCheckedChangeListener(listener);
        rbTypeShare.setOnCheckedChangeListener(listener);
        rbTypeIncentive.setOnCheckedChangeListener(listener);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_select_punch_card_type;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // Only the home button returns a result, and it reuses the intent that started this
        // activity as the result data.
        if (item.getItemId() == android.R.id.home) {// 返回
            Intent intent = getIntent();
            intent.putExtra("PunchCardType", type);
            setResult(RESULT_OK, intent);
            finish();
            result = true;//处理了消息事件
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
    class Listener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Events for unchecking are ignored. The setChecked(false) calls below therefore
            // re-enter the listener harmlessly, and setChecked(true) on a button that is already
            // checked fires no event.
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_type_fast: {
                        type = getResources().getString(R.string.punch_card_type_fast);
                        rbTypeShare.setChecked(false);
                        rbTypeIncentive.setChecked(false);
                        rbTypeFast.setChecked(true);
                        break;
                    }
                    case R.id.rb_type_incentive: {
                        type = getResources().getString(R.string.punch_card_type_incentive);
                        rbTypeShare.setChecked(false);
                        rbTypeFast.setChecked(false);
                        rbTypeIncentive.setChecked(true);
                        break;
                    }
                    case R.id.rb_type_share: {
                        type = getResources().getString(R.string.punch_card_type_share);
                        rbTypeFast.setChecked(false);
                        rbTypeIncentive.setChecked(false);
                        rbTypeShare.setChecked(true);
                        break;
                    }
                }
            }
        }
    }
}
