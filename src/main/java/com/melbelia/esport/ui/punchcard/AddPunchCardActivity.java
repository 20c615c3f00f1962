/*
 * Shows a form for creating a punch card and submits it. initData starts a request for the tag
 * options, and the reply is stored in mOptionsList for the tag picker. The type and the address
 * come back from SelectPunchCardTypeActivity and MapActivity through onActivityResult. Pressing
 * the submit view runs check and, if it passes, sends the title, type, tag, address, description
 * and sign tag through mAddPunchCardModel. Both models report to this one callback, and onSuccess
 * tells them apart by their tags; a successful add closes the screen.
 */
package com.melbelia.esport.ui.punchcard;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.NumberPopupWindow;
import com.bigkoo.pickerview.OptionsPopupWindow;
import com.melbelia.esport.R;
import com.melbelia.esport.entity.AddPunchCardInfo;
import com.melbelia.esport.entity.PunchCardOptionInfo;
import com.melbelia.esport.http.model.AddPunchCardModel;
import com.melbelia.esport.http.model.GetPunchCardOptionsModel;
import com.melbelia.esport.http.response.AddPunchCarResponse;
import com.melbelia.esport.http.response.PunchCardOptionsResponse;
import com.minolia.amaplib.ui.MapActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;

import java.util.ArrayList;

public class AddPunchCardActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {

    private AddPunchCardModel mAddPunchCardModel;

    private TextView mTvAddPunchTag;

    private String mPunchCardType = "快速打卡";

    private NumberPopupWindow mPersonNumPop;
    private GetPunchCardOptionsModel mGetPunchCardOptionsModle;
    /**
     * Stays null until the options request succeeds; the tag picker will not open while it is
     * null.
     */
    private ArrayList<PunchCardOptionInfo> mOptionsList;
    private EditText mEdtSingnTitle;
    private TextView mTvAddPunchAdd;
    private EditText mEdtPunchDes;
    private EditText mEdtSignTag;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, to tell the
     * type result from the address result.
     */
    private static final int REQUEST_CODE_SELECT_PUNCH_TYPE = 1000;
    private static final int REQUEST_CODE_ADD_ADDRESS = 1001;
    private final String TAG = "AddPunchCardActivity";

    @Override
    protected void initView() {
        setTitle("创建打卡");
        mTvAddPunchAdd = (TextView) findViewById(R.id.tv_add_punch_address);
        mTvAddPunchAdd.setOnClickListener(this);
        findViewById(R.id.tv_add_punch_card).setOnClickListener(this);
        findViewById(R.id.tv_add_punch_type).setOnClickListener(this);

        mTvAddPunchTag = (TextView) findViewById(R.id.tv_add_punch_tag);
        mTvAddPunchTag.setOnClickListener(this);

        mEdtSingnTitle = (EditText) findViewById(R.id.edt_singn_title);
        mEdtPunchDes = (EditText) findViewById(R.id.edt_punch_des);

        mPersonNumPop = new NumberPopupWindow(this);
        // 第一个参数为开始值,第二个参数为结束值
        mPersonNumPop.setNumberData(5, 50);
        mPersonNumPop.setNumPickerListener(new NumberPopupWindow.NumPickerListener() {

            @Override
            public void onNumberPick(String num, int position) {
                mTvAddPunchTag.setText("" + num);
            }
        });

        mEdtSignTag = (EditText) findViewById(R.id.edt_singn_tag);
    }

    @Override
    protected void initData() {
        mAddPunchCardModel = new AddPunchCardModel();
        mAddPunchCardModel.setHttpCallBack(this);

        mGetPunchCardOptionsModle = new GetPunchCardOptionsModel();
        mGetPunchCardOptionsModle.setHttpCallBack(this);
        mGetPunchCardOptionsModle.start();

    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_add_punch_card;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.tv_add_punch_type:
            startActivityForResult(new Intent(this, SelectPunchCardTypeActivity.class), REQUEST_CODE_SELECT_PUNCH_TYPE);
            break;
        case R.id.tv_add_punch_tag:
            // The options reply may not have arrived yet, or may have failed; in either case a
            // toast is shown instead of the picker.
            if (mOptionsList != null) {
                final ArrayList<String> list = new ArrayList<String>();
                for (int i = 0; i < mOptionsList.size(); i++) {
                    // The option whose value is the literal 热门 is left out, so the picker shows
                    // every other option value in reply order.
                    if (!"热门".equals(mOptionsList.get(i).getItemValue()))
                        list.add(mOptionsList.get(i).getItemValue());
                }
                OptionsPopupWindow pickerView = new OptionsPopupWindow(this);
                pickerView.setPicker(list);
                // Only the first-level index is used. It indexes the filtered list, so picking
                // position 0 writes the first non-热门 value into the tag view, which check later
                // requires to be non-empty.
                pickerView.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // 返回的分别是三个级别的选中位置
                        mTvAddPunchTag.setText(list.get(options1));
                    }
                });
                // 显示
                pickerView.showAtLocation((View) findViewById(R.id.rl_maian), Gravity.BOTTOM, 0, 0);
            } else {
                Toast.makeText(this, "获取标签有误", Toast.LENGTH_SHORT).show();
            }

            break;
        case R.id.tv_add_punch_address:
            startActivityForResult(new Intent(this, MapActivity.class), REQUEST_CODE_ADD_ADDRESS);
            break;
        case R.id.tv_add_punch_card:
            // Only the title and the tag are required; the address, description and sign tag may
            // be sent as empty strings.
            if (check()) {
                String SignTitle = mEdtSingnTitle.getText().toString().trim();
                // The type chosen in SelectPunchCardTypeActivity, "快速打卡" until one is chosen.
                String SignType = mPunchCardType;
                String SportType = mTvAddPunchTag.getText().toString().trim();
                String Address = mTvAddPunchAdd.getText().toString().trim();
                String Remark = mEdtPunchDes.getText().toString().trim();
                String Tag = mEdtSignTag.getText().toString().trim();
                // The reply arrives later in onSuccess or onFail, matched by this model's tag.
                mAddPunchCardModel.start(SignTitle, SignType, SportType, Address, Remark, Tag);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Checks the title before the tag, so at most one toast is shown and it names the first empty
     * field. Returns true only when both hold non-blank text after trimming.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mEdtSingnTitle.getText().toString().trim())) {
            Toast.makeText(this, "请输入打卡名称", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(mTvAddPunchTag.getText().toString().trim())) {
            Toast.makeText(this, "请输入打卡标签", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        Log.e(TAG,"result1="+result);
        // Both models share this callback, so the tag decides which reply this is; any other tag
        // is ignored.
        if (tag == mAddPunchCardModel.getTag()) {
            AddPunchCarResponse response = (AddPunchCarResponse) result;
            AddPunchCardInfo data = response.getData();
            Log.e(TAG,"data="+data.toString());
            Toast.makeText(this, "新建打卡成功", Toast.LENGTH_SHORT).show();
            finish();
        } else if (tag == mGetPunchCardOptionsModle.getTag()) {
            PunchCardOptionsResponse response = (PunchCardOptionsResponse) result;
            Log.e(TAG,"result="+result);
            // Unchecked cast of the reply data. The list replaces any earlier one and feeds the
            // tag picker in onClick.
            mOptionsList = (ArrayList<PunchCardOptionInfo>) response.getData();
        }
    }

    /**
     * A failed options load is ignored and leaves mOptionsList null. A failed add keeps the screen
     * open and shows a message.
     */
    @Override
    public void onFail(int tag, int code, String errorMsg) {
        if (tag == mAddPunchCardModel.getTag()) {
            Toast.makeText(this, "新建打卡失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPreLoad(int tag) {

    }

    /**
     * 把Activity跳转回来时接收导向窗返回的数据。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG,"re="+requestCode+" data="+data);
        // Results are matched only by request code. A null intent, as when the started screen
        // returns none, leaves the current value.
        switch (requestCode) {
        case REQUEST_CODE_SELECT_PUNCH_TYPE:
            if (data != null) {
                // The picked type becomes both the value sent on submit and the text of the type
                // view.
                mPunchCardType = data.getStringExtra("PunchCardType");
                ((TextView) findViewById(R.id.tv_add_punch_type)).setText(mPunchCardType);
            }
            break;
        case REQUEST_CODE_ADD_ADDRESS:
            if (data != null) {
                PoiItem item = data.getParcelableExtra("result_location");
                // The city, area name and POI title are joined with no separator into the address
                // text, which is sent as is on submit.
                mTvAddPunchAdd.setText(item.getCityName() + item.getAdName() + item.getTitle());
                item.getLatLonPoint().toString();
            }
            break;

        default:
            break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
