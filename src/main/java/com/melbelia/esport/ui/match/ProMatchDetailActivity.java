/*
 * Shows a professional match. The detail response fills a header placed above the
 * participating-club ListView, with venues, watchers and counts. The watch button registers the
 * current user as a watcher, then reloads the detail. The rules document is cached in the temp
 * directory under a name derived from its URL. A tap opens the cached file, or queues a download
 * into a ".tmp" file. DownloadReceiver, registered in initData and unregistered in onDestroy,
 * matches the download id, renames the finished file and opens it.
 */
package com.melbelia.esport.ui.match;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baoruan.downloadprovider.app.DownloadManager;
import com.baoruan.downloadprovider.app.DownloadManagerHelper;
import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Match;
import com.melbelia.esport.entity.MatchDetail;
import com.melbelia.esport.entity.Venue;
import com.melbelia.esport.entity.Watcher;
import com.melbelia.esport.http.model.AddWatcherModel;
import com.melbelia.esport.http.model.NormalMatchDetailModel;
import com.melbelia.esport.http.response.MatchDetailResponse;
import com.melbelia.esport.ui.adapter.ClubListAdapter;
import com.melbelia.esport.ui.adapter.WatherAdapter;
import com.melbelia.esport.ui.me.club.ClubDetailActivity;
import com.melbelia.esport.util.MD5Util;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.FileManager;
import com.minolia.devframework.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 专业赛详情：比赛信息、竞赛规程、主办 / 协办 / 赞助方、比赛场地、围观用户和参赛俱乐部。
 */
public class ProMatchDetailActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {

    public static final String EXTRA_ID = "extra_id";

    private TextView tvName;
    private TextView tvTime;
    private TextView tvEndTime;
    private TextView tvStatus;
    private TextView tvDescription;
    private TextView tvDoc;
    private TextView tvHostSponsor;
    private TextView tvHelpSponsor;
    private TextView tvMoneySponsor;
    private LinearLayout llVenue;
    private TextView tvWatcherNumber;
    private TextView tvClubNumber;
    private ListView lvClubs;

    private List<Watcher> mWatcherList = new ArrayList<>();
    private WatherAdapter mWatcherAdapter;
    private List<Club> mClubList = new ArrayList<>();
    private ClubListAdapter mClubAdapter;

    private NormalMatchDetailModel mMatchDetailModel;
    private AddWatcherModel mAddWatcherModel;

    private String mCompetitionId;
    private String mUserId;
    private String mDocUrl;
    /**
     * Id of the download in progress, or -1 when there is none. onClick starts a download only at
     * -1, and DownloadReceiver sets it back to -1.
     */
    private long mDocId = -1;
    private DownloadReceiver mDownloadReceiver;

    @Override
    protected void initView() {
        setTitle("赛事详情");
        lvClubs = findView(R.id.lv_club_activity_pro_match_detail);
        findView(R.id.tv_watch_activity_pro_match_detail).setOnClickListener(this);

        // 比赛信息放在俱乐部列表的头部
        View header = getLayoutInflater().inflate(R.layout.item_header_pro_match_detail, null);
        tvName = (TextView) header.findViewById(R.id.tv_name_item_header_pro_match_detail);
        tvTime = (TextView) header.findViewById(R.id.tv_time_item_header_pro_match_detail);
        tvEndTime = (TextView) header.findViewById(R.id.tv_end_time_item_header_pro_match_detail);
        tvStatus = (TextView) header.findViewById(R.id.tv_status_item_header_pro_match_detail);
        tvDescription = (TextView) header.findViewById(R.id.tv_description_item_header_pro_match_detail);
        tvDoc = (TextView) header.findViewById(R.id.tv_doc_item_header_pro_match_detail);
        tvHostSponsor = (TextView) header.findViewById(R.id.tv_host_sponsor_item_header_pro_match_detail);
        tvHelpSponsor = (TextView) header.findViewById(R.id.tv_help_sponsor_item_header_pro_match_detail);
        tvMoneySponsor = (TextView) header.findViewById(R.id.tv_money_sponsor_item_header_pro_match_detail);
        llVenue = (LinearLayout) header.findViewById(R.id.ll_venue_item_header_pro_match_detail);
        tvWatcherNumber = (TextView) header.findViewById(R.id.tv_watcher_number_item_header_pro_match_detail);
        tvClubNumber = (TextView) header.findViewById(R.id.tv_club_number_item_header_pro_match_detail);
        RecyclerView rvWatchers = (RecyclerView) header.findViewById(R.id.rv_watchers_item_header_pro_match_detail);
        tvDoc.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvWatchers.setLayoutManager(layoutManager);
        mWatcherAdapter = new WatherAdapter(this, mWatcherList);
        rvWatchers.setAdapter(mWatcherAdapter);

        lvClubs.addHeaderView(header);
        mClubAdapter = new ClubListAdapter(this, mClubList);
        lvClubs.setAdapter(mClubAdapter);
        lvClubs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows come first in the list positions. With one header, position 0 gives
                // index -1 and is ignored, and position 1 maps to mClubList.get(0).
                int index = position - lvClubs.getHeaderViewsCount();
                if (index < 0) {
                    return;
                }
                Intent intent = new Intent(ProMatchDetailActivity.this, ClubDetailActivity.class);
                intent.putExtra("extra_club", mClubList.get(index));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        mCompetitionId = getIntent().getStringExtra(EXTRA_ID);
        mUserId = AccountManager.getInstance().getUserInfo().getUserId();

        mMatchDetailModel = new NormalMatchDetailModel();
        mMatchDetailModel.setHttpCallBack(this);
        mAddWatcherModel = new AddWatcherModel();
        mAddWatcherModel.setHttpCallBack(this);

        // These two action strings are the only broadcasts DownloadReceiver reacts to. The
        // registration here is paired with the unregister in onDestroy.
        mDownloadReceiver = new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        filter.addAction("android.intent.action.DOWNLOAD_FAILED");
        registerReceiver(mDownloadReceiver, filter);

        requestData();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_pro_match_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mDownloadReceiver);
    }

    private void requestData() {
        mMatchDetailModel.start(mCompetitionId, null, null, null, null, mUserId);
    }

    private void refreshMatchView(MatchDetail detail) {
        Match match = detail.getCompetition();
        // A null competition leaves the whole header unchanged, including venues, watchers and
        // clubs.
        if (match == null) {
            return;
        }
        tvName.setText(match.getCompetitionName());
        tvTime.setText(DateUtil.formatSQLDate(match.getMatchTime(), "yyyy-MM-dd HH:mm:ss"));
        tvEndTime.setText(DateUtil.formatSQLDate(match.getMatchEndTime(), "yyyy-MM-dd HH:mm:ss"));
        tvStatus.setText(match.getCompetitionCurrentStatus());
        tvDescription.setText(match.getDescription());
        tvHostSponsor.setText(match.getHostSponsor());
        tvHelpSponsor.setText(match.getHelpSponsor());
        tvMoneySponsor.setText(match.getMoneySponsor());

        mDocUrl = match.getDocUrl();
        // An empty URL shows a placeholder, and onClick then ignores taps on tvDoc. Otherwise the
        // label depends on whether this URL's file is already cached.
        if (TextUtils.isEmpty(mDocUrl)) {
            tvDoc.setText("暂无规程");
        } else {
            tvDoc.setText(getDocFile().exists() ? "打开" : "下载查看");
        }

        // Venue views are rebuilt on each refresh, so removing the old ones first keeps a reload
        // from duplicating them.
        llVenue.removeAllViews();
        if (detail.getVunueList() != null) {
            for (Venue venue : detail.getVunueList()) {
                TextView tvVenue = new TextView(this);
                tvVenue.setText(venue.getVenueName());
                llVenue.addView(tvVenue);
            }
        }

        // Null watcher or club lists leave their adapters empty, and the counts then read 0.
        mWatcherList.clear();
        if (detail.getWatchers() != null) {
            mWatcherList.addAll(detail.getWatchers());
        }
        mWatcherAdapter.notifyDataSetChanged();
        tvWatcherNumber.setText(mWatcherList.size() + "人");

        mClubList.clear();
        if (detail.getClubList() != null) {
            mClubList.addAll(detail.getClubList());
        }
        mClubAdapter.notifyDataSetChanged();
        // 专业赛的 MaxNumber 是队伍数
        tvClubNumber.setText(mClubList.size() + "/" + match.getMaxNumber());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_watch_activity_pro_match_detail:
                // On success a toast is shown and the detail is reloaded, so the new watcher
                // appears in the header.
                mAddWatcherModel.start(mCompetitionId, mUserId);
                break;
            case R.id.tv_doc_item_header_pro_match_detail:
                if (TextUtils.isEmpty(mDocUrl)) {
                    return;
                }
                File file = getDocFile();
                // If the file exists it is opened. If it is missing and no download is running, a
                // download starts. If it is missing while one is running, the tap does nothing.
                if (file.exists()) {
                    openFile(file);
                } else if (mDocId == -1) {
                    downloadDoc();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 规程文档的本地文件：临时目录下 url 的 MD5 加 ".doc"
     */
    private File getDocFile() {
        // The same URL always gives the same name, so a file downloaded on an earlier visit is
        // found again. The extension is always ".doc", whatever the URL says.
        return new File(FileManager.getTempFilePath(this), MD5Util.GetMD5Code(mDocUrl) + ".doc");
    }

    /**
     * 下载过程中写入的文件，下载完成后改名为 getDocFile()
     */
    private File getDocTempFile() {
        // A partly written download lives under this name, so getDocFile().exists() stays false
        // until DownloadReceiver renames it.
        return new File(getDocFile().getPath() + ".tmp");
    }

    private void downloadDoc() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mDocUrl));
        // A leftover temp file from an earlier attempt is removed, so the download writes to an
        // empty path.
        getDocTempFile().delete();
        request.setDestinationUri(Uri.fromFile(getDocTempFile()));
        DownloadManager downloadManager = new DownloadManager(getContentResolver(), getPackageName());
        // The returned id is what DownloadReceiver compares against the id in each broadcast.
        mDocId = downloadManager.enqueue(request);
        ToastUtil.showShort(this, "开始下载");
    }

    private void openFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/msword");
        startActivity(intent);
    }

    @Override
    public void onSuccess(int tag, Object result) {
        dismissLoadingDialog();
        if (result == null) {
            return;
        }
        if (tag == mMatchDetailModel.getTag()) {
            MatchDetailResponse response = (MatchDetailResponse) result;
            refreshMatchView(response.getData());
        }
        if (tag == mAddWatcherModel.getTag()) {
            ToastUtil.showShort(this, "围观成功");
            requestData();
        }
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

    /**
     * 规程下载完成后直接打开
     */
    private class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for any other download id return here and leave mDocId unchanged.
            long downloadId = intent.getLongExtra("extra_download_id", -1);
            if (downloadId != mDocId) {
                return;
            }
            // mDocId is reset before the result is handled, so after a failure the next tap on
            // tvDoc can start a new download.
            mDocId = -1;
            if ("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
                File doc = getDocFile();
                // Once renamed, the file matches getDocFile(), so later taps and refreshes open it
                // directly.
                getDocTempFile().renameTo(doc);
                tvDoc.setText("打开");
                openFile(doc);
            } else {
                ToastUtil.showShort(ProMatchDetailActivity.this, "下载失败");
            }
        }
    }
}
