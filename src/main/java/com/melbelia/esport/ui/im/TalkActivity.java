package com.melbelia.esport.ui.im;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.melbelia.esport.R;
import com.melbelia.esport.db.bean.RongUser;
import com.melbelia.esport.db.helper.RongUserHelper;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.http.model.GetUserInfoModel;
import com.melbelia.esport.http.response.PersonByIdResponse;
import com.minolia.amaplib.ui.MapActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.UriUtil;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.LocationInputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

import java.util.Locale;

/**
 * 用户对话聊天界面
 */
public class TalkActivity extends BaseActivity implements IHttpCallBack {

    private String mTitle;
    private GetUserInfoModel mGetUserInfoModel;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private String mTargetIds;
    /**
     * Saved when the SDK asks for a location and used in onActivityResult. Only the callback from
     * the latest request is kept.
     */
    private RongIM.LocationProvider.LocationCallback mLocationCallback;

    /**
     * Request code that onActivityResult uses to tell map results apart from other results.
     */
    final private int REQUEST_SEND_LOCATION = 1001;

    @Override
    protected void initView() {
        //自定义扩展按钮只对单聊起作用
        InputProvider.ExtendProvider[] provider = {
                new ImageInputProvider(RongContext.getInstance()), //图片
                new CameraInputProvider(RongContext.getInstance()), //相机
                new LocationInputProvider(RongContext.getInstance()),//地点
        };
        // Only the PRIVATE conversation type is passed, so this button set applies to private
        // chats.
        RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, provider);

        setLocationProvider();

    }

    @Override
    protected void initData() {
        mGetUserInfoModel = new GetUserInfoModel();
        // Responses come back to this activity's onSuccess, onFail and onPreLoad. The model's tag
        // tells them apart.
        mGetUserInfoModel.setHttpCallBack(this);

        Intent intent = getIntent();
        getIntentDate(intent);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_talk;
    }

    /**
     * 展示如何从 Intent 中得到 融云会话页面传递的 Uri
     */
    private void getIntentDate(Intent intent) {

        // getData() must not be null. A query parameter that is missing comes back as null.
        mTargetId = intent.getData().getQueryParameter("targetId");
        mTargetIds = intent.getData().getQueryParameter("targetIds");
        mTitle = intent.getData().getQueryParameter("title");
        // The last path segment names the type, e.g. "private" becomes "PRIVATE" and then
        // ConversationType.PRIVATE. Locale.US keeps the uppercasing independent of the device
        // locale.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData()
                .getLastPathSegment().toUpperCase(Locale.US));

        //消息中携带用户信息
        RongIM.getInstance().setMessageAttachedUserInfo(true);

        enterFragment(mConversationType, mTargetId);
        setTitle(mTitle);
    }

    private void createDiscuss() {
    }

    /**
     * If the user is already stored locally, only the provider is installed. Otherwise a remote
     * fetch starts, and onSuccess stores the user and then installs the provider.
     */
    private void checkUserInfo(String userId) {
        RongUser rongUser = (RongUser) RongUserHelper.getInstance().getDataById(userId);
        if (rongUser != null) {
            refreshUserInfo();
        } else {
            mGetUserInfoModel.start(userId);
        }
    }

    /**
     * 加载会话页面 ConversationFragment
     */
    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {

        // The fragment must be declared in the layout under R.id.conversation. The cast and setUri
        // rely on it being there.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();
        fragment.setUri(uri);

    }

    /**
     * Reads the stored RongUser and builds a UserInfo from its name and icon URI. Through
     * getRongUser this also refreshes the SDK cache on every lookup.
     */
    private UserInfo findUserById(String userId) {
        RongUser rongUser = (RongUser) RongUserHelper.getInstance().getDataById(userId);
        UserInfo userInfo = getRongUser(userId, rongUser.getName(), getIconUri(rongUser.getIcon()));
        return userInfo;
    }

    private void refreshUserInfo() {
        //设置用户信息的提供者，供 RongIM 调用，获取用户名称和头像信息。包括：SDK 众多需要显示用户
        //信息的界面，如会话列表、群组成员列表等。
        //需要传递 id 和用户信息
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                UserInfo rongUser = findUserById(s);
                return rongUser;
            }
        }, true);

    }

    /**
     * Besides building the UserInfo, this pushes it into RongIM's user cache as a side effect.
     */
    private UserInfo getRongUser(String userId, String nickName, Uri uri) {
        UserInfo userInfo = new UserInfo(userId, nickName, uri);
        RongIM.getInstance().refreshUserInfoCache(userInfo);
        return userInfo;
    }

    /**
     * A null or empty icon falls back to the app's default head image as a resource URI. Any other
     * text is parsed as it is.
     */
    private Uri getIconUri(String icon) {
        Uri uri;
        if (TextUtils.isEmpty(icon)) {
            uri = UriUtil.getResourceUri(R.mipmap.me_page_select_personal_head_button, getPackageName());
        } else {
            uri = Uri.parse(icon);
        }
        return uri;
    }


    @Override
    public void onSuccess(int tag, Object data) {
        // Only responses from the user-info model are handled here.
        if (tag == mGetUserInfoModel.getTag()) {
            PersonByIdResponse response = (PersonByIdResponse) data;
            Person person = response.getData();
            // The constructor takes the arguments as id, portrait, name, which is not the order
            // used by getRongUser.
            RongUser rongUser = new RongUser(person.getUserId(), person.getPortrait(), person.getDisplayName());
            RongUserHelper.getInstance().addData(rongUser);
            // The screen title becomes the fetched display name, replacing the title from the
            // intent.
            setTitle(rongUser.getName());
            RongIM.getInstance().refreshUserInfoCache(getRongUser(person.getUserId(), person.getDisplayName(), getIconUri(person.getPortrait())));
            refreshUserInfo();

        }
    }

    @Override
    public void onFail(int tag, int code, String error) {

    }

    @Override
    public void onPreLoad(int tag) {

    }

    //地图

    /**
     * 设置 RongIM 位置信息提供者，打开地图页面选择位置。
     */
    private void setLocationProvider() {
        RongIM.setLocationProvider(new RongIM.LocationProvider() {
            @Override
            public void onStartLocation(Context context, LocationCallback locationCallback) {
                // The SDK's callback is kept so the location picked in MapActivity can be
                // delivered when its result arrives.
                startActivityForResult(new Intent(context, MapActivity.class), REQUEST_SEND_LOCATION);
                mLocationCallback = locationCallback;

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for another request, returns without calling the callback.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SEND_LOCATION) {
            PoiItem poiItem = data.getParcelableExtra("result_location");
            // City, district, direction and POI title are joined with no separators, and the
            // result becomes the message's address text.
            String title = poiItem.getCityName() + poiItem.getAdName() + poiItem.getDirection() + poiItem.getTitle();
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            double latitude = latLonPoint.getLatitude();
            double longitude = latLonPoint.getLongitude();

            // Coordinates and the encoded title go into a map page URI used as the message
            // thumbnail. Uri.encode escapes spaces and Chinese characters in the title.
            Uri thumbUri = Uri.parse("http://m.amap.com/?q=" + latitude + "," + longitude + "&name=" + Uri.encode(title));

            // 发送一条高德位置消息
            LocationMessage locationMessage = LocationMessage.obtain(latitude, longitude, title, thumbUri);

            // Returns the message to the SDK, which sends it in the current conversation.
            mLocationCallback.onSuccess(locationMessage);
        }
    }
}
