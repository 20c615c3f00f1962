/*
 * Publishes a text post, with optional pictures, to a club whose id arrives in the intent extra
 * clubId. Tapping the release text sends the text at once when no picture is picked. Otherwise it
 * first uploads each picked picture, and onSuccess counts the upload replies. Once the count
 * reaches the number of picked pictures, the collected addresses go out with the text in one
 * release request. A successful release closes the screen, and any failed request dismisses the
 * loading dialog and shows the server message.
 */
package com.melbelia.esport.ui.communities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.common.PageConstant;
import com.melbelia.esport.entity.ImageInfo;
import com.melbelia.esport.http.model.ReleaseDymaicModel;
import com.melbelia.esport.http.model.UploadFileModel;
import com.melbelia.esport.http.response.UploadImageResponse;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.photopick.PhotoPickShowFragment;
import com.minolia.devframework.utils.BitmapUtil;
import com.minolia.devframework.utils.LogUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.io.File;
import java.util.List;

public class ReleaseDymaicActivity extends BaseActivity implements IHttpCallBack {
    private EditText edtContent;
    private TextView tvRelease;
    private PhotoPickShowFragment mPhotoShowFragment;
    /**
     * Comma-separated addresses of the uploaded pictures, built with a leading comma that is cut
     * off when the release is sent.
     */
    private String pics="";
    private UploadFileModel mUploadFileModel;
    private int mCount=0;//获取上传图片个数
    private ReleaseDymaicModel mReleaseModel;
    private String mClubId;//社团的id
    public static final String EXTRA_NAME_CLUB_ID="clubId";

    @Override
    protected void initView() {
        setTitle(R.string.release_dymaic);
        mPhotoShowFragment = new PhotoPickShowFragment();
        mPhotoShowFragment= (PhotoPickShowFragment) getSupportFragmentManager().findFragmentById(R.id.fl_photos_activity_release_dymaic);
        edtContent= (EditText) findView(R.id.edt_content_activity_release_dymaic);
        tvRelease= (TextView) findView(R.id.tv_release_activity_release_dymaic);
        tvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<String> list=mPhotoShowFragment.getImageList();
                showLoadingDialog();
                // The counter and the address list are reset on each tap, so a repeated attempt
                // does not count replies from an earlier one.
                mCount=0;
                pics="";
                if (list.size()==0){
                    // With no pictures picked, the release is sent with null for the pictures and
                    // no upload happens.
                    mReleaseModel.start(edtContent.getText().toString(),null,mClubId);
                    return;
                }
                for (final String image:list){
                    // Each picture is shrunk with BitmapUtil to a 320 by 320 thumbnail and
                    // uploaded on its own background thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mUploadFileModel.start(PageConstant.PAGE_DYMAIC, BitmapUtil.getThumbnailPic(ReleaseDymaicActivity.this,new File(image),320,320));
                        }
                    }).start();
                }
            }
        });
    }

    @Override
    protected void initData() {
        mUploadFileModel = new UploadFileModel();
        mUploadFileModel.setHttpCallBack(this);
        mReleaseModel=new ReleaseDymaicModel();
        mReleaseModel.setHttpCallBack(this);
        mClubId=getIntent().getStringExtra(EXTRA_NAME_CLUB_ID);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_release_dymaic;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        if (tag == mUploadFileModel.getTag()) {
            UploadImageResponse response= (UploadImageResponse) result;
            ImageInfo info=response.getData();
            LogUtil.log(info.toString());
            mCount++;
            // Example: two pictures with addresses a and b give ",a" and then ",a,b", and
            // substring(1) later sends "a,b".
            pics=pics+","+info.getBigImageUser();
            // The number of successful uploads is compared with the size of the picture list read
            // at this moment. If one upload fails, mCount stays short and no release is sent.
            if (mCount==mPhotoShowFragment.getImageList().size()){
                mReleaseModel.start(edtContent.getText().toString(),pics.substring(1),mClubId);
                // Cleared after sending, so a later reply cannot add to addresses that have
                // already gone out.
                pics="";
            }

        }
        // Only the release reply closes the screen; upload replies only count towards starting it.
        if (tag == mReleaseModel.getTag()) {
            dismissLoadingDialog();
            ToastUtil.showLong(this, "发布成功");
            finish();
        }

    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // Any failing request, whether an upload or the release, ends the wait dialog so the user
        // can try again.
        dismissLoadingDialog();
        ToastUtil.showShort(this,errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {
    }

}
