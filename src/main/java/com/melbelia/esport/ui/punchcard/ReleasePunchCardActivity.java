/*
 * Form for publishing a punch-card entry with text and up to six pictures. The picture list always
 * ends with an empty placeholder that the grid shows as its "add" cell; tapping that cell opens
 * the picker, and picked paths are inserted before it. Release checks the sign type, then either
 * posts the entry at once or uploads every picture and posts after the last upload returns, with
 * the image URLs joined by commas. Callbacks from the upload and post models are told apart by
 * tag.
 */
package com.melbelia.esport.ui.punchcard;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.common.BundleKey;
import com.melbelia.esport.common.PageConstant;
import com.melbelia.esport.entity.ImageInfo;
import com.melbelia.esport.entity.PunchCardInfo;
import com.melbelia.esport.http.model.UploadFileModel;
import com.melbelia.esport.http.model.UserPunchCardModel;
import com.melbelia.esport.http.response.UploadImageResponse;
import com.melbelia.esport.ui.adapter.SelectImageAdapter;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.photopick.SelectPictureActivity;
import com.minolia.devframework.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class ReleasePunchCardActivity extends BaseActivity implements IHttpCallBack, AdapterView.OnItemClickListener{
    private GridView mGridView;
    private SelectImageAdapter mSelectImgAdapter;
    /**
     * The empty string added in initData always stays last, so the real pictures are the first
     * size() - 1 entries.
     */
    private ArrayList<String> selectedPicture = new ArrayList<String>();
    private EditText edtContent;
    private TextView tvRelease;
    public String content;
    private String mSignType = "";
    private String mImagePath = "";
    private PunchCardInfo mPunchCardInfo;
    private UserPunchCardModel mUserPCModel;
    /**
     * Number of uploads that have returned for the current release; it is reset each time Release
     * is tapped.
     */
    private int count = 0;
    private UploadFileModel mUploadFileModel;
    private String competitionId;
    private String TAG = "ReleasePunchCardActivity";
    @Override
    protected void initView() {
        competitionId = getIntent().getStringExtra ("extra_id");
        mPunchCardInfo = (PunchCardInfo) getIntent().getSerializableExtra(BundleKey.KEY_PUNCH_CARD_INFO);
        setTitle("发布打卡");
        edtContent = (EditText) findView(R.id.edt_content_activity_release_dymaic);
        tvRelease = (TextView) findView(R.id.tv_release_activity_release_dymaic);
        tvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info comes from the intent; without it nothing can be posted.
                if (mPunchCardInfo == null) {
                    ToastUtil.showShort(ReleasePunchCardActivity.this, "打卡页面有误，请返回重新进入！");
                } else {
                    content = edtContent.getText().toString();
                    mSignType = mPunchCardInfo.getSignType();
                    Log.e(TAG, "mSportType=" + mSignType);
                    // The sign type must equal one of three string resources; any other value
                    // shows a toast and sends no request.
                    if (!mSignType.equals(getString(R.string.punch_card_type_incentive)) && !mSignType.equals(getString(R.string.punch_card_type_share)) && !mSignType.equals(getString(R.string.punch_card_type_fast))) {
                        ToastUtil.showLong(ReleasePunchCardActivity.this, "打卡类型有误");
                    } else {
                        showLoadingDialog();
                        // A size of 1 means only the placeholder is present, so the entry is
                        // posted without uploading and with an empty image field.
                        if (selectedPicture != null && selectedPicture.size() <= 1) {
                            mUserPCModel.start(mPunchCardInfo.getSignId(), content, "", "", "");
                        } else {
                            count = 0;
                            mImagePath = "";
                            Log.e(TAG, "TT=" + selectedPicture.toString());
                            // The loop stops before the placeholder. All uploads are started
                            // together, so onSuccess appends URLs in the order the responses
                            // arrive.
                            for (int i = 0; i < selectedPicture.size() - 1;i++) {
                                mUploadFileModel.start(PageConstant.PAGE_DYMAIC , new File(selectedPicture.get(i)));
                            }

                        }
                    }
                }
            }
        });

        mGridView = (GridView)findViewById(R.id.gridview);
        mSelectImgAdapter = new SelectImageAdapter(this, selectedPicture);
        mGridView.setAdapter(mSelectImgAdapter);
        mGridView.setOnItemClickListener(this);


    }

    @Override
    protected void initData() {
        // Uses mSelectImgAdapter, so it relies on initView having already created it.
        mUploadFileModel = new UploadFileModel();
        mUploadFileModel.setHttpCallBack(this);
        mUserPCModel = new UserPunchCardModel();
        mUserPCModel.setHttpCallBack(this);
        selectedPicture.add("");
        mSelectImgAdapter.notifyDataSetChanged();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_release_punch_card;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is the value of Activity.RESULT_OK.
        if (-1==resultCode){
            ArrayList<String> tempSelectedPicture = data.getStringArrayListExtra("intent_selected_picture");
            Log.e(TAG, "1111111SIZE=" + tempSelectedPicture.size());
            // Inserting at size() - 1 keeps the placeholder last, e.g. ["a", ""] with picks b and
            // c becomes ["a", "b", "c", ""].
            selectedPicture.addAll(selectedPicture.size() - 1, tempSelectedPicture);
            if (tempSelectedPicture != null && tempSelectedPicture.size() > 0){
                Log.e(TAG, "BB=" + selectedPicture.toString());
                mSelectImgAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSuccess(int tag, Object data) {
        if (tag == mUploadFileModel.getTag()) {
            UploadImageResponse response = (UploadImageResponse) data;
            ImageInfo info = response.getData();
            count ++;
            // Every URL gets a trailing comma; the last one is removed once all uploads are in.
            mImagePath += info.getBigImageUser() + ",";
            Log.e(TAG, "COUNT=" + count + " -- mImagePath" + mImagePath);
            // Example: three pictures give a list size of 4, so the third successful upload sends
            // the post with "u1,u2,u3".
            if (count == (selectedPicture.size() - 1)) {
                if (mImagePath.length() > 0) {
                    mImagePath = mImagePath.substring(0, mImagePath.length() - 1);//去掉最后一个逗号
                }
                mUserPCModel.start(mPunchCardInfo.getSignId(), content, "", "", mImagePath);
            }
        }
        // Success of the post itself closes the dialog and the form.
        if (tag == mUserPCModel.getTag()) {
            dismissLoadingDialog();
            ToastUtil.showLong(ReleasePunchCardActivity.this, "发布成功");
            finish();
        }
    }

    @Override
    public void onFail(int tag, int errorCode, String errorMsg) {
        // The server's refusal (e.g. already punched in today) is shown and the form stays open.
        dismissLoadingDialog();
        ToastUtil.showLong(ReleasePunchCardActivity.this, errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the last cell, the placeholder, opens the picker; taps on pictures are ignored.
        if ((position + 1) == selectedPicture.size()) {
            Intent intent = new Intent(this, SelectPictureActivity.class);
            // The 7 allows for the placeholder: with only the placeholder (size 1) up to 6 can be
            // picked, and with 3 pictures (size 4) up to 3 more.
            intent.putExtra("intent_max_num", 7 - selectedPicture.size());
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
