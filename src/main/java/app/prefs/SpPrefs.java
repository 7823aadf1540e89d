package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * SharedPreference
 */
public class SpPrefs {
  /**
   * Preferences are kept in one app-private file, SP_FILE_NAME.
   */
  public static final String TAG = "a";

  public static final String SP_FILE_NAME = "youxue_sp";

  public SharedPreferences mSp = null;

  public SpPrefs(Context ctx) {
    mSp = ctx.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
  }

  /**
   * Clear data
   */
  public void clear() {
    // apply writes asynchronously and reports no result, unlike the put methods.
    mSp.edit().clear().apply();
  }

  /**
   * Gets a boolean value from SharedPreferences.
   *
   * @param key          property name
   * @param defaultValue property defaults
   * @return Returns the true or false value corresponding to the property, or the value of defaultValue if there is no such attribute.
   */
  public boolean getBoolean(String key, boolean defaultValue) {
    return mSp.getBoolean(key, defaultValue);
  }

  /**
   * Gets the value of the Float type from SharedPreferences;
   *
   * @param key          property name
   * @param defaultValue property defaults
   * @return corresponding property value, if there is no such property, return defaultValue value
   */
  public float getFloat(String key, float defaultValue) {
    return mSp.getFloat(key, defaultValue);
  }

  /**
   * Get a value of type int from SharedPreferences.
   *
   * @param key          property name
   * @param defaultValue property defaults
   * @return corresponding property value, if there is no such object, return defaultValue value
   */
  public int getInt(String key, int defaultValue) {
    return mSp.getInt(key, defaultValue);
  }

  /**
   * Gets a Long type value from SharedPreferences.
   *
   * @param key          property name
   * @param defaultValue property defaults
   * @return corresponding property value, if there is no such object, return defaultValue value
   */
  public long getLong(String key, long defaultValue) {
    return mSp.getLong(key, defaultValue);
  }

  /**
   * Gets a String type value from SharedPreferences.
   *
   * @param key          property name
   * @param defaultValue property defaults
   * @return corresponding property value, if there is no such object, return defaultValue value
   */
  public String getString(String key, String defaultValue) {
    return mSp.getString(key, defaultValue);
  }

  /**
   * Marks the SharedPreferences upgrade as done, only once.
   *
   * @return true : this initialization
   */
  public boolean migrateOnce() {
    // Avoid repetition
    if (getBoolean("upgrade.sp", false)) return false;

    // After the first successful run the marker is set, so later calls return false and do
    // nothing.
    mSp.getAll().keySet();
    // set the upgrade marker
    put("upgrade.sp", true);

    // Returns true only on the call that wrote the marker. The put above commits synchronously, so
    // the marker is on disk before this returns.
    return true;
  }

  /**
   * Puts a boolean value.
   *
   * @param key   property name
   * @param value property value
   * @return Returns a True or False to indicate whether the update was successful.
   */
  public boolean put(String key, boolean value) {
    // commit writes synchronously and returns whether the write succeeded. All put overloads
    // follow this; remove and clear use apply and return nothing.
    return mSp.edit().putBoolean(key, value).commit();
  }

  public boolean put(String key, int value) {
    return mSp.edit().putInt(key, value).commit();
  }

  public boolean put(String key, long value) {
    return mSp.edit().putLong(key, value).commit();
  }

  public boolean put(String key, float value) {
    return mSp.edit().putFloat(key, value).commit();
  }

  public boolean put(String key, String value) {
    return mSp.edit().putString(key, value).commit();
  }

  /**
   * 删除
   *
   * @param key : property name
   */
  public void remove(String key) {
    // The removal is applied asynchronously; callers get no success result.
    mSp.edit().remove(key).apply();
  }

  /**
   * Remove all key value pairs from SharedPreferences, except keys starting with "_";
   */
  public void removeAll() {
    // Keys beginning with "_" are kept, so anything that must survive a removeAll needs that
    // prefix.
    Set<String> blackList = mSp.getAll().keySet();
    for (String key : blackList) {
      if (key.startsWith("_")) {
        continue;
      }
      // Each key gets its own edit and asynchronous apply; the removals are not one atomic write.
      mSp.edit().remove(key).apply();
    }
  }

}
