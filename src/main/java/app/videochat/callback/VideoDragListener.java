/*
 * Lets the caller drag the local video preview around the screen by rewriting its RelativeLayout
 * margins during ACTION_MOVE. A short tap without movement swaps the local and remote views
 * instead. Touch handling is active only on the caller side once videoReadyFlag is set.
 */
package app.videochat.callback;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysaro.plugin.body.ui.video1to1.VideoChatViewActivity;

public class VideoDragListener implements View.OnTouchListener {
    public final VideoChatViewActivity activity;
    public int startTopMargin;
    public int maxTopMargin;
    public int startRightMargin;
    public int maxLeftMargin;
    public int touchDownX;
    public int lastY;
    public RelativeLayout.LayoutParams params;
    public int deltaX;
    public int deltaY;
    public long touchDownTime;

    public VideoDragListener(VideoChatViewActivity activity) {
        this.activity = activity;
        touchDownX = 0;
        lastY = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Before the first remote frame, or on the callee side, touches are ignored and params
        // keeps its last value.
        if(activity.isCallerSide&&activity.videoReadyFlag) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: // 按下
                    touchDownX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    touchDownTime = System.currentTimeMillis();
                    params = (RelativeLayout.LayoutParams) activity.localVideoContainer.getLayoutParams();
                    startRightMargin = params.rightMargin;
                    // The left margin that matches the current right margin; for example, a screen
                    // width of 1080, a right margin of 48 and a width of 300 give 732.
                    maxLeftMargin = activity.mScreenWidth - startRightMargin - v.getWidth();
                    startTopMargin = params.topMargin;
                    // The bottom margin that matches the current top margin, worked out the same
                    // way from the screen height.
                    maxTopMargin = activity.mScreenHeight - startTopMargin - v.getHeight();
                    break;
                case MotionEvent.ACTION_MOVE: // 拖动
                    if (params != null) {
                        deltaX = (int) event.getRawX() - touchDownX;
                        deltaY = (int) event.getRawY() - lastY;
                        // Opposite margins move in opposite directions by the same delta from
                        // their values at touch-down, so the view slides without resizing.
                        int leftMargin = maxLeftMargin + deltaX;
                        int rightMargin = startRightMargin - deltaX;
                        int topMargin = startTopMargin + deltaY;
                        int bottomMargin = maxTopMargin - deltaY;
                        // Each margin goes through activity.limitPosition, with flag 1 for the top
                        // and bottom margins and flag 0 for the left and right margins.
                        params.topMargin = activity.limitPosition(topMargin, 1, v);
                        params.leftMargin = activity.limitPosition(leftMargin, 0, v);
                        params.rightMargin = activity.limitPosition(rightMargin, 0, v);
                        params.bottomMargin = activity.limitPosition(bottomMargin, 1, v);
                        v.setLayoutParams(params);
                        v.postInvalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP: // 抬起
                    if (params != null) {
                        // A tap counts only if the finger moved under 5 px on both axes from the
                        // touch-down point and was lifted within 300 ms. For example, a 3 px drift
                        // released at 200 ms swaps the views, while a 6 px drift or a 350 ms press
                        // does not.
                        if ((Math.abs((int) event.getRawX() - touchDownX) < 5 && Math.abs((int) event.getRawY() - lastY) < 5) && ((System.currentTimeMillis() - touchDownTime) < 300)&&activity.isCallerSide&&activity.videoReadyFlag) {
                            activity.switchVideoViews();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Returning false does not consume the event, so the view's own touch handling still runs.
        return false;
    }
}
