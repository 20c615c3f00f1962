package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

/**
 * Replacement of the date/time picker popup (Android-PickerView) for this project: wheels for
 * year, month and day, plus hour and minute for Type.ALL; they open at today or at the date given
 * to showAtLocation. "确定" reports the picked date (a day past the month's end becomes its last
 * day). With setmCheckForAge(true) a date after today is refused with a toast, as for a birthday.
 */
public class TimePopupWindow extends PickerPopupWindow {

    public enum Type {
        ALL, YEAR_MONTH_DAY
    }

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private NumberPicker mHour;
    private NumberPicker mMinute;
    private boolean mCheckForAge;
    private OnTimeSelectListener mListener;

    public TimePopupWindow(Context context, Type type) {
        super(context);
        mYear = addWheel(1900, 2100, "年");
        mMonth = addWheel(1, 12, "月");
        mDay = addWheel(1, 31, "日");
        if (type == Type.ALL) {
            mHour = addWheel(0, 23, "时");
            mMinute = addWheel(0, 59, "分");
        }
        setDate(new Date());
    }

    public void setmCheckForAge(boolean checkForAge) {
        mCheckForAge = checkForAge;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    /**
     * Shows the popup with the wheels set to the given date.
     */
    public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
        setDate(date);
        showAtLocation(parent, gravity, x, y);
    }

    private void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mYear.setValue(calendar.get(Calendar.YEAR));
        mMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        mDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        if (mHour != null) {
            mHour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
            mMinute.setValue(calendar.get(Calendar.MINUTE));
        }
    }

    @Override
    protected void onConfirm() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(mDay.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (mHour != null) {
            calendar.set(Calendar.HOUR_OF_DAY, mHour.getValue());
            calendar.set(Calendar.MINUTE, mMinute.getValue());
        }
        Date date = calendar.getTime();
        if (mCheckForAge && date.after(new Date())) {
            Toast.makeText(mContext, "出生日期不能晚于今天", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mListener != null) {
            mListener.onTimeSelect(date);
        }
        dismiss();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
