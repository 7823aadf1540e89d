/*
 * Stores app settings in the private SharedPreferences file named "config", with typed get and put
 * helpers and a way to keep a map of string keys to integers as JSON text. Every method goes
 * through getPrefs, which opens the file once and caches it in a static field that all callers
 * share. Writes use apply, so a change shows in memory at once and is written to disk in the
 * background.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigPreferences {

    /**
     * Cached handle set by the first getPrefs call and null until then. Every helper here reads it
     * through getPrefs, not directly.
     */
    public static SharedPreferences prefs;

    public static void clearAll(Context context) {
        // Removes every key in the config file, including maps saved by setIntMap. The cached
        // handle itself is kept.
        ConfigPreferences.getPrefs(context).edit().clear().apply();
    }

    public static SharedPreferences getPrefs(Context context) {
        // Only the first Context passed in opens the file. Later calls return the cached instance
        // whatever Context they pass.
        if (prefs == null) {
            prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void remove(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }

    // Boolean
    public static boolean getBoolean(Context context, String name, boolean defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean(name, defaultValue);
    }

    public static void putBoolean(Context context, String name, boolean value) {
        getPrefs(context).edit().putBoolean(name, value).apply();
    }

    // String
    public static String getString(Context context, String name, String defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(name, defaultValue);
    }

    public static void putString(Context context, String name, String value) {
        getPrefs(context).edit().putString(name, value).apply();
    }

    // Int
    public static int getInt(Context context, String name, int defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getInt(name, defaultValue);
    }

    public static void putInt(Context context, String name, int value) {
        getPrefs(context).edit().putInt(name, value).apply();
    }

    // Long
    public static long getLong(Context context, String name, long defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getLong(name, defaultValue);
    }

    public static void putLong(Context context, String name, long value) {
        getPrefs(context).edit().putLong(name, value).apply();
    }

    // Float
    public static float getFloat(Context context, String name, float defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getFloat(name, defaultValue);
    }

    public static void putFloat(Context context, String name, float value) {
        getPrefs(context).edit().putFloat(name, value).apply();
    }

    // Map
    public static Map<String, Integer> getIntMap(Context context, String name) {
        Map<String, Integer> resultMap = new HashMap<>();
        SharedPreferences prefs = getPrefs(context);
        // A missing key gives an empty string, which JSONArray rejects, so the catch below returns
        // an empty map instead of failing.
        String jsonArrayString = prefs.getString(name, "");
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayString);
            // Entries from all objects in the array are merged, and if a key repeats, the later
            // object's value wins. A non-integer value throws, which ends the loop and keeps only
            // the entries read before it.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONArray names = jsonObject.names();
                if (names != null) {
                    for (int j = 0; j < names.length(); j++) {
                        String key = names.getString(j);
                        resultMap.put(key, jsonObject.getInt(key));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    public static void setIntMap(Context context, String name, Map<String, Integer> map) {
        // All entries go into one object wrapped in a one-element array. For example, {a=1, b=2}
        // is saved as [{"a":1,"b":2}], which getIntMap reads back as the same map.
        JSONArray jsonArray = new JSONArray();
        Iterator<Map.Entry<String, Integer>> iterator = map.entrySet().iterator();
        JSONObject jsonObject = new JSONObject();
        Map.Entry<String, Integer> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        jsonArray.put(jsonObject);
        getPrefs(context).edit().putString(name, jsonArray.toString()).apply();
    }

}
