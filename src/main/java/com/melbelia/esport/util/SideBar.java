/*
 * Draws the A–Z and "#" index as equal vertical slots and turns touches into letters. A touch's y
 * position picks a slot; the listener hears a letter only when the slot changes, and lifting the
 * finger clears the highlight.
 */
package com.melbelia.esport.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧的A-Z字母索引条，触摸到的字母通过监听回调出去
 */
public class SideBar extends View {

	/**
	 * 27 slots; their order here is their order on screen.
	 */
	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/**
	 * -1 means no letter is highlighted.
	 */
	private int choose = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer division; for example, a height of 540 gives 20 px slots and 14 px text, and any
		// remainder stays blank at the bottom.
		int singleHeight = height / LETTERS.length;
		paint.setTextSize(singleHeight * 0.7f);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#FF8C1A") : Color.DKGRAY);
			float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
			// The baseline sits at the bottom of slot i.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// For example, y = 100 on a 540 px bar gives 100 / 540 × 27 = 5, which is "F".
		int c = (int) (event.getY() / getHeight() * LETTERS.length);
		// Lifting the finger clears the highlight without a callback.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			choose = -1;
		} else if (c != choose && c >= 0 && c < LETTERS.length) {
			choose = c;
			if (onTouchingLetterChangedListener != null) {
				onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
			}
		}
		invalidate();
		// Consumes every event, so the bar keeps receiving the rest of the gesture.
		return true;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
