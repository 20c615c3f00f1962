/*
 * Shows one community item (a user post, a club post or a topic) above its comment list, and lets
 * the user post a new comment on it. initView reads the detail type from the intent. chooseHeader
 * then builds the matching header view and sets mItemId and mCommentType. Only after that is the
 * CommentFragment created and handed those three values, so the header must be built first. The
 * send button passes the typed text to mCommentModel, and onSuccess inserts the returned comment
 * at the top of the fragment's list and clears the input.
 */
package com.melbelia.esport.ui.communities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.common.Constants;
import com.melbelia.esport.entity.Dymaic;
import com.melbelia.esport.entity.Topic;
import com.melbelia.esport.http.model.CommentModel;
import com.melbelia.esport.http.response.CommentResponse;
import com.melbelia.esport.ui.common.ImageListView;
import com.melbelia.esport.ui.common.SexAgeView;
import com.melbelia.esport.ui.common.selectPicture.BrowseImageActivity;
import com.melbelia.esport.ui.match.CommentFragment;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.FragmentUtils;
import com.minolia.devframework.utils.ImageUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Acts as the HTTP callback of its own comment model, so every send result comes back to onSuccess
 * or onFail here.
 */
public class ECircleDetailActivity extends BaseActivity implements IHttpCallBack{

    /**
     * 标题Id
     */
    public static final String EXTRA_TITLE="extra_title";
    /**
     * EXTRA_TYPE selects which header to build, and EXTRA_DETAIL carries the Serializable item: a
     * Dymaic for TYPE_DYMAIC and TYPE_CLUB, a Topic for TYPE_TOPIC.
     */
    public static final String EXTRA_TYPE="extra_type";
    public static final String EXTRA_DETAIL="extra_detail";
    public static final int TYPE_DYMAIC=1;
    public static final int TYPE_CLUB=2;
    public static final int TYPE_TOPIC=3;
    private TextView tvComment;
    private EditText edtComment;
    private View mHeaderView;
    private CommentFragment mCommentFragment;
    private CommentModel mCommentModel;
    /**
     * Id of the item being commented on, copied from the detail object by the header builder; it
     * stays null when no header type matches.
     */
    private String mItemId;
    /**
     * 评论类型
     */
    private int mCommentType;
    /**
     * One of TYPE_DYMAIC, TYPE_CLUB or TYPE_TOPIC, or -1 when the intent carries no type.
     */
    private int mDetailType;
    @Override
    protected void initView() {
        Intent intent=getIntent();
        // -1 means no title resource was passed, so the default title is kept.
        int titleId=intent.getIntExtra(EXTRA_TITLE,-1);
        if(titleId!=-1)
        {
            setTitle(titleId);
        }
        mDetailType=intent.getIntExtra(EXTRA_TYPE,-1);
        tvComment= (TextView) findView(R.id.tv_commit_activity_e_circle_detail);
        edtComment= (EditText) findView(R.id.edt_comment_actiivty_e_circle_detail);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content=edtComment.getText().toString();
                // Empty text only shows a toast and nothing is sent; text made only of spaces is
                // not empty and is sent.
                if(TextUtils.isEmpty(content))
                {
                    ToastUtil.showShort(ECircleDetailActivity.this, R.string.comment_content_not_be_null);
                }
                else {
                    // mItemId and mCommentType were set by chooseHeader during initView; the reply
                    // arrives in onSuccess or onFail.
                    mCommentModel.start(mItemId,content,mCommentType,null);
                }

            }
        });

        // Must run before the fragment setup below, because it fills mHeaderView, mItemId and
        // mCommentType, which the fragment receives.
        chooseHeader();
        mCommentFragment=new CommentFragment();
        mCommentFragment.setHeaderView(mHeaderView);
        mCommentFragment.setItemId(mItemId);
        mCommentFragment.setType(mCommentType);
        FragmentUtils.add(getSupportFragmentManager(),mCommentFragment, R.id.fl_content_activity_e_circle_detail);
    }

    @Override
    protected void initData() {
        mCommentModel=new CommentModel();
        mCommentModel.setHttpCallBack(this);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_e_circle_detail;
    }

    private void chooseHeader()
    {
        // Any other value, including -1, builds no header and leaves mHeaderView and mItemId null.
        switch (mDetailType)
        {
            case TYPE_DYMAIC:
                    initDymaicHeader();
                break;
            case TYPE_CLUB:
                initClubHeader();
                break;
            case TYPE_TOPIC:
                initTopicHeader();
                break;
        }
    }


    /**
     * 初始化动态头布局
     */
    private void initDymaicHeader()
    {
        Dymaic dymaic= (Dymaic) getIntent().getSerializableExtra(EXTRA_DETAIL);
        // A user post uses the dynamic comment type and is keyed by its twitter id.
        mCommentType=Constants.COMMENT_TYPE_DYMAIC;
        mItemId=dymaic.getTwitterId();
        mHeaderView=getLayoutInflater().inflate(R.layout.item_header_e_circle_detail,null);
        ImageView ivIcon= (ImageView) mHeaderView.findViewById(R.id.iv_user_icon_item_header_e_circle_detail);
        TextView tvName= (TextView) mHeaderView.findViewById(R.id.tv_user_name_item_find_person);
        TextView tvTime= (TextView) mHeaderView.findViewById(R.id.tv_time_item_header_e_circle_detail);
        TextView tvContent= (TextView) mHeaderView.findViewById(R.id.tv_dynamic_item_find_person);
        SexAgeView sexAgeView= (SexAgeView) mHeaderView.findViewById(R.id.rl_age_item_header_e_circle_detail);
        TextView tvOtherInfo= (TextView) mHeaderView.findViewById(R.id.tv_distance_item_header_e_circle_detail);
        ImageListView ivListView= (ImageListView) mHeaderView.findViewById(R.id.iv_list_dynamic_item_header_e_circle_detail);
        ImageUtil.displayImage(ivIcon,dymaic.getPortrait(), R.mipmap.me_page_select_personal_head_button);
        tvName.setText(dymaic.getDisplayName());
        // At most three images per row, each shown at 50 by 50.
        ivListView.setLineMax(3);
        ivListView.displayImages(dymaic.getImages(), ImageListView.Type.Rang);
        ivListView.setSize(50,50);
        ivListView.setOnItemClickLintener(new ImageListView.onItemClickLintener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(ECircleDetailActivity.this, BrowseImageActivity.class);
                // Opens the image browser with the whole image list under the key "test" plus the
                // tapped index, so browsing starts at the tapped image.
                intent.putStringArrayListExtra("test",arrayToList(dymaic.getImages()));
                intent.putExtra("imageList_position",position);
                startActivity(intent);
            }
        });
        // Only month and day of the creation time are shown, for example "03-07".
        tvTime.setText(DateUtil.formatSQLDate(dymaic.getCreateTime(),"MM-dd"));
        tvContent.setText(dymaic.getTwitterContent());
        sexAgeView.setSex(dymaic.getSex());
        sexAgeView.setAge(dymaic.getAge());
        // A null distance is shown as 0, and the like count fills the second placeholder of the
        // format string.
        tvOtherInfo.setText(getString(R.string.distance_like_read,dymaic.getDistance()==null?0:dymaic.getDistance(),dymaic.getLikeNumber()));
    }

    /**
     * 初始化俱乐部头布局
     */
    private void initClubHeader()
    {
        final Dymaic dymaic= (Dymaic) getIntent().getSerializableExtra(EXTRA_DETAIL);
        // Uses the same layout as a user post, but shows the club's portrait and name, uses the
        // club comment type and hides the sex/age view.
        mCommentType=Constants.COMMENT_TYPE_CLUB_DYMAIC;
        mItemId=dymaic.getTwitterId();
        mHeaderView=getLayoutInflater().inflate(R.layout.item_header_e_circle_detail,null);
        ImageView ivIcon= (ImageView) mHeaderView.findViewById(R.id.iv_user_icon_item_header_e_circle_detail);
        TextView tvName= (TextView) mHeaderView.findViewById(R.id.tv_user_name_item_find_person);
        TextView tvTime= (TextView) mHeaderView.findViewById(R.id.tv_time_item_header_e_circle_detail);
        TextView tvContent= (TextView) mHeaderView.findViewById(R.id.tv_dynamic_item_find_person);
        TextView tvOtherInfo= (TextView) mHeaderView.findViewById(R.id.tv_distance_item_header_e_circle_detail);
        ImageListView ivListView= (ImageListView) mHeaderView.findViewById(R.id.iv_list_dynamic_item_header_e_circle_detail);
        ivListView.setLineMax(3);
        ivListView.displayImages(dymaic.getImages(), ImageListView.Type.Rang);
        ivListView.setOnItemClickLintener(new ImageListView.onItemClickLintener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(ECircleDetailActivity.this, BrowseImageActivity.class);
                intent.putStringArrayListExtra("test",arrayToList(dymaic.getImages()));
                intent.putExtra("imageList_position",position);
                startActivity(intent);
            }
        });
        mHeaderView.findViewById(R.id.rl_age_item_header_e_circle_detail).setVisibility(View.GONE);//隐藏
        ImageUtil.displayImage(ivIcon,dymaic.getClubPortrait(), R.mipmap.homepage_team_default_head);
        tvName.setText(dymaic.getClubName());
        tvTime.setText(DateUtil.formatSQLDate(dymaic.getCreateTime(),"MM-dd"));
        tvContent.setText(dymaic.getTwitterContent());
        tvOtherInfo.setText(getString(R.string.distance_like_read,dymaic.getDistance()==null?0:dymaic.getDistance(),dymaic.getLikeNumber()));
    }

    /**
     * Copies the image array into an ArrayList in the same order, because the intent extra takes
     * an ArrayList<String>.
     */
    private ArrayList<String> arrayToList(String [] data)
    {
        ArrayList<String> list=new ArrayList<>();
        for(String url:data)
        {
            list.add(url);
        }
        return list;
    }

    /**
     * 初始化话题头
     */
    private void initTopicHeader()
    {
        Topic topic= (Topic) getIntent().getSerializableExtra(EXTRA_DETAIL);
        // A topic always gets this fixed title, replacing any title resource applied from
        // EXTRA_TITLE in initView.
        setTitle("赛事战报");
        mCommentType=Constants.COMMENT_TYPE_TOPIC;
        mItemId=topic.getTopicId();
        mHeaderView=getLayoutInflater().inflate(R.layout.item_header_topic_detail,null);
        WebView webView= (WebView) mHeaderView.findViewById(R.id.wv_topic_detail_item_header_topic_detail);
        // The topic's page is rendered inside the header's web view.
        webView.loadUrl(topic.getTopicUrl());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // Once the page has loaded, a layout pass is queued for the next message-loop
                // turn, so the header is measured again against the loaded content.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.requestLayout();
                    }
                });
            }
        });
        TextView tvTitle= (TextView) mHeaderView.findViewById(R.id.tv_topic_title_item_header_topic_detail);
        tvTitle.setText(topic.getTopicName());
    }

    @Override
    public void onPreLoad(int tag) {

    }

    @Override
    public void onSuccess(int tag, Object result) {
        // Null results are ignored, and only results tagged by the comment model are handled.
        if(result!=null) {
            if (tag == mCommentModel.getTag()) {
                CommentResponse response = (CommentResponse) result;
                // The new comment goes in at index 0, so it appears at the top, and then the whole
                // list is redrawn.
                mCommentFragment.getData().add(0,response.getData());
                mCommentFragment.getAdapter().notifyDataSetChanged();
                // The input is cleared only after success, so the typed text is still there to
                // resend if sending fails.
                edtComment.setText("");
            }
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // A failure only shows the server's message; the typed comment stays in the box.
        ToastUtil.showShort(this,errorMsg);
    }
}
