/*
 * Serializable tally of event ids to counts, with a running total, plus a separate tally for
 * events that arrive during an upload. The side tally leaves the total alone until mergePoints
 * adds it in.
 */
package app.analytics;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class MicrospotPoints implements Serializable {

    public static final long serialVersionUID = -6772000142865286278L;
    /**
     * Main counts; these are what pointsToJson sends.
     */
    public Map<String, Integer> mPoints = new ConcurrentHashMap<>();
    /**
     * Null until the first addPointCache, and set back to null by mergePoints.
     */
    public Map<String, Integer> mPointsCache;
    /**
     * Sum of all main counts, kept apart from the map; e.g. {a:2, b:1} goes with 3.
     */
    public AtomicInteger mPointCounter = new AtomicInteger();

    public void addPoint(String pointID) {
        if (TextUtils.isEmpty(pointID)) return;
        if (mPoints.containsKey(pointID)) {
            mPoints.put(pointID, mPoints.get(pointID) + 1);
        } else {
            mPoints.put(pointID, 1);
        }
        mPointCounter.incrementAndGet();
    }

    public void addPointCache(String pointID) {
        if (TextUtils.isEmpty(pointID)) return;
        if (null == mPointsCache) mPointsCache = new ConcurrentHashMap<>();
        if (mPointsCache.containsKey(pointID)) {
            mPointsCache.put(pointID, mPointsCache.get(pointID) + 1);
        } else {
            mPointsCache.put(pointID, 1);
        }
    }

    public void clearPoints() {
        mPoints.clear();
        mPointCounter = new AtomicInteger();
    }

    public int getPointCount() {
        return mPointCounter.get();
    }

    public boolean hasPointsCache() {
        return null != mPointsCache && !mPointsCache.isEmpty();
    }

    public void mergePoints() {
        // Callers must check hasPointsCache first, as a null side tally throws
        // NullPointerException here. E.g. main {a:2} with total 2 and side {a:1, c:1} become {a:3,
        // c:1} with total 4.
        for (Map.Entry<String, Integer> entry : mPointsCache.entrySet()) {
            String key = entry.getKey();
            Integer value = entry.getValue();

            if (mPoints.containsKey(key)) {
                mPoints.put(key, mPoints.get(key) + value);
            } else {
                mPoints.put(key, value);
            }
            mPointCounter.addAndGet(value);
        }
        mPointsCache.clear();
        mPointsCache = null;
    }

    public JSONObject pointsToJson() {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Integer> entry : mPoints.entrySet()) {
            try {
                // Each id becomes a JSON key with its count as the value.
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

}
