/*
 * Draws a progress ring as two stroked arcs on one rectangle: a full circle with backPaint, then
 * an arc with progressPaint whose sweep is the progress share of 360 degrees. Both setProgress
 * forms clamp the value and cancel a running animator before changing it, so at most one animator
 * drives progress at a time.
 */
package com.cysaro.plugin.body.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cysaro.plugin.R;

/**
 * A ring that fills clockwise from the top with the progress (0 to 100). setProgress with a
 * duration animates from the shown value to the new one.
 */
public class CircularProgressView extends View {
    public Paint backPaint;
    public Paint progressPaint;
    /**
     * Reused by every onDraw call instead of being allocated while drawing.
     */
    public RectF rect = new RectF();
    /**
     * Kept within 0 to 100 by both setters; onDraw reads it directly.
     */
    public int progress = 0;
    public ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints get this one width, so onDraw's inset of half the back stroke also fits the
        // front arc.
        float width = getResources().getDimension(R.dimen.circular_progress_width);
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(width);
        backPaint.setColor(getResources().getColor(R.color.circular_progress_back));
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(width);
        progressPaint.setColor(getResources().getColor(R.color.circular_progress_front));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the rectangle is inset by half the width on each
        // side beyond the padding; without it the outer half of the ring would be clipped at the
        // view's edge.
        float half = backPaint.getStrokeWidth() / 2;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        // Starts at -90 degrees (the top) and sweeps clockwise; progress 25 gives 360 * 25 / 100 =
        // 90 degrees, a quarter ring, and 360f keeps the math in float so 33 gives 118.8.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, progressPaint);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        if (animator != null) {
            animator.cancel();
        }
        // Clamped: -5 becomes 0 and 150 becomes 100.
        this.progress = Math.min(Math.max(progress, 0), 100);
        invalidate();
    }

    public void setProgress(int progress, long animTime) {
        if (animTime <= 0) {
            setProgress(progress);
            return;
        }
        // Cancelling first keeps the old animator's listener from overwriting progress while the
        // new one runs.
        if (animator != null) {
            animator.cancel();
        }
        int target = Math.min(Math.max(progress, 0), 100);
        // Starts from the value now shown, which may be mid-animation after a cancel, so the ring
        // goes on without a jump.
        animator = ValueAnimator.ofInt(this.progress, target);
        animator.setDuration(animTime);
        animator.addUpdateListener(animation -> {
            this.progress = (int) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }
}
