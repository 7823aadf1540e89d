/*
 * Wraps SharedPreferences in static methods that read and write typed values by preference file
 * name and key. init must run once with a Context before any getter or putter is called. Each of
 * those methods first calls checkInitialized, then opens the named private preference file through
 * the stored context. Writes go through apply, so the new value is visible in memory at once and
 * reaches disk later.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    /**
     * Stored statically for the life of the process and shared by every method below; the
     * exception message advises calling init from the Application.
     */
    public static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Fails early with an explanatory message instead of a bare NullPointerException from the
     * getSharedPreferences call.
     */
    public static void checkInitialized() {
        if (mContext == null)
            throw new NullPointerException("在使用该方法前，需要使用init()方法，推荐将init()放入Application中");
    }

    //获取Boolean值
    public static boolean getBoolean(String fileName, String key, boolean defValue) {
        checkInitialized();
        // fileName names the preference file, and each distinct fileName is a separate file.
        // Reading a key stored with another type throws ClassCastException.
        return mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    //存储Boolean
    public static void putBoolean(String fileName, String key, boolean value) {
        checkInitialized();
        SharedPreferences.Editor editor = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        // apply returns before the write reaches disk and reports no failure; reads in this
        // process see the new value immediately.
        editor.apply();
    }

    //获取Float值
    public static float getFloat(String fileName, String key, float defValue) {
        checkInitialized();
        // Returns defValue when the key is absent from that file.
        return mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).getFloat(key, defValue);
    }
    //存储Float
    public static void putFloat(String fileName, String key, float value) {
        checkInitialized();
        SharedPreferences.Editor editor = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    //获取Long值
    public static long getLong(String fileName, String key, long defValue) {
        checkInitialized();
        return mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).getLong(key, defValue);
    }

    //存储Long
    public static void putLong(String fileName, String key, long value) {
        checkInitialized();
        SharedPreferences.Editor editor = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    //获取Int值
    public static int getInt(String fileName, String key, int defValue) {
        checkInitialized();
        return mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    //存储Int
    public static void putInt(String fileName, String key, int value) {
        checkInitialized();
        SharedPreferences.Editor editor = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    //获取字符
    public static String getString(String fileName, String key, String defValue) {
        checkInitialized();
        return mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    //存储字符
    public static void putString(String fileName, String key, String value) {
        checkInitialized();
        SharedPreferences.Editor editor = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // Storing a null value removes the key, so a later getString returns its default.
        editor.apply();
    }

}
