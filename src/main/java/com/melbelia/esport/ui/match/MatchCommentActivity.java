/*
 * Posts a comment on a match, optionally with one picture. The picture chosen in
 * SelectPictureActivity is kept as a path in selectedPicture. On release, if a picture is present
 * it is uploaded first and the comment request is sent from the upload's success, carrying the
 * returned image URL; otherwise the comment is sent at once. Comment success returns the created
 * comment to the caller with RESULT_OK and closes the screen.
 */
package com.melbelia.esport.ui.match;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.common.Constants;
import com.melbelia.esport.common.PageConstant;
import com.melbelia.esport.entity.ImageInfo;
import com.melbelia.esport.http.model.CommentModel;
import com.melbelia.esport.http.model.MatchBravoModel;
import com.melbelia.esport.http.model.UploadFileModel;
import com.melbelia.esport.http.response.CommentResponse;
import com.melbelia.esport.http.response.UploadImageResponse;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.ui.photopick.SelectPictureActivity;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.LogUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 评论比赛页面
 */
public class MatchCommentActivity extends BaseActivity implements IHttpCallBack {
    /**
     * Match ID from the "extra_id" Intent extra; sent with both the comment and the image
     * requests.
     */
    private String competitionId;
    private String mImageUrl;

    private TextView tvRelease;
    private EditText edtContent;

    private UploadFileModel mUploadFileModel;
    private MatchBravoModel mMatchBravoModel;
    private CommentModel mCommenModel;

    /**
     * The picker is launched with a maximum of 1, so this holds at most one path; the picker's
     * result replaces the whole list.
     */
    private ArrayList<String> selectedPicture = new ArrayList<>();  //选择好的图片
    private ImageView ivDeleteImage;
    private ImageView ivImageOne;
    /**
     * Captured when release is tapped, so the comment sent after an upload uses the text as it was
     * at that moment.
     */
    public String content;
    public static final String EXTRA_COMMENT = "extra_comment";

    @Override
    protected void initView() {
        competitionId = getIntent().getStringExtra("extra_id");
        setTitle("评论");
        edtContent = (EditText) findView(R.id.edt_content_activity_release_dymaic);
        tvRelease = (TextView) findView(R.id.tv_release_activity_release_dymaic);
        tvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = edtContent.getText().toString();
                // Only the first path is uploaded; the comment waits for the upload's success in
                // onSuccess.
                if (selectedPicture.size() > 0) {
                    mUploadFileModel.start(PageConstant.PAGE_DYMAIC, new File(selectedPicture.get(0)));
                } else {
                    mCommenModel.start(competitionId, content, Constants.COMMENT_TYPE_MATCH, null, null);
                }
            }
        });

        ivImageOne = (ImageView) findViewById(R.id.ivImageOne);
        ivDeleteImage = (ImageView) findViewById(R.id.ivDeleteImage);
        ivDeleteImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Emptying the list lets a tap on ivImageOne open the picker again.
                selectedPicture.clear();
                ivImageOne.setImageResource(R.drawable.selector_pick_photo);
                ivDeleteImage.setVisibility(View.GONE);
            }
        });

        ivImageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only while no picture is chosen; tapping a chosen picture does
                // nothing.
                if (selectedPicture.size() == 0) {
                    Intent intent = new Intent(MatchCommentActivity.this, SelectPictureActivity.class);
                    intent.putExtra("intent_max_num", 1);
                    startActivityForResult(intent, 0);
                }
            }
        });

    }

    @Override
    protected void initData() {
        mUploadFileModel = new UploadFileModel();
        mUploadFileModel.setHttpCallBack(this);
        mMatchBravoModel = new MatchBravoModel();
        mMatchBravoModel.setHttpCallBack(this);
        mCommenModel = new CommentModel();
        mCommenModel.setHttpCallBack(this);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_match_commen;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; cancelling the picker leaves the current selection and preview
        // unchanged.
        if (-1 == resultCode) {
            selectedPicture = data.getStringArrayListExtra("intent_selected_picture");
            if (selectedPicture != null && selectedPicture.size() > 0) {
                ImageUtil.displayImage(ivImageOne, "file://" + selectedPicture.get(0));
                ivDeleteImage.setVisibility(View.VISIBLE);
            } else {
                // An empty result resets the preview and hides the delete button.
                ivImageOne.setBackgroundResource(R.drawable.selector_pick_photo);
                ivDeleteImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // After the upload, the comment and the image request both start with the large-image URL
        // and run side by side.
        if (tag == mUploadFileModel.getTag()) {
            UploadImageResponse response = (UploadImageResponse) result;
            ImageInfo info = response.getData();
            LogUtil.log(info.toString());

            mCommenModel.start(competitionId, content, Constants.COMMENT_TYPE_MATCH, null, info.getBigImageUser());
            mMatchBravoModel.start(competitionId, info.getBigImageUser());

        }
        // The screen closes on comment success alone; the outcome of the image request is not
        // waited for.
        if (tag == mCommenModel.getTag()) {
            dismissLoadingDialog();
            CommentResponse response = (CommentResponse) result;
            ToastUtil.showLong(this, "发布成功");
            Intent intent = new Intent();
            // The created comment goes back under EXTRA_COMMENT so the caller can show it without
            // reloading.
            intent.putExtra(EXTRA_COMMENT, response.getData());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // Any failure closes the loading dialog and shows the server message; the text and picture
        // stay for another try.
        dismissLoadingDialog();
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {
        // Each request start shows the loading dialog, including both requests sent after an
        // upload.
        showLoadingDialog();
    }

}
