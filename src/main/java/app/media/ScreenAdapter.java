/*
 * Overrides an activity's density values so that a design canvas of 360 by 620 units fills the
 * screen width or the usable height. init must run first. It stores the application's
 * DisplayMetrics, records the original density and scaledDensity once, and registers
 * FontScaleCallbacks, which keeps baseScaledDensity current. adaptActivity derives the new values
 * from those bases.
 */
package app.media;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

public class ScreenAdapter {
    /**
     * Set by init and read by adaptActivity, so init has to run before any activity is adapted.
     */
    public static DisplayMetrics displayMetrics;
    public static float baseDensity;// 基准密度

    public static final String WIDTH_KEY = "width";
    public static final String HEIGHT_KEY = "height";
    public static final float DESIGN_WIDTH = 360.00f;
    public static final float DESIGN_HEIGHT = 620.00f;

    /**
     * 基准字体大小缩放
     */
    public static float baseScaledDensity;


    /**
     * 根据宽度适配
     */
    public static void adaptWidth(Activity activity) {
        adaptActivity(activity, "width");
    }

    public static float updateBaseScaledDensity(float newScaledDensity) {
        baseScaledDensity = newScaledDensity;
        return newScaledDensity;
    }

    //按设计稿的宽度或高度（减去状态栏）修改Activity的density
    public static void adaptActivity(Activity activity, String adaptStr) {
        float target;
        int statusBarH = getStatusBarHeight(activity);
        // Any adaptStr other than HEIGHT_KEY adapts by width. Height mode first subtracts the
        // status bar.
        if (adaptStr.equals(HEIGHT_KEY)) {
            target = (displayMetrics.heightPixels - statusBarH) / DESIGN_HEIGHT;
        } else {
            target = displayMetrics.widthPixels / DESIGN_WIDTH;
        }
        float scale = target;
        // Keeps the user's font scale. With a 1080 px width the target is 3.0; with base density
        // 3.0 and base scaledDensity 3.3, scaledDensity becomes 3.3, and densityDpi becomes 480
        // from the baseline of 160.
        float targetScaledDensity = scale * (baseScaledDensity / baseDensity);

        //最终需要达到的dpi值
        int targetDensityDpi = (int) (160 * scale);
        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = scale;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }


    public static void adapt(Activity activity, String adaptStr) {
        adaptActivity(activity, adaptStr);
    }

    public static void init(@NonNull Application application) {
        displayMetrics = application.getResources().getDisplayMetrics();
        // A zero baseDensity marks the first call. Later calls only refresh displayMetrics, and
        // they don't register the callbacks again.
        if (baseDensity == 0) {
            baseDensity = displayMetrics.density;
            baseScaledDensity = displayMetrics.scaledDensity;
            application.registerComponentCallbacks(new FontScaleCallbacks(application));
        }
    }

    public static int getStatusBarHeight(Context context) {

        int result = 0;
        // Looks up the system status_bar_height dimension; the result is 0 if the platform doesn't
        // define it.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
