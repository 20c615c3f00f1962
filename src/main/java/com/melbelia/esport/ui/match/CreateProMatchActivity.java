/*
 * Builds a form for creating a professional match and sends it to the server, together with an
 * optional uploaded document and up to five venues picked on a map screen. When the create request
 * succeeds, the activity sends one add-venue request for each picked venue using the returned
 * competition id, opens the detail screen and finishes. Every network model reports back through
 * the same onSuccess, onFail and onPreLoad methods, which tell the replies apart by tag, so
 * initData must have created the models before any button is pressed. A separate template flow
 * works like this: checkMatchFile sets the template button to open or download, downloadDoc
 * enqueues the download to a ".tmp" file, and DownloadReceiver renames that file on completion and
 * calls checkMatchFile again.
 */
package com.melbelia.esport.ui.match;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.baoruan.downloadprovider.app.DownloadManager;
import com.baoruan.downloadprovider.app.DownloadManagerHelper;
import com.bigkoo.pickerview.NumberPopupWindow;
import com.bigkoo.pickerview.TimePopupWindow;
import com.bigkoo.pickerview.lib.DensityUtil;
import com.melbelia.esport.R;
import com.melbelia.esport.http.HttpURL;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.http.model.AddVenueModel;
import com.melbelia.esport.http.model.CreateMatchModel;
import com.melbelia.esport.http.model.UploadDocModel;
import com.melbelia.esport.http.response.CreateMatchResponse;
import com.melbelia.esport.http.response.DocResponse;
import com.melbelia.esport.util.MD5Util;
import com.melbelia.esport.util.filemanager.FileChooserActivity;
import com.minolia.amaplib.ui.MapActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.FileManager;
import com.minolia.devframework.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * 创建专业赛事界面
 */
public class CreateProMatchActivity extends BaseActivity implements IHttpCallBack, View.OnClickListener {
    private EditText et_matcn_name;
    private TextView tv_start_time_activity_create_normal_match;
    private TextView tv_end_time_activity_create_normal_match;
    /**
     * Shows the picked team count with the unit suffix appended, and the create click strips that
     * suffix off again.
     */
    private TextView tv_match_max_number;
    private TextView tv_doc_download;
    /**
     * Opens the file chooser, and the chosen file is uploaded from onActivityResult.
     */
    private TextView tvUpdateDoc;
    private EditText et_match_description;
    private TextView tv_match_address;
    private EditText et_host_sponsor;
    private EditText et_help_sponsor;
    private EditText et_money_sponsor;
    private ImageView ivAddress;

    /**
     * Team count picker, limited to the range 2 to 100 by initView.
     */
    private NumberPopupWindow mPersonNumPop;
    private TimePopupWindow mTimePop;
    /**
     * End time picker, which opens at mStartDate rather than at the current time.
     */
    private TimePopupWindow mEdnTimePop;
    private TextView tv_create_activity_create_pro_match;
    private CreateMatchModel mCreateMatchModel;
    private UploadDocModel mUploadDocModel;
    /**
     * Null until a document upload succeeds; it is passed unchanged to the create request, and a
     * later upload replaces it.
     */
    private String mDocUrl;
    /**
     * Last picked start date; it is also set to the current time when the end picker is opened
     * before any start has been chosen.
     */
    private Date mStartDate;
    private AddVenueModel mAddVenueModel;
    /**
     * Venues picked so far, capped at five by onActivityResult; each one gets an add-venue request
     * after the match is created.
     */
    private ArrayList<PoiItem> mPoiList;
    /**
     * Most recently picked venue; its point becomes the "lon,lat" position sent with the create
     * request.
     */
    private PoiItem poiItem;

    //关于 DownloadManager 广播
    private DownloadReceiver mDownloadReceiver;
    //下载id标识
    private long mDocId;

    /**
     * Receives one TextView per picked venue, in the order they were picked.
     */
    private LinearLayout ll_address_list;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_create_pro_match;
    }

    @Override
    protected void initView() {
        setTitle("创建赛事");
        et_matcn_name = (EditText) findViewById(R.id.et_matcn_name);
        et_host_sponsor = (EditText) findViewById(R.id.et_host_sponsor);
        et_help_sponsor = (EditText) findViewById(R.id.et_help_sponsor);
        et_money_sponsor = (EditText) findViewById(R.id.et_money_sponsor);
        tv_start_time_activity_create_normal_match = (TextView) findViewById(R.id.tv_start_time_activity_create_normal_match);
        tv_end_time_activity_create_normal_match = (TextView) findViewById(R.id.tv_end_time_activity_create_normal_match);
        tv_create_activity_create_pro_match = (TextView) findViewById(R.id.tv_create_activity_create_pro_match);
        et_match_description = (EditText) findViewById(R.id.et_match_description);
        ivAddress = (ImageView) findViewById(R.id.ivAddress);
        tv_doc_download = (TextView) findViewById(R.id.tv_doc_download);
        // Must run after tv_doc_download is looked up, because it sets that view's text and click
        // listener.
        checkMatchFile();

        ll_address_list = (LinearLayout) findViewById(R.id.ll_address_list);

        // 开始时间
        mTimePop = new TimePopupWindow(this, TimePopupWindow.Type.ALL);
        mTimePop.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Stored so the end time picker can open at the chosen start.
                mStartDate = date;
                tv_start_time_activity_create_normal_match.setText(DateUtil.format(date));
            }
        });
        tv_start_time_activity_create_normal_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start picker always opens at the current time, whatever start was picked
                // before.
                mTimePop.showAtLocation(tv_start_time_activity_create_normal_match, Gravity.BOTTOM,
                        0, 0, new Date());
            }
        });

        // 结束时间
        mEdnTimePop = new TimePopupWindow(this, TimePopupWindow.Type.ALL);
        mEdnTimePop.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The end time is kept only as the displayed text; nothing compares it with the
                // start.
                tv_end_time_activity_create_normal_match.setText(DateUtil.format(date));
            }
        });
        tv_end_time_activity_create_normal_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This fallback also writes mStartDate, so later openings of the end picker start
                // from that same moment.
                if(mStartDate == null) {
                    mStartDate = new Date();
                }
                mEdnTimePop.showAtLocation(tv_end_time_activity_create_normal_match,
                        Gravity.BOTTOM, 0, 0, mStartDate);
            }
        });

        tv_match_max_number = (TextView) findViewById(R.id.tv_match_max_number);

        // 比赛支队伍数量
        mPersonNumPop = new NumberPopupWindow(this, "支队伍");
        mPersonNumPop.setNumberData(2, 100);
        mPersonNumPop.setNumPickerListener(new NumberPopupWindow.NumPickerListener() {
            @Override
            public void onNumberPick(String number, int pickNumber) {
                // For example, picking 8 shows "8支队伍", and the create click turns that back into
                // "8".
                tv_match_max_number.setText(number + "支队伍");
            }
        });
        tv_match_max_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersonNumPop.showAtLocation(tv_match_max_number, Gravity.BOTTOM, 0, 0);
            }
        });

        tv_match_address = (TextView) findViewById(R.id.tv_match_address);
        tv_match_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is shared with the file chooser; onActivityResult tells the two
                // apart by result code only.
                startActivityForResult(new Intent(CreateProMatchActivity.this, MapActivity.class), 0);
            }
        });

        tv_create_activity_create_pro_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Required fields are checked before any value is read; on failure only a toast is
                // shown.
                if(checkData()) {
                    UserInfo info = AccountManager.getInstance().getUserInfo();
                    String addressLonLat = "";
                    if(poiItem != null) {
                        // Longitude comes first, so a point at longitude 116.4 and latitude 39.9
                        // is sent as "116.4,39.9"; the string stays empty when no venue was
                        // picked.
                        addressLonLat = poiItem.getLatLonPoint().getLongitude()+","+poiItem.getLatLonPoint().getLatitude();
                    }
                    // The description and end time are trimmed but the sponsor fields are not, and
                    // mDocUrl may still be null if no document was uploaded.
                    mCreateMatchModel.start("专业赛",et_matcn_name.getText().toString(), info.getUserId(),
                            tv_start_time_activity_create_normal_match.getText().toString(),null,
                            tv_match_address.getText().toString(),addressLonLat,
                            tv_match_max_number.getText().toString().replace("支队伍", ""),
                            et_match_description.getText().toString().trim(), null, et_host_sponsor.getText().toString(),
                            et_help_sponsor.getText().toString(), et_money_sponsor.getText().toString(),
                            mDocUrl,tv_end_time_activity_create_normal_match.getText().toString().trim(),"", "");
                } else {
                    ToastUtil.showShort(CreateProMatchActivity.this, R.string.check_data_enough);
                }
            }
        });

        tvUpdateDoc = (TextView) findViewById(R.id.tvUpdateDoc);
        tvUpdateDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToUpdateDoc();
            }
        });

        ivAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as tapping the address text.
                startActivityForResult(new Intent(CreateProMatchActivity.this, MapActivity.class), 0);
            }
        });
    }

    private void goToUpdateDoc() {
        // The chooser opens only when external storage is mounted; otherwise a hint toast is
        // shown.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent mIntent = new Intent(this, FileChooserActivity.class);
            startActivityForResult(mIntent, 0);
        } else {
            ToastUtil.showShort(this, R.string.sdcard_unmonted_hint);
        }
    }

    /**
     * 数据是否填充完整
     * @return
     */
    private boolean checkData() {
        // Requires name, host sponsor, start, end, team count and address. Help sponsor, money
        // sponsor, description and document are optional. TextUtils.isEmpty only checks for zero
        // length, so text made of spaces passes.
        if(TextUtils.isEmpty(et_matcn_name.getText()) ||
                TextUtils.isEmpty(et_host_sponsor.getText()) ||
                TextUtils.isEmpty(tv_start_time_activity_create_normal_match.getText()) ||
                TextUtils.isEmpty(tv_end_time_activity_create_normal_match.getText()) ||
                TextUtils.isEmpty(tv_match_max_number.getText()) ||
                TextUtils.isEmpty(tv_match_address.getText())) {
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {
        // 初始化地址列表
        mPoiList = new ArrayList<PoiItem>();

        // Each model reports to this activity, and the tag from getTag identifies which request a
        // callback belongs to.
        mCreateMatchModel = new CreateMatchModel();
        mCreateMatchModel.setHttpCallBack(this);

        mUploadDocModel = new UploadDocModel();
        mUploadDocModel.setHttpCallBack(this);

        mAddVenueModel = new AddVenueModel();
        mAddVenueModel.setHttpCallBack(this);

        //注册广播
        registerReceiver();
    }

    /**
     * 添加场馆
     */
    public void requestAddVenu(PoiItem poiItem, String competitionid) {
        // The venue name is city, district and title joined without separators, the same text
        // shown in the address list. The position is sent as "lon,lat".
        mAddVenueModel.start(poiItem.getCityName() + poiItem.getAdName() + poiItem.getTitle(),
                poiItem.getLatLonPoint().getLongitude() + "," + poiItem.getLatLonPoint().getLatitude(), competitionid);
    }

    @Override
    public void onSuccess(int tag, Object result) {
        // Closes the dialog that onPreLoad showed for this request.
        dismissLoadingDialog();
        // A null result is ignored apart from closing the dialog.
        if(result != null) {
            // 创建专业赛成功
            if(tag == mCreateMatchModel.getTag()) {
                // Shown before the response body is checked.
                ToastUtil.showShort(this, "创建成功");
                CreateMatchResponse response = (CreateMatchResponse) result;
                // 添加场馆
                if(response.getData() != null && !TextUtils.isEmpty(response.getData().getCompetitionId())) {
                    // The venue requests are started here, but finish() runs right after this loop
                    // without waiting for their replies.
                    if(mPoiList != null && mPoiList.size() > 0) {
                        for(int i = 0; i < mPoiList.size(); i++) {
                            PoiItem item = mPoiList.get(i);
                            requestAddVenu(item, response.getData().getCompetitionId());
                        }
                    }
                } else {
                    // Shown when there is no competition id, so no venues are added; the detail
                    // screen still opens if data is non-null.
                    ToastUtil.showShort(this, "添加队伍成员失败");
                }
                // 跳转到详情界面
                if(response != null && response.getData() != null) {
                    Intent intent = new Intent(CreateProMatchActivity.this, ProMatchDetailActivity.class);
                    // The detail screen receives the competition id under "extra_id".
                    intent.putExtra("extra_id", response.getData().getCompetitionId());
                    startActivity(intent);
                }
                // Runs for every successful create, even when no detail screen was opened.
                finish();
            }

            // 上传文档成功
            if(tag == mUploadDocModel.getTag()) {
                ToastUtil.showShort(this, "上传成功");
                DocResponse response = (DocResponse) result;
                // The full document URL is the server base URL followed by the relative path that
                // the upload returned.
                mDocUrl = HttpURL.BASE_URL + response.getData().getRelativePath();
            }
        }
    }

    @Override
    public void onFail(int tag, int errorCode, String errorMessage) {
        dismissLoadingDialog();
        // Shows the error message from the model for any failed request, of any tag.
        ToastUtil.showShort(this, errorMessage);
    }

    @Override
    public void onPreLoad(int tag) {
        // Runs for every request, including each add-venue request.
        showLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选择文档回调
        if (resultCode == FileChooserActivity.RESULT_FILE_CHOOSER) {
            // The chosen path arrives in the "file_chooser" extra; a null or missing file shows
            // the open-failed toast.
            String path = data.getStringExtra("file_chooser");
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    // 上传文档
                    mUploadDocModel.start(file);
                } else {
                    ToastUtil.showShort(this, R.string.open_file_failed);
                }
            } else {
                ToastUtil.showShort(this, R.string.open_file_failed);
            }
        }

        // Any RESULT_OK reply that carries data is treated as a map pick; the file chooser is
        // handled above through its own result code.
        if (data != null && resultCode == Activity.RESULT_OK) {
            // 场馆搜索返回
            PoiItem pickedItem = data.getParcelableExtra("result_location");

            // Once five venues are held, further picks are dropped without any message.
            if(mPoiList.size() < 5) {
                poiItem = pickedItem;
                mPoiList.add(poiItem);

                if (mPoiList.size() >= 5) {
                    // The map icon is hidden at five venues, but tapping the address text still
                    // opens the map.
                    ivAddress.setVisibility(View.GONE);
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                TextView tvName = new TextView(this);
                // Label is city, district and title joined without separators, the same text that
                // requestAddVenu sends as the venue name.
                tvName.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getTitle());
                // The match address is the last venue picked, whose point is sent as the position.
                tv_match_address.setText(tvName.getText());
                tvName.setTextColor(Color.parseColor("#414141"));

                lp.gravity = Gravity.CENTER_VERTICAL;
                // A top margin of 18 dp is converted to pixels for the current screen density.
                lp.topMargin = DensityUtil.dip2px(this, 18);
                ll_address_list.addView(tvName, lp);
            }
        }
    }

    /**
     * 下载模版
     */
    private void downloadDoc(String url) {
        Uri resource = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(
                resource);
        File saveDir = new File(FileManager.getTempFilePath(this));
        // The file name is the MD5 of the URL with ".doc" appended, so checkMatchFile can find
        // this file again from the URL alone. The download is written to that name plus ".tmp",
        // and DownloadReceiver renames it once complete, so a partial file is never offered.
        Uri destinationUri = Uri.withAppendedPath(Uri.fromFile(saveDir),
                MD5Util.GetMD5Code(url) + ".doc.tmp");
        // Removes any leftover ".tmp" file from an earlier attempt before reusing its name.
        new File(destinationUri.getPath()).delete();
        request.setDestinationUri(destinationUri);
        // A new DownloadManager is built for each call, using this app's content resolver and
        // package name.
        DownloadManager downloadManager = new DownloadManager(
                getContentResolver(), getPackageName());
        // Only this latest id is remembered, so the receiver renames the file only for the most
        // recent download.
        mDocId = downloadManager.enqueue(request);
        ToastUtil.showShort(CreateProMatchActivity.this, R.string.start_download);
    }

    @Override
    public void onClick(View v) {
        // Only the template view is handled here, by starting its download.
        switch (v.getId()) {
            case R.id.tv_doc_download:
                // 下载模版
                String url = HttpURL.URL_MATCH_FILE_DOWNLOAD;
                downloadDoc(url);
                break;
            default:
                break;
        }
    }

    /**
     * 检测模版文档是否存在
     */
    private void checkMatchFile() {
        //根据url获取本地的文件名
        final String url = HttpURL.URL_MATCH_FILE_DOWNLOAD;
        // This path must match the one DownloadReceiver renames the download to: the temp directory
        // plus the MD5 of the template URL plus ".doc". If either side changes, the button never
        // switches to "打开" after a download.
        final File file = new File(FileManager.getTempFilePath(this),
                MD5Util.GetMD5Code(url) + ".doc");
        if (file != null) {
            // An existing file switches the button to "打开", which opens it; otherwise the button
            // starts a download. Each call replaces the previous click listener.
            if (file.exists()) {
                tv_doc_download.setText("打开");
                tv_doc_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openFile(file.getAbsolutePath());
                    }
                });
            } else {
                tv_doc_download.setText("模版下载");
                tv_doc_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadDoc(HttpURL.URL_MATCH_FILE_DOWNLOAD);
                    }
                });
            }
        }
    }

    // 取消广播
    private void unregisterReceiver() {
        // Skipped when no receiver was ever created.
        if (mDownloadReceiver != null) {
            unregisterReceiver(mDownloadReceiver);
        }
    }

    /**
     * 注册下载器广播
     */
    private void registerReceiver() {
        // The filter is built only when the receiver is newly created, together with the receiver.
        IntentFilter intentFilter = null;
        if (mDownloadReceiver == null) {
            mDownloadReceiver = new DownloadReceiver();
            intentFilter = new IntentFilter();
            intentFilter
                    .addAction("android.intent.action.DOWNLOAD_COMPLETE");
        }
        registerReceiver(mDownloadReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initData.
        unregisterReceiver();
    }

    /**
     * 打开文档
     */
    private void openFile(String filePath) {
        File file = new File(filePath);
        // Does nothing when the file is missing.
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(file);
            // Asks the system for a viewer that handles the Word document MIME type.
            intent.setDataAndType(uri, "application/msword");
            startActivity(intent);
        }
    }

    /**
     * 监听下载广播
     */
    private class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.intent.action.DOWNLOAD_COMPLETE".equals(intent
                    .getAction())) {
                long downloadId = intent.getLongExtra(
                        "extra_download_id", -1);
                DownloadManagerHelper.findFileById(CreateProMatchActivity.this,
                        downloadId);
                // mDocId is 0 until downloadDoc runs, and completions of other downloads are
                // ignored.
                if (mDocId == downloadId) {
                    File doc = new File(FileManager.getTempFilePath(CreateProMatchActivity.this),
                            MD5Util.GetMD5Code(HttpURL.URL_MATCH_FILE_DOWNLOAD) + ".doc");
                    // Gives the finished file its final name, the same path that checkMatchFile
                    // looks for.
                    new File(doc.getPath() + ".tmp").renameTo(doc);
                    ToastUtil.showShort(CreateProMatchActivity.this, R.string.download_finish);
                    // Rechecks the template file so the button switches to opening it.
                    checkMatchFile();
                }
            } else if ("android.intent.action.DOWNLOAD_PAUSED".equals(intent
                    .getAction())) {
                // This branch and the two after it take no action.
                long downloadId = intent.getLongExtra(
                        "extra_download_id", -1);
                String fileName = intent
                        .getStringExtra("extra_download_filename");
                long reason = intent.getLongExtra(
                        "extra_download_reason", 4L);
            } else if ("android.intent.action.DOWNLOAD_FAILED"
                    .equals(intent.getAction())) {
            } else if ("android.intent.action.DOWNLOAD_RUNNING_START"
                    .equals(intent.getAction())) {
            }
        }
    }
}
