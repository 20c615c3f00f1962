/*
 * Red rounded label with white text that sits in a corner of another view and hides itself while
 * its text is empty. setTargetView puts it over the target. If the target's parent is a
 * FrameLayout, the badge goes straight into it; otherwise a new FrameLayout takes the target's
 * index and params and holds both. A target without a parent is handled once it attaches to a
 * window.
 */
package com.minolia.devframework.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minolia.devframework.utils.DimenUtils;

/**
 * 角标：贴在目标View一角的红底白字小标签，文字为空时隐藏
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        int padding = DimenUtils.dip2px(context, 5);
        // Uses FrameLayout params from the start because setBadgeGravity casts to them and
        // attachTo always adds the badge to a FrameLayout.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setPadding(padding, 0, padding, 0);
        setMinWidth(DimenUtils.dip2px(context, 16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(DimenUtils.dip2px(context, 8));
        setBackground(background);
        // Hidden until setText gives it non-empty text.
        setVisibility(View.GONE);
    }

    /**
     * 设置角标在目标View上的位置，如 Gravity.TOP|Gravity.RIGHT
     */
    public void setBadgeGravity(int gravity) {
        // The cast holds as long as the params set in the constructor are still in place.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // setText(CharSequence) ends here too, so each change updates visibility: "" hides the
        // badge and "3" shows it.
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * 把角标贴到目标View上：目标的父布局是FrameLayout时直接加入，否则用一个FrameLayout在原位置包住目标和角标。
     * 目标还没有父布局时（如在目标的构造方法中调用），等它显示到窗口上后再贴
     */
    public void setTargetView(final View target) {
        // Leaving any earlier parent first lets one badge be moved to another target.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target.getParent() instanceof ViewGroup) {
            attachTo(target);
            return;
        }
        target.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // One-shot: the listener removes itself so later re-attaches do not run it again.
                target.removeOnAttachStateChangeListener(this);
                // Posted so the parent is not changed while it is dispatching the attach.
                target.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again when it runs, since the badge may have been attached
                        // meanwhile or the target may have lost its parent.
                        if (getParent() == null && target.getParent() instanceof ViewGroup) {
                            attachTo(target);
                        }
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void attachTo(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        // Index and params are read before removal so the wrapper takes the target's exact slot.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);

        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
        parent.addView(container, index, targetParams);
    }
}
