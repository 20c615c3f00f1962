/*
 * Lets the user book time slots at a stadium over seven days starting today, with one
 * SpaceDataDetailFragment per day switched by a row of seven radio buttons. initData relies on
 * mRbArr from initView to label the tabs, so initView must run first; the stadium itself comes
 * from the intent. showPopupWindow stores the slot being booked in mSpaceBookInfo and opens a
 * half/full/cancel popup. A half or full choice stamps the slot with the current page's date and
 * area, appends it to mSpaceBookInfoList and adjusts the running total held as text in mTvMoney.
 * Submitting serializes the list and sends it through SpacePlaceOrderModel, and a successful reply
 * closes the activity.
 */
package com.melbelia.esport.ui.communities;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.view.ActionMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melbelia.esport.R;
import com.melbelia.esport.common.BundleKey;
import com.melbelia.esport.entity.SpaceBookInfo;
import com.melbelia.esport.entity.Stadium;
import com.melbelia.esport.entity.orderItems;
import com.melbelia.esport.http.model.SpacePlaceOrderModel;
import com.melbelia.esport.http.response.SpacePlaceOrderResponse;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.FragmentUtils;
import com.minolia.devframework.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能简述
 * <p>
 * 预定场地
 */
public class BookSpaceActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {
    /**
     * Log tag for the calculation error and for each serialized order item.
     */
    private String TAG = "BookSpaceActivity";
    /**
     * Seven entries from dateToWeek; index i is the same day as mRbArr[i] and mFragmentList[i].
     */
    private List<DateAndWeekInfo> mDateList;
    private TextView mTvMoney;
    /**
     * Ordered like the PAGE_* indices so initData can label button i with day i.
     */
    private RadioButton mRbArr[];
    private RadioButton mRbOne, mRbTwo, mRbThree, mRbFour, mRbFive, mRbSix, mRbSeven;
    //存储七天的fragment
    private ArrayList<SpaceDataDetailFragment> mFragmentList = new ArrayList<>();
    /**
     * Indices 0 to 6 into mFragmentList, mDateList and mRbArr, not view ids.
     */
    private int PAGE_ONE = 0, PAGE_TWO = 1, PAGE_THREE = 2, PAGE_FOUR = 3, PAGE_FIVE = 4, PAGE_SIX = 5, PAGE_SEVEN = 6;
    /**
     * Index of the visible day; the half and full handlers use it to pick the order date.
     */
    private int mCurrentPage = PAGE_ONE;
    /**
     * A new popup is built on every showPopupWindow call, and this field always points at the
     * latest one.
     */
    private PopupWindow mPopupWindow;
    /**
     * Set to null again when the popup is dismissed or a price calculation fails, so the half and
     * full handlers do nothing while it is null.
     */
    private SpaceBookInfo mSpaceBookInfo;  //当前选中的时间段

    /**
     * Public and mutable; entries are only appended here, so picking the same slot twice adds it
     * twice.
     */
    public ArrayList<SpaceBookInfo> mSpaceBookInfoList = new ArrayList<SpaceBookInfo>();   //选中的所有时间段

    /**
     * Values for the type argument of setMoneyText; any other value leaves the total unchanged.
     */
    static final int TYPE_MONEY_ADD = 1;
    static final int TYPE_MONEY_REMOVE = 2;

    private SpacePlaceOrderModel mSpacePlaceOrderModel;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_book_space;
    }

    @Override
    protected void initView() {

        // Maps each checked button id to its page index, so the button ids and the PAGE_* values
        // must stay paired.
        RadioGroup mRadioGroup = (RadioGroup) findViewById(R.id.rg_tab);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_one:
                        changePage(PAGE_ONE);
                        break;
                    case R.id.rb_two:
                        changePage(PAGE_TWO);
                        break;
                    case R.id.rb_three:
                        changePage(PAGE_THREE);
                        break;
                    case R.id.rb_four:
                        changePage(PAGE_FOUR);
                        break;
                    case R.id.rb_five:
                        changePage(PAGE_FIVE);
                        break;
                    case R.id.rb_six:
                        changePage(PAGE_SIX);
                        break;
                    case R.id.rb_seven:
                        changePage(PAGE_SEVEN);
                        break;
                }
            }
        });
        // Holds the running total as text; setMoneyText parses it back with Double.valueOf, so
        // only numbers may ever be written into it.
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        findViewById(R.id.tv_submit_book).setOnClickListener(this);
        mRbOne = (RadioButton) findViewById(R.id.rb_one);
        mRbTwo = (RadioButton) findViewById(R.id.rb_two);
        mRbThree = (RadioButton) findViewById(R.id.rb_three);
        mRbFour = (RadioButton) findViewById(R.id.rb_four);
        mRbFive = (RadioButton) findViewById(R.id.rb_five);
        mRbSix = (RadioButton) findViewById(R.id.rb_six);
        mRbSeven = (RadioButton) findViewById(R.id.rb_seven);
        mRbArr = new RadioButton[]{mRbOne, mRbTwo, mRbThree, mRbFour, mRbFive, mRbSix, mRbSeven};
        mTvMoney.setText("0");

        // Registering this activity as the callback routes the order reply to onSuccess, onFail
        // and onPreLoad.
        mSpacePlaceOrderModel = new SpacePlaceOrderModel();
        mSpacePlaceOrderModel.setHttpCallBack(this);
    }

    @Override
    protected void initData() {
        // A missing stadium extra leaves this null, and getStadiumName then throws.
        Stadium mStadium = (Stadium) getIntent().getSerializableExtra(BundleKey.KEY_STADIUN_INFO);
        setTitle(mStadium.getStadiumName());
        mDateList = dateToWeek(new Date());
        for (int i = 0; i < mDateList.size(); i++) {
            String date = mDateList.get(i).date;
            // Dates are "yyyy-MM-dd", so substring(5) drops the year and its hyphen and leaves
            // "MM-dd" for the tab label above the weekday.
            if (date != null && date.length() > 4) {  //切割一下月份日期
                date = date.substring(5, date.length());
            }
            mRbArr[i].setText(date + "\n" + mDateList.get(i).week);
            // Each fragment gets the full, untrimmed date; only the label is shortened.
            mFragmentList.add(new SpaceDataDetailFragment(mStadium, mDateList.get(i).date));
        }
        // Only the first day is attached now; changePage adds the other fragments the first time
        // their tab is chosen.
        FragmentUtils.add(getSupportFragmentManager(), mFragmentList.get(PAGE_ONE), R.id.container);

    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
        super.onSupportActionModeStarted(mode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_book:   //点击提交预约
                // The total is shown before the list is checked, so it appears even when nothing
                // is selected.
                ToastUtil.showShort(this, "总价：" + mTvMoney.getText().toString().trim() + "元");
                ArrayList<String> mBookList = new ArrayList<>();
                Gson gson = new Gson();
                // Each slot becomes its own JSON string of orderItems, with the area turned into a
                // string, and the list of those strings is serialized again, so the request
                // carries an array of JSON strings rather than an array of objects.
                if (mSpaceBookInfoList != null && mSpaceBookInfoList.size() > 0) {
                    for (SpaceBookInfo info : mSpaceBookInfoList) {
                        Log.e(TAG, "aa=" + gson.toJson(new orderItems(info.getSkuId(), info.getSiteArea() + "", info.getOrderDate())));
                        mBookList.add(gson.toJson(new orderItems(info.getSkuId(), info.getSiteArea() + "", info.getOrderDate())));
                    }
                    mSpacePlaceOrderModel.start("1", gson.toJson(mBookList));
                    // The dialog is dismissed in onSuccess, onFail and onPreLoad.
                    showLoadingDialog();
                } else {
                    ToastUtil.showShort(this, "请至少选择一个场地！");
                }
                break;
            case R.id.tv_half:  //选择了半场预约
                // The area is set to 1 before setMoneyText because the price is chosen from the
                // area; the current day's fragment is refreshed so it shows the new booking.
                if (mSpaceBookInfo != null) {
                    mSpaceBookInfo.setOrderDate(mDateList.get(mCurrentPage).date);
                    mSpaceBookInfo.setSiteArea(1);
                    addSpaceBookInfo(mSpaceBookInfo);
                    setMoneyText(mSpaceBookInfo, TYPE_MONEY_ADD);
                    mFragmentList.get(mCurrentPage).notifyDataChanged();
                }
                // Dismissing fires the listener from showPopupWindow, which clears mSpaceBookInfo.
                mPopupWindow.dismiss();
                break;
            case R.id.tv_full:   //选择了全场预约
                if (mSpaceBookInfo != null) {
                    // A surplus of 1 means only half the field is left; returning early keeps the
                    // popup open so the user can still choose half.
                    if (mSpaceBookInfo.getSurplus() == 1) {
                        ToastUtil.showShort(this, "抱歉，只剩半场了");
                        return;
                    }
                    // Must come before setMoneyText, since any area other than 1 is priced at the
                    // full price.
                    mSpaceBookInfo.setSiteArea(2);
                    setMoneyText(mSpaceBookInfo, TYPE_MONEY_ADD);
                    mSpaceBookInfo.setOrderDate(mDateList.get(mCurrentPage).date);
                    addSpaceBookInfo(mSpaceBookInfo);
                    mFragmentList.get(mCurrentPage).notifyDataChanged();
                }
                mPopupWindow.dismiss();
                break;
            case R.id.tv_cancle://选择了取消
                // Guards the case where no popup has been shown yet.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * 更新总价，出错时重置所有选择
     *
     * @param spaceBookInfo
     * @param type
     */
    public void setMoneyText(SpaceBookInfo spaceBookInfo, int type) {  //type==1时相加，type==2时相减
        // Example: total "0", area 1, half price 50 and TYPE_MONEY_ADD give 0.0 + 50, written back
        // as "50.0", which Double.valueOf parses again on the next call; TYPE_MONEY_REMOVE
        // subtracts the same way.
        try {
            int price;
            if (spaceBookInfo.getSiteArea() == 1) {
                price = spaceBookInfo.getHalfPrice();
            } else {
                price = spaceBookInfo.getFullPrice();
            }
            if (type == TYPE_MONEY_ADD) {
                mTvMoney.setText((Double.valueOf(mTvMoney.getText().toString().trim()) + price) + "");
            } else if (type == TYPE_MONEY_REMOVE) {
                mTvMoney.setText((Double.valueOf(mTvMoney.getText().toString().trim()) - price) + "");
            }
        } catch (Exception e) {
            Log.e(TAG, "e=" + e.getMessage());
            ToastUtil.showShort(this, "抱歉，计算有误！");
            //纠错提示
            mSpaceBookInfoList.clear();
            mSpaceBookInfo = null;
            mTvMoney.setText("0");
            for (SpaceDataDetailFragment fragment : mFragmentList) {
                fragment.notifyDataChanged();
            }


        }


    }


    /**
     * 获得从指定日期起七天的日期（yyyy-MM-dd）和星期
     *
     * @param mdate
     * @return
     */
    public List<DateAndWeekInfo> dateToWeek(Date mdate) {
        // The weekday name from "EEEE" follows the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfWeeks = new SimpleDateFormat("EEEE");
        Date fdate;
        List<DateAndWeekInfo> list = new ArrayList<>();
        mdate.getDay();
        for (int a = 0; a < 7; a++) {
            fdate = new Date();
            // Adds a whole 86,400,000 ms per step; a is at most 6, so the int product 518,400,000
            // does not overflow.
            fdate.setTime(mdate.getTime() + (a * 24 * 60 * 60 * 1000));
            String day = sdf.format(fdate);
            String week = sdfWeeks.format(fdate);
            // Inserting at index a matches the loop order, so entry a is the day a days after
            // mdate.
            list.add(a, new DateAndWeekInfo(day, week));
        }
        return list;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        dismissLoadingDialog();
        // Only the order model's tag finishes the activity; other tags are ignored apart from
        // closing the dialog.
        if (tag == mSpacePlaceOrderModel.getTag()) {
            SpacePlaceOrderResponse response = (SpacePlaceOrderResponse) result;
            ToastUtil.showShort(this, "生成订单成功");
            finish();
        }
    }

    @Override
    public void onFail(int tag, int code, String errorMsg) {
        dismissLoadingDialog();
        // The activity stays open with the selections kept, so the user can submit again.
        ToastUtil.showShort(this, "生产订单失败");
    }

    @Override
    public void onPreLoad(int tag) {
        dismissLoadingDialog();
    }

    /**
     * Choosing the visible tab again calls the fragment's onResume directly; otherwise the current
     * fragment is hidden, and the target is shown if already attached or added if not, before
     * mCurrentPage is updated.
     */
    private void changePage(int page) {
        Fragment fragment = mFragmentList.get(page);
        if (mCurrentPage == page) {
            fragment.onResume();
        } else {
            FragmentUtils.hide(getSupportFragmentManager(), mFragmentList.get(mCurrentPage));
            if (fragment.isAdded()) {
                FragmentUtils.show(getSupportFragmentManager(), fragment);
            } else {
                FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.container);
            }
            mCurrentPage = page;
        }
    }


    /**
     * Public so a caller can pass in the slot to book; the popup fills the screen, takes focus,
     * and sends its three buttons to onClick.
     */
    public void showPopupWindow(SpaceBookInfo spaceBookInfo) {
        this.mSpaceBookInfo = spaceBookInfo;
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popwindow_book_space, null);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        // 设置按钮的点击事件
        contentView.findViewById(R.id.tv_half).setOnClickListener(this);
        contentView.findViewById(R.id.tv_full).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancle).setOnClickListener(this);
        // A translucent ARGB colour drawn behind the popup's content.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        mPopupWindow.setBackgroundDrawable(dw);
        // Returning false lets every touch reach the popup's own views as usual.
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        mPopupWindow.showAtLocation((View) findViewById(R.id.ll_main),
                Gravity.BOTTOM, 0, 0);
        // Clearing the slot on dismiss stops a later half or full click from reusing an earlier
        // slot.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSpaceBookInfo = null;
            }
        });
    }

    /**
     * One day from dateToWeek: the "yyyy-MM-dd" date and the weekday name.
     */
    class DateAndWeekInfo {
        String date;
        String week;

        public DateAndWeekInfo(String date, String week) {
            this.date = date;
            this.week = week;
        }
    }

    /**
     * Appends without checking for duplicates.
     */
    public void addSpaceBookInfo(SpaceBookInfo mSpaceBookInfo) {
        mSpaceBookInfoList.add(mSpaceBookInfo);
    }

    /**
     * Removes the first element equal to the argument, judged by SpaceBookInfo's equals.
     */
    public void removeSpaceBookInfo(SpaceBookInfo mSpaceBookInfo) {
        mSpaceBookInfoList.remove(mSpaceBookInfo);
    }

    /**
     * Returns the live list itself, so a caller's changes alter what gets submitted.
     */
    public ArrayList<SpaceBookInfo> getSpaceBookedInfoList() {
        return mSpaceBookInfoList;
    }
}
