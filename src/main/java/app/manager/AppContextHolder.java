/*
 * Holds the Application and a SpPrefs built from it at construction; VideoManager creates one in
 * init and reads context and preferences through it.
 */
package app.manager;

import android.app.Application;
import android.support.annotation.NonNull;

import app.prefs.SpPrefs;

public class AppContextHolder {
    public final Application mContext;
    public SpPrefs storage;

    public AppContextHolder(@NonNull Application context) {
        mContext = context;

        storage = new SpPrefs(mContext);
    }

    public SpPrefs getStorage() {
        return storage;
    }

    public Application getContext() {
        return mContext;
    }


}
