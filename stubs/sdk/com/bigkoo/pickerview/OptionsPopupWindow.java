package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Replacement of the options picker popup (Android-PickerView) for this project: one wheel of
 * the texts given to setPicker; "确定" reports the picked position as options1 (the second and
 * third columns do not exist here and are reported as 0).
 */
public class OptionsPopupWindow extends PickerPopupWindow {

    private final NumberPicker mWheel;
    private OnOptionsSelectListener mListener;

    public OptionsPopupWindow(Context context) {
        super(context);
        mWheel = addWheel(0, 0, null);
    }

    public void setPicker(ArrayList<String> options) {
        // The old texts are dropped first so a longer list never meets a smaller range.
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(Math.max(options.size() - 1, 0));
        mWheel.setDisplayedValues(options.isEmpty() ? null : options.toArray(new String[0]));
        mWheel.setValue(0);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onConfirm() {
        if (mListener != null) {
            mListener.onOptionsSelect(mWheel.getValue(), 0, 0);
        }
        dismiss();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
