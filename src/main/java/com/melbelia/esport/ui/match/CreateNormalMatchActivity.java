/*
 * Runs a form that creates a normal match: a name, start and end times, a map location and a
 * player count. The start and end labels share one time popup, and timeType picks which label it
 * fills. The create button checks the fields and the time order, then sends the request through
 * CreateMatchModel. On success it opens NormalMatchDetailActivity with the returned competition id
 * and closes this screen.
 */
package com.melbelia.esport.ui.match;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.NumberPopupWindow;
import com.bigkoo.pickerview.TimePopupWindow;
import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.http.model.CreateMatchModel;
import com.melbelia.esport.http.response.CreateMatchResponse;
import com.minolia.amaplib.ui.MapActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CreateNormalMatchActivity extends BaseActivity implements IHttpCallBack {

    private TextView tvTime;
    private TextView tvLocation;
    private TextView tvPlayer;
    private TextView tvCreate;

    private EditText edtMatchName;

    private TimePopupWindow mTimePop;
    private NumberPopupWindow mPersonNumPop;

    private Date mStartDate;
    private Date mEndDate;

    private CreateMatchModel mCreateMatchModel;

    /**
     * Sent as the position until a map pick replaces it with the picked point's coordinates.
     */
    private String mPosition = "110,23";

    /**
     * Starts at 0, which the time listener treats the same as 1 because only 2 selects the end
     * date.
     */
    private int timeType; //1为开始时间，2为结束时间

    @Override
    protected void initView() {
        setTitle("创建活动");
        tvTime = (TextView) findView(R.id.tv_time_activity_create_normal_match);
        tvLocation = (TextView) findView(R.id.tv_location_activity_create_normal_match);
        tvPlayer = (TextView) findView(R.id.tv_choose_num_activity_create_normal_match);
        tvCreate = (TextView) findView(R.id.tv_create_activity_create_normal_match);
        edtMatchName = (EditText) findView(R.id.edt_match_name_activity_create_normal_match);

        // This listener uses mTimePop, which is created a few lines below. That works because a
        // tap can only come after initView has finished.
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType = 1;
                mTimePop.showAtLocation(tvTime, Gravity.BOTTOM, 0, 0, new Date());
            }
        });

        mTimePop = new TimePopupWindow(this, TimePopupWindow.Type.ALL);
        mTimePop.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The start date is stored only when no end date is set or the end is not before
                // it. The end date is stored without any check.
                if (timeType == 2) {
                    mEndDate = date;
                    tvEndTime.setText(DateUtil.format(date));
                } else {
                    if (mEndDate != null && mEndDate.before(date)) {
                        ToastUtil.showShort(CreateNormalMatchActivity.this, "时间不能晚于结束日期");
                    } else {
                        mStartDate = date;
                        tvTime.setText(DateUtil.format(date));
                    }
                }
            }
        });

        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateNormalMatchActivity.this, MapActivity.class);
                startActivityForResult(intent, 0);
            }
        });

        // Limits the player count to the range 2 to 100. The picked value is shown as a bare
        // number.
        mPersonNumPop = new NumberPopupWindow(this);
        mPersonNumPop.setNumberData(2, 100);
        mPersonNumPop.setNumPickerListener(new NumberPopupWindow.NumPickerListener() {
            @Override
            public void onNumberPick(String num, int position) {
                tvPlayer.setText(num);
            }
        });
        tvPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersonNumPop.showAtLocation(tvPlayer, Gravity.BOTTOM, 0, 0);
            }
        });

        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData()) {

                    // Both times have to parse with checkDate's pattern and run in order, or the
                    // request is not sent.
                    if (checkDate(tvTime.getText().toString(), tvEndTime.getText().toString().trim())) {
                        ToastUtil.showShort(CreateNormalMatchActivity.this, R.string.check_date);
                        return;
                    }

                    UserInfo mInfo = AccountManager.getInstance().getUserInfo();
                    // Sends the type label 普通赛, the name, the user id, the start time, the
                    // location label, mPosition, the player count and the trimmed end time. The
                    // rest are null or empty strings.
                    mCreateMatchModel.start("普通赛",
                            edtMatchName.getText().toString(),
                            mInfo.getUserId(), tvTime.getText().toString(), null,
                            tvLocation.getText().toString(), mPosition,
                            tvPlayer.getText().toString(),
                            null, null,
                            null, null,
                            null, null,
                            tvEndTime.getText().toString().trim(), "", "");
                } else {
                    ToastUtil.showShort(CreateNormalMatchActivity.this, R.string.check_data_enough);
                }
            }
        });

        // tvEndTime is declared further down the class but assigned here. Its listeners run only
        // after this point.
        tvEndTime = (TextView) findViewById(R.id.tv_end_time_activity_create_normal_match);
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeType = 2;
                // If no start is set, mStartDate becomes the current time, even though the start
                // label stays empty.
                if (mStartDate == null) {
                    mStartDate = new Date();
                }
                mTimePop.showAtLocation(tvEndTime, Gravity.BOTTOM,0,0, mStartDate);
            }
        });
    }

    /**
     * True only when the name, start, end, location and player-count labels are all non-empty.
     */
    private boolean checkData() {
        return !(TextUtils.isEmpty(edtMatchName.getText())
                || TextUtils.isEmpty(tvTime.getText()) || TextUtils.isEmpty(tvEndTime.getText())
                || TextUtils.isEmpty(tvLocation.getText()) || TextUtils.isEmpty(tvPlayer.getText()));
    }

    @Override
    protected void initData() {
        mCreateMatchModel = new CreateMatchModel();
        mCreateMatchModel.setHttpCallBack(this);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_create_normal_match;
    }

    private TextView tvEndTime;

    @Override
    public void onSuccess(int tag, Object result) {
        dismissLoadingDialog();
        // A null result is dropped after the dialog closes.
        if (result == null)
            return;
        if (tag == mCreateMatchModel.getTag()) {
            ToastUtil.showShort(CreateNormalMatchActivity.this, "创建成功");
            // The detail screen opens only when the response has data. The screen closes after a
            // successful create either way.
            CreateMatchResponse respone = (CreateMatchResponse) result;
            if (respone != null && respone.getData() != null) {
                Intent intent = new Intent(CreateNormalMatchActivity.this, NormalMatchDetailActivity.class);
                intent.putExtra("extra_id", respone.getData().getCompetitionId());
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Does not check the request code. Any OK result with data is read as a map location, and
        // the map screen is the only one started here.
        if(data != null && resultCode == RESULT_OK) {
            PoiItem poiItem = data.getParcelableExtra("result_location");
            tvLocation.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getTitle());
            // The stored position uses the same "lon,lat" format as the default.
            mPosition = poiItem.getLatLonPoint().getLongitude() + "," + poiItem.getLatLonPoint().getLatitude();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        dismissLoadingDialog();
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {
        showLoadingDialog();
    }

    // 如果开始时间在结束时间之后或时间无法解析，返回真。
    boolean checkDate(String date1, String date2) {
        // For example, start 10:00:00 and end 09:00:00 on the same day give a positive difference,
        // so the result is true. Equal times give 0, so the result is false.
        boolean b = true;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            if(dt1.getTime() - dt2.getTime() > 0){
                b = true;
            }
            else{
                b = false;
            }
        } catch (Exception exception) {
        }
        return b;
    }
}
