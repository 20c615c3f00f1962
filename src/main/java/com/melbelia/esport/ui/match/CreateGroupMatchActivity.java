/*
 * Runs a form that creates a team match: a name, start and end times, an address, a match type and
 * a group count. The start and end labels share one time popup, and dateTpye tells it which label
 * to fill. The address comes from MapActivity, and members of mClub come from a multi-select
 * screen. The create button checks the fields and then opens ChoosePkClubActivity. When that
 * screen returns, onActivityResult checks the date order, builds the position and member-id
 * strings, and submits through CreateMatchModel. The IHttpCallBack methods show and dismiss the
 * loading dialog and close the screen on success.
 */
package com.melbelia.esport.ui.match;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.NumberPopupWindow;
import com.bigkoo.pickerview.TimePopupWindow;
import com.melbelia.esport.R;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.http.model.CreateMatchModel;
import com.melbelia.esport.http.model.NoticeModel;
import com.melbelia.esport.ui.adapter.TeamAdapter;
import com.melbelia.esport.ui.common.ImageListView;
import com.minolia.amaplib.ui.MapActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.DateUtil;
import com.minolia.devframework.utils.ToastUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 创建团体对抗赛
 */
public class CreateGroupMatchActivity extends BaseActivity implements IHttpCallBack {

    private EditText et_matcn_name;
    private TextView tv_match_time;
    private TextView tv_match_address;
    private EditText et_match_type;
    private TextView et_match_team_number;
    private TextView tv_create_activity_create_group_match;
    private RecyclerView rv_invite_team;
    private ImageView iv_add_club;
    private TextView tv_match_end_time;

    private TeamAdapter teamAdatper;

    /**
     * Stays null until the map screen returns a point. While it is null, the request is sent with
     * an empty position string.
     */
    private PoiItem mPoiItem;

    private TimePopupWindow mTimePop;

    private NumberPopupWindow mPersonNumPop;

    private Date mStartDate;

    private Date mEndDate;

    private ArrayList<Person> teamList;

    private CreateMatchModel mCreateMatchModel;

    private NoticeModel mNoticeModel;

    private int dateTpye = 1; // 1为开始时间 2为结束时间

    private ImageListView mImgListView; // 参赛人员头像列表

    /**
     * Gets rebuilt from mJoinPersonPorList on every call to setJoinPersonPortrait, so it is never
     * edited in place.
     */
    private String[] images = {};

    private ArrayList<String> mJoinPersonPorList = new ArrayList<>(); // 参赛人员头像，用于展示

    private ArrayList<String> mJoinPersonIdList = new ArrayList<>(); // 参赛人员id

    private Club mClub;

    /**
     * Tags the return from the opponent-club picker, and that return is what triggers the create
     * request.
     */
    private final int REQUEST_CLUB = 10000;

    /**
     * Tags the return from the club member picker.
     */
    private final int REQUEST_SELECT_PERSON = 101;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_create_group_match;
    }

    @Override
    protected void initView() {
        setTitle(R.string.fight_space);

        et_matcn_name = (EditText) findViewById(R.id.et_match_name);
        tv_match_time = (TextView) findViewById(R.id.tv_match_time);
        tv_match_address = (TextView) findViewById(R.id.tv_match_address);
        et_match_type = (EditText) findViewById(R.id.et_match_type);
        et_match_team_number = (TextView) findViewById(R.id.et_match_team_number);
        tv_create_activity_create_group_match = (TextView) findViewById(R.id.tv_create_activity_create_group_match);
        rv_invite_team = (RecyclerView) findViewById(R.id.rv_invite_team);

        iv_add_club = (ImageView) findViewById(R.id.iv_add_club);
        iv_add_club.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // With no club passed in through extra_item, the member picker cannot open and the
                // tap does nothing.
                if (mClub != null) {
                    Intent i = new Intent(CreateGroupMatchActivity.this, ClubMemberMultiSelectActivity.class);
                    i.putExtra("extra_list", mClub.getClubId());
                    // Sends the ids already chosen, so the picker receives the current selection.
                    i.putStringArrayListExtra("extra_select_list_id", mJoinPersonIdList);
                    startActivityForResult(i, REQUEST_SELECT_PERSON);
                }
            }
        });

        // One popup serves both date labels. Each label sets dateTpye before showing it, so the
        // shared listener knows which label and field to update.
        mTimePop = new TimePopupWindow(this, TimePopupWindow.Type.ALL);
        mTimePop.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (dateTpye == 1) {
                    // mStartDate is stored only when the check passes. A start rejected for being
                    // after the end leaves both mStartDate and the label as they were.
                    if (mEndDate != null && mEndDate.before(date)) {
                        ToastUtil.showShort(CreateGroupMatchActivity.this, "时间不能晚于结束日期");
                    } else {
                        mStartDate = date;
                        tv_match_time.setText(DateUtil.format(date));
                    }
                } else if (dateTpye == 2) {
                    mEndDate = date;
                    tv_match_end_time.setText(DateUtil.format(date));
                }
            }
        });
        tv_match_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTpye = 1;
                mTimePop.showAtLocation(tv_match_time, Gravity.BOTTOM, 0, 0, new Date());
            }
        });

        // The team list starts with one blank Person, which gives the horizontal list a single
        // entry.
        teamList = new ArrayList<>();
        teamList.addAll(createPeople(1));
        teamAdatper = new TeamAdapter(this, teamList);

        et_match_team_number.setText("1组");
        mPersonNumPop = new NumberPopupWindow(this, "组");
        // Limits the group count to the range 1 to 10, and the label is shown with the 组 suffix,
        // for example "3组".
        mPersonNumPop.setNumberData(1, 10);
        mPersonNumPop.setNumPickerListener(new NumberPopupWindow.NumPickerListener() {
            @Override
            public void onNumberPick(String num, int position) {
                et_match_team_number.setText(num + "组");
            }
        });
        et_match_team_number.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        tv_match_address.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(CreateGroupMatchActivity.this, MapActivity.class), 500);
            }
        });

        tv_create_activity_create_group_match.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks every required label before the opponent-club picker opens. With no
                // mClub, a valid form still does not open the picker.
                if (!checkData()) {
                    ToastUtil.showShort(CreateGroupMatchActivity.this, R.string.check_data_enough);
                    return;
                } else if (mClub != null) {
                    Intent i = new Intent(CreateGroupMatchActivity.this, ChoosePkClubActivity.class);
                    i.putExtra("extra_club_id", mClub.getClubId());
                    startActivityForResult(i, REQUEST_CLUB);
                }
            }
        });

        tv_match_end_time = (TextView) findViewById(R.id.tv_match_end_time);
        tv_match_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateTpye = 2;
                // The end picker opens at the start date. If no start is set yet, mStartDate
                // becomes the current time, even though the start label stays empty until the user
                // picks one.
                if (mStartDate == null) {
                    mStartDate = new Date();
                }
                mTimePop.showAtLocation(tv_match_end_time, Gravity.BOTTOM, 0, 0, mStartDate);
            }
        });

        mImgListView = (ImageListView) findViewById(R.id.img_club_list_view);
    }

    /**
     * Returns len new default Person objects, for example 1 gives a list with one blank entry.
     */
    public List<Person> createPeople(int len) {
        List<Person> people = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            Person person = new Person();
            people.add(person);
        }
        return people;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The address label joins the city, district and title with no separator. mPoiItem is kept
        // so its coordinates can be sent later.
        if (requestCode == 500 && resultCode == RESULT_OK) {
            mPoiItem = data.getParcelableExtra("result_location");
            tv_match_address.setText(mPoiItem.getCityName() + mPoiItem.getAdName() + mPoiItem.getTitle());
        }
        if (requestCode == REQUEST_SELECT_PERSON && resultCode == RESULT_OK) {
            ArrayList<String> tempJoinPersonIDList = data
                    .getStringArrayListExtra("extra_select_list_id");
            ArrayList<String> tempJoinPersonPorList = data
                    .getStringArrayListExtra("extra_select_list_por");
            // An empty or missing id list leaves the earlier selection as it is, so backing out of
            // the picker does not clear the chosen members.
            if (tempJoinPersonIDList != null && tempJoinPersonIDList.size() > 0) {
                mJoinPersonPorList.clear();
                mJoinPersonIdList.clear();
                // Both lists are cleared and refilled together, so the portrait at index k belongs
                // to the id at index k.
                mJoinPersonPorList.addAll(tempJoinPersonPorList);
                mJoinPersonIdList.addAll(tempJoinPersonIDList);
                setJoinPersonPortrait();
            }
        }
        // Runs for every result code. A cancelled or empty pick still goes ahead and submits with
        // selectClubId as "".
        if (requestCode == REQUEST_CLUB) {
            String selectClubId = "";
            if (resultCode == RESULT_OK) {
                Club club = (Club) data.getSerializableExtra("extra_select_pk_club");
                if (club != null)
                    selectClubId = club.getClubId();
            }
            // A start after the end, or times that will not parse, stops the request here, after
            // the opponent has already been picked.
            if (checkDate(tv_match_time.getText().toString(), tv_match_end_time.getText().toString().trim())) {
                ToastUtil.showShort(this, R.string.check_date);
                return;
            }
            UserInfo mInfo = AccountManager.getInstance().getUserInfo();
            String position = "";
            if (mPoiItem != null) {
                // Puts longitude first, then latitude, joined by a comma. For example, lon 113.2
                // and lat 23.1 give "113.2,23.1".
                position = mPoiItem.getLatLonPoint().getLongitude() + "" + "," + "" + mPoiItem.getLatLonPoint().getLatitude();
            }
            String userIdList = "";
            // Adds a comma after every id and then trims the last one. For example, ids 7 and 9
            // become "7,9," and then "7,9". With no ids the string stays empty.
            for (int i = 0; i < mJoinPersonIdList.size(); i++) {
                userIdList += mJoinPersonIdList.get(i) + ",";
            }
            if (userIdList.length() > 0) {
                userIdList = userIdList.substring(0, userIdList.length() - 1);
            }
            // Sends the type label 业余赛, the form fields, the position, the trimmed end time, the
            // joined member ids, the id of the club passed in and the id of the club picked as
            // opponent.
            mCreateMatchModel.start(
                    "业余赛",
                    et_matcn_name.getText().toString(),
                    mInfo.getUserId(),
                    tv_match_time.getText().toString(),
                    et_match_type.getText().toString(),
                    tv_match_address.getText().toString(),
                    position,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    tv_match_end_time.getText().toString().trim(),
                    userIdList, mClub.getClubId(), selectClubId);
        }
        // Runs after the request codes are handled, unless the date check returned early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies the portrait list into a new array of the same size and passes it to the image row
     * with a circle style and a placeholder image.
     */
    public void setJoinPersonPortrait() {
        images = new String[mJoinPersonPorList.size()];
        for (int k = 0; k < mJoinPersonPorList.size(); k++) {
            images[k] = mJoinPersonPorList.get(k);
        }
        mImgListView.displayImagesNew(images, ImageListView.Type.Circle, R.mipmap.me_page_select_personal_head_button);
    }

    /**
     * Depends on views and the adapter that initView creates, so it must run after initView.
     */
    @Override
    protected void initData() {
        mClub = (Club) getIntent().getSerializableExtra("extra_item");
        // mJoinPersonPorList is still empty at this point, so the image row receives an empty
        // array.
        setJoinPersonPortrait();
        mCreateMatchModel = new CreateMatchModel();
        mCreateMatchModel.setHttpCallBack(this);
        mNoticeModel = new NoticeModel();
        mNoticeModel.setHttpCallBack(CreateGroupMatchActivity.this);

        // Attaches the adapter that initView built from teamList.
        refreshTeam();
    }

    /**
     * Sets a horizontal layout manager and the adapter, then refreshes the list. Calling it again
     * replaces the layout manager.
     */
    public void refreshTeam() {
        LinearLayoutManager mgr = new LinearLayoutManager(this);
        mgr.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_invite_team.setLayoutManager(mgr);
        rv_invite_team.setAdapter(teamAdatper);
        teamAdatper.notifyDataSetChanged();
    }

    /**
     * True only when the name, start, end, address, match type and group count labels are all
     * non-empty.
     */
    private boolean checkData() {
        return !(TextUtils.isEmpty(et_matcn_name.getText()) || TextUtils.isEmpty(tv_match_time.getText())
                || TextUtils.isEmpty(tv_match_end_time.getText()) || TextUtils.isEmpty(tv_match_address.getText())
                || TextUtils.isEmpty(et_match_type.getText().toString()) || TextUtils.isEmpty(et_match_team_number
                .getText()));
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
            if (dt1.getTime() - dt2.getTime() > 0) {
                b = true;
            } else {
                b = false;
            }
        } catch (Exception exception) {
        }
        return b;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        dismissLoadingDialog();
        // The dialog is dismissed before the null check, so it closes even when the result is
        // dropped.
        if (result == null)
            return;
        // Only the create request's tag shows the success toast and closes the screen.
        if (tag == mCreateMatchModel.getTag()) {
            ToastUtil.showShort(CreateGroupMatchActivity.this, "创建成功");
            finish();
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        // Shows the server's message as given, whatever the request tag.
        dismissLoadingDialog();
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void onPreLoad(int tag) {
        showLoadingDialog();
    }
}
