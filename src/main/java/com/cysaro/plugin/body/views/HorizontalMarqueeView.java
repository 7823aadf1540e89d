/*
 * A horizontal scroll view holding one single-line TextView that it moves in an endless linear
 * marquee. The constructor reads text, colors, text size, duration in seconds and direction flags
 * from styled attributes, then builds the text view. startMarquee runs when the view is attached
 * and whenever its size changes; it cancels any earlier animator and does nothing until the view
 * has a nonzero size. Detaching cancels the running animator. Touches are passed to a
 * MarqueeTouchListener built with this view.
 */
package com.cysaro.plugin.body.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.cysaro.plugin.R;

import app.widget.MarqueeTouchListener;

public class HorizontalMarqueeView extends HorizontalScrollView {
    /* 跑马灯效果参数 */
    public boolean animUp;
    public boolean animDown;
    public boolean animLeft;
    public boolean animRight;
    /**
     * Duration in milliseconds; both the attribute and setAnimDuration take seconds and multiply
     * by 1000.
     */
    public int animDuration;
    public TextView textView;
    public String text;
    public int textColor;// 字体颜色
    public int backgroundColor;//背景颜色
    public int textSize; // 字体大小
    public ObjectAnimator marqueeAnimator;


    public HorizontalMarqueeView(Context context) {
        this(context, null);
    }

    /**
     * 创建跑马灯效果
     *
     * @return objectAnimator 跑马灯动画
     */
    private ObjectAnimator createAnimator() {
        // The first enabled flag wins, in the order right, left, up, down; with none set it
        // returns null. Right runs translationX from minus the text width to the view width: with
        // width 500 and text 200, from -200 to 500. Left runs the same range reversed. Up runs
        // translationY from -height to height plus text height, and down reverses that.
        ObjectAnimator objectAnimator = null;
        if (animRight) {
            objectAnimator = ObjectAnimator.ofFloat(textView, "translationX",
                    -textView.getMeasuredWidth(), getWidth());
        } else if (animLeft) {
            objectAnimator = ObjectAnimator.ofFloat(textView, "translationX",
                    getWidth(), -textView.getMeasuredWidth());
        } else if (animUp) {
            objectAnimator = ObjectAnimator.ofFloat(textView, "translationY",
                    -getHeight(), getHeight() + textView.getMeasuredHeight());
        } else if (animDown) {
            objectAnimator = ObjectAnimator.ofFloat(textView, "translationY",
                    getHeight() + textView.getMeasuredHeight(), -getHeight());

        }
        return objectAnimator;
    }

    /**
     * 设置view属性
     */
    private void setupView() {
        // Runs after the attributes are read, so the text view gets the parsed values; textSize is
        // taken as sp, and the text view fills the width, wraps its height and is centered
        // vertically.
        setHorizontalScrollBarEnabled(false);
        textView = new TextView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setTextColor(textColor);
        textView.setText(text);
        textView.setMaxLines(1);
        textView.setBackgroundColor(backgroundColor);
        params.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(params);
        addView(textView);
        setOnTouchListener(new MarqueeTouchListener(this));
    }

    public HorizontalMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalMarqueeView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Falls back to the def_and_text_layout style; the loop visits only indices that have a
        // value.
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.AndTextViewLayout, defStyleAttr, R.style.def_and_text_layout);

        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);

            if (attr == R.styleable.AndTextViewLayout_and_text_color) {
                textColor = a.getColor(attr, 0);
            } else if (attr == R.styleable.AndTextViewLayout_and_text_size) {
                // Read as a plain integer, later used as sp.
                textSize = a.getInteger(attr, 0);
            } else if (attr == R.styleable.AndTextViewLayout_and_text_background_color) {
                backgroundColor = a.getColor(attr, 0);
            } else if (attr == R.styleable.AndTextViewLayout_and_text_anim_duration_second) {
                animDuration = a.getInteger(attr, 0) * 1000;
            } else if (attr == R.styleable.AndTextViewLayout_and_text_anim_up) {
                animUp = a.getBoolean(attr, false);
            } else if (attr == R.styleable.AndTextViewLayout_and_text_anim_down) {
                animDown = a.getBoolean(attr, false);
            } else if (attr == R.styleable.AndTextViewLayout_and_text_anim_left) {
                animLeft = a.getBoolean(attr, false);
            } else if (attr == R.styleable.AndTextViewLayout_and_text_anim_right) {
                // The true fallback applies only when this attribute is present; if it is absent,
                // animRight stays false.
                animRight = a.getBoolean(attr, true);
            } else if (attr == R.styleable.AndTextViewLayout_and_text_desc) {
                text = a.getString(attr);
            }
        }
        // Recycled before setupView, which uses the fields rather than the typed array.
        a.recycle();
        setupView();
    }

    /**
     * 开启跑马灯效果
     */
    public void startMarquee() {
        // A zero size means layout has not run yet; onSizeChanged calls this again once the size
        // is known.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // One marquee at a time: the one started for an earlier size stops.
        if (marqueeAnimator != null) {
            marqueeAnimator.cancel();
        }
        ObjectAnimator objectAnimator = createAnimator();
        // no direction enabled
        if (objectAnimator == null) {
            return;
        }
        objectAnimator.setDuration(animDuration);
        objectAnimator.setInterpolator(new LinearInterpolator());
        // -1 repeats forever, each cycle starting again from the start value.
        objectAnimator.setRepeatCount(-1);
        marqueeAnimator = objectAnimator;
        objectAnimator.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startMarquee();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The marquee stops with the view and starts again when the view is attached.
        if (marqueeAnimator != null) {
            marqueeAnimator.cancel();
        }
    }
    /* 动画 */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        startMarquee();
    }

    /**
     * 设置动画时长
     *
     * @param duration 时长，单位：秒
     */
    public void setAnimDuration(int duration) {
        // Takes effect only at the next startMarquee.
        this.animDuration = duration * 1000;
    }

    public void setMarqueeTv(String data) {
        if (textView != null) {
            // Changes only the displayed text; the text field and any running animator's end
            // points stay as they were until the next startMarquee.
            textView.setText(data);
        }
    }

}
