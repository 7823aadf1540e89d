package com.valleza.indin.widget.floatingview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valleza.indin.R;

/**
 * One floating badge shared by the screens: it shows the unread message count at the bottom
 * right of the screen it is attached to, and stays hidden while the count is 0. Attaching to
 * another screen moves it there.
 */
public class FloatingView {

    private static volatile FloatingView instance;

    private TextView badgeView;
    private int count;

    public static FloatingView get() {
        if (instance == null) {
            synchronized (FloatingView.class) {
                if (instance == null) {
                    instance = new FloatingView();
                }
            }
        }
        return instance;
    }

    private FloatingView() {
    }

    public FloatingView attach(Activity activity) {
        FrameLayout container = getActivityRoot(activity);
        if (container == null) {
            return this;
        }
        ensureView(activity.getApplicationContext());
        if (badgeView.getParent() == container) {
            return this;
        }
        if (badgeView.getParent() != null) {
            ((ViewGroup) badgeView.getParent()).removeView(badgeView);
        }
        int size = container.getResources().getDimensionPixelSize(R.dimen.floating_view_size);
        int margin = container.getResources().getDimensionPixelSize(R.dimen.floating_view_margin);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        params.rightMargin = margin;
        params.bottomMargin = margin * 4;
        container.addView(badgeView, params);
        return this;
    }

    public FloatingView detach(Activity activity) {
        FrameLayout container = getActivityRoot(activity);
        if (badgeView != null && container != null && badgeView.getParent() == container) {
            container.removeView(badgeView);
        }
        return this;
    }

    public FloatingView setCount(int count) {
        this.count = count;
        refresh();
        return this;
    }

    public int getCount() {
        return count;
    }

    private void ensureView(Context context) {
        if (badgeView == null) {
            badgeView = new TextView(context);
            badgeView.setGravity(Gravity.CENTER);
            badgeView.setBackgroundResource(R.drawable.bg_floating_view);
            badgeView.setTextColor(context.getResources().getColor(R.color.floating_view_text));
            badgeView.setTextSize(14);
            refresh();
        }
    }

    private void refresh() {
        if (badgeView == null) {
            return;
        }
        // Counts over 99 show as 99+.
        badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
        badgeView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        View content = activity.findViewById(android.R.id.content);
        return content instanceof FrameLayout ? (FrameLayout) content : null;
    }
}
