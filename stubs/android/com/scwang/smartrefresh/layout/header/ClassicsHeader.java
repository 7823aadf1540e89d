// Stand-in for SmartRefreshLayout 1.x's header.ClassicsHeader (not served): the classic text header. It
// shows the label of the current state (the static strings, which the app sets to its own texts) and, under
// it, the time of the last successful refresh formatted with REFRESH_HEADER_UPDATE (a SimpleDateFormat
// pattern, texts quoted).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Draws only the state label and the update time; the library's ClassicsHeader also shows an arrow
 * that turns with the pull and a progress image while refreshing, which this stub leaves out, so a
 * layout or check that looks for those views finds nothing here.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    public static String REFRESH_HEADER_PULLING = "Pull down to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_LOADING = "Loading...";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";
    public static String REFRESH_HEADER_UPDATE = "'Last update' M-d HH:mm";

    private final TextView titleText;
    private final TextView updateText;
    private Date lastUpdate = new Date();

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        titleText = new TextView(context);
        titleText.setTextColor(Color.DKGRAY);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setText(REFRESH_HEADER_PULLING);
        updateText = new TextView(context);
        updateText.setTextColor(Color.GRAY);
        updateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(updateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showLastUpdate();
    }

    private void showLastUpdate() {
        String text;
        try {
            text = new SimpleDateFormat(REFRESH_HEADER_UPDATE, Locale.getDefault()).format(lastUpdate);
        } catch (IllegalArgumentException notAPattern) {
            text = REFRESH_HEADER_UPDATE;
        }
        updateText.setText(text);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleText.setText(REFRESH_HEADER_PULLING);
                showLastUpdate();
                break;
            case ReleaseToRefresh:
                titleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                titleText.setText(REFRESH_HEADER_REFRESHING);
                break;
            case Loading:
                titleText.setText(REFRESH_HEADER_LOADING);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (success) {
            titleText.setText(REFRESH_HEADER_FINISH);
            lastUpdate = new Date();
            showLastUpdate();
        } else {
            titleText.setText(REFRESH_HEADER_FAILED);
        }
        return 500;
    }
}
