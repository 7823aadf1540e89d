// Stand-in for ImmersionBar 2.x's ImmersionBar (com.gyf.barlibrary, not served): a builder that, on init(),
// lays the activity's content out under a coloured (by default transparent) status bar, with dark status-bar
// icons when asked, a transparent navigation bar with transparentBar() unless navigationBarEnable(false), and
// pads the given title bar down by the status bar's height so it stays clear of it.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ImmersionBar {
    /** Title bars already padded, so a second init() doesn't pad them twice. */
    private static final Set<View> PADDED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private final Activity activity;
    private final Fragment fragment;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean transparentNavigationBar;
    private boolean navigationBarEnable = true;
    private boolean darkFont;
    private float darkFontAlpha;
    private Boolean fitsSystemWindows;
    private View titleBar;
    private int titleBarId;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), fragment);
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    /** Status bar and navigation bar both transparent. */
    public ImmersionBar transparentBar() {
        statusBarColor = Color.TRANSPARENT;
        transparentNavigationBar = true;
        return this;
    }

    /**
     * Dark status-bar icons; where the system can't draw them (before API 23) the status bar is
     * darkened by alpha (0..1) instead so light icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        darkFontAlpha = statusAlpha;
        return this;
    }

    /** false leaves the navigation bar as it is. */
    public ImmersionBar navigationBarEnable(boolean enable) {
        navigationBarEnable = enable;
        return this;
    }

    /** true keeps the content below the status bar instead of under it. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    /** The title bar by id: looked up in the fragment's view, else in the activity. */
    public ImmersionBar titleBar(int viewId) {
        titleBarId = viewId;
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int color = statusBarColor;
        if (darkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                color = Color.argb(Math.round(255 * darkFontAlpha), 0, 0, 0);
            }
        }
        if (navigationBarEnable && transparentNavigationBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        window.setStatusBarColor(color);
        window.getDecorView().setSystemUiVisibility(flags);

        ViewGroup content = window.findViewById(android.R.id.content);
        if (fitsSystemWindows != null && content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fitsSystemWindows);
            root.requestApplyInsets();
        }

        View bar = titleBar;
        if (bar == null && titleBarId != 0) {
            if (fragment != null && fragment.getView() != null) {
                bar = fragment.getView().findViewById(titleBarId);
            }
            if (bar == null) {
                bar = activity.findViewById(titleBarId);
            }
        }
        if (bar != null) {
            padTitleBar(bar, statusBarHeight());
        }
    }

    /** Adds the status bar's height on top of the bar (once); a bar of fixed height grows by as much. */
    private static void padTitleBar(View bar, int statusBarHeight) {
        if (!PADDED.add(bar)) {
            return;
        }
        ViewGroup.LayoutParams lp = bar.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            bar.setLayoutParams(lp);
        }
        bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + statusBarHeight, bar.getPaddingRight(), bar.getPaddingBottom());
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
