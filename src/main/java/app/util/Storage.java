package app.util;

import android.os.Environment;

public class Storage {

    /**
     * The root of the shared external storage, e.g. /storage/emulated/0.
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
