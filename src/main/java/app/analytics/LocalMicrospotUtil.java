/*
 * Counts named events in a MicrospotPoints object kept under one DataCache key and uploads the
 * counts as JSON. onEvent adds to the main counts, or to a side cache while an upload is pending,
 * saves, then checks whether to send; MicrospotSubscriber later clears the sent counts or keeps
 * them, and folds the side cache back in either way. The submitting flag and the stored
 * last-submit time are shared between these steps.
 */
package app.analytics;

import android.text.TextUtils;
import android.util.Log;

import com.valleza.indin.app.App;

import app.media.ConfigPreferences;
import app.net.api.ServiceHolder;

/**
 * Description: 埋点统计管理类
 */
public class LocalMicrospotUtil {
    public static final String TAG = "LocalMicrospotUtil";

    public static final String MICROSPOT_CACHE_KEY = "localMicrospot";

    public static final int FLUSH_COUNT = 30;

    public static final int FLUSH_MINUTES = 30;

    /**
     * Set by submitPoints and cleared only by MicrospotSubscriber when the request completes or
     * fails.
     */
    public static boolean submitting;

    public static MicrospotPoints loadPoints() {
        // While the value stays in DataCache's memory map this returns the same instance each
        // time, so callers change it in place.
        return new DataCache<MicrospotPoints>().get(MICROSPOT_CACHE_KEY);
    }

    public static long getLastSubmitTime() {
        long lastTime = ConfigPreferences.getLong(App.context, "submitMicrospotLastTime", 0L);
        // Zero means no time is stored yet; storing now starts the first 30-minute window at the
        // first check.
        if (lastTime == 0) {
            lastTime = System.currentTimeMillis();
            ConfigPreferences.putLong(App.context, "submitMicrospotLastTime", lastTime);
        }
        return lastTime;
    }

    public static void mergeCachedPoints() {
        MicrospotPoints points = loadPoints();
        if (points != null && points.hasPointsCache()) {
            points.mergePoints();
            savePoints(points);
        }
    }

    public static void resetSubmitTime() {
        ConfigPreferences.putLong(App.context, "submitMicrospotLastTime", System.currentTimeMillis());
    }

    public static void onSubmitSuccess() {
        MicrospotPoints points = loadPoints();
        if (points == null) {
            return;
        }
        // Events recorded during the upload went to the side cache, so clearing first drops only
        // what was sent.
        points.clearPoints();
        if (points.hasPointsCache()) {
            points.mergePoints();
        }
        savePoints(points);
    }

    public static void submitPoints() {
        MicrospotPoints points = loadPoints();
        // The flag keeps a second upload from starting while one is pending; with no counted
        // events nothing is sent.
        if (!submitting && null != points && points.getPointCount() > 0) {
            submitting = true;
            ServiceHolder.getService().submitBuryPoints(points.pointsToJson()).subscribe(new MicrospotSubscriber());
        }
    }

    public static void checkAndSubmit(MicrospotPoints points) {
        int count = points.getPointCount();
        Log.e("LocalMicrospotUtil", "mPointCount=" + count);
        // Minutes since the last success; e.g. 2,700,000 ms gives 2700 s, then 45 min, which
        // passes the 30 limit.
        int timeDiff = (int) ((System.currentTimeMillis() - getLastSubmitTime()) / 1000L / 60L);
        Log.e("LocalMicrospotUtil", "timeDiff=" + timeDiff);
        if (count >= 30 || timeDiff >= 30) {
            submitPoints();
        }
    }

    public static void savePoints(MicrospotPoints points) {
        DataCache.put("localMicrospot", points);
    }

    public static synchronized void onEvent(String keyEvent) {
        Log.e("LocalMicrospotUtil", "onEvent(\"" + keyEvent + "\")");
        MicrospotPoints points = loadPoints();
        if (points == null) {
            points = new MicrospotPoints();
        }
        if (!TextUtils.isEmpty(keyEvent)) {
            // While a submission is in flight, new events go to the side cache
            if (!submitting) {
                points.addPoint(keyEvent);
            } else {
                points.addPointCache(keyEvent);
            }
            savePoints(points);
        }
        // Runs even for an empty id, so a call with no event can still trigger a time-based
        // upload.
        checkAndSubmit(points);
    }

}
