/*
 * Eagerly built singleton that records its construction time in milliseconds as initTime and logs
 * it at error level.
 */
package app.host.comm;

import android.util.Log;

public class MsgManager {
	public static final String TAG = "MsgManager";

	public Long initTime;

	public static MsgManager getInstance() {
		return INSTANCE;
	}

	public MsgManager() {
		initTime = System.currentTimeMillis();

		Log.e(TAG, "MsgManager() initTime: " + initTime);
	}

	public static final MsgManager INSTANCE = new MsgManager();
}
