package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * Replacement of the number picker popup (Android-PickerView style) for this project: one wheel
 * of the numbers set with setNumberData, followed by the unit; "确定" reports the number as text
 * and its position in the range.
 */
public class NumberPopupWindow extends PickerPopupWindow {

    private final NumberPicker mWheel;
    private NumPickerListener mListener;

    public NumberPopupWindow(Context context) {
        this(context, null);
    }

    public NumberPopupWindow(Context context, String unit) {
        super(context);
        mWheel = addWheel(0, 0, unit);
    }

    /**
     * The wheel runs from start to end, both included, and opens at start.
     */
    public void setNumberData(int start, int end) {
        mWheel.setMinValue(start);
        mWheel.setMaxValue(end);
        mWheel.setValue(start);
    }

    public void setNumPickerListener(NumPickerListener listener) {
        mListener = listener;
    }

    @Override
    protected void onConfirm() {
        int value = mWheel.getValue();
        if (mListener != null) {
            mListener.onNumberPick(String.valueOf(value), value - mWheel.getMinValue());
        }
        dismiss();
    }

    public interface NumPickerListener {
        void onNumberPick(String number, int position);
    }
}
