/*
 * Copies an image file that the image pipeline already holds on disk into the loader's configured
 * cache directory, under the file name taken from the source path, unless that name or its
 * webp-named variant already exists there. On newer API levels it writes to the webp name,
 * otherwise it copies under the plain name. An IOException is printed rather than thrown, and the
 * callable always returns null.
 */
package image.fresco;

import android.os.Build;

import app.util.FileStreams;
import app.media.FileUtils;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

class CopyFileTask implements Callable {
    private final File file;
    private final String path;
    private final FrescoImageLoader owner;

    public CopyFileTask(FrescoImageLoader frescoImageLoader, String path, File file) {
        this.owner = frescoImageLoader;
        this.path = path;
        this.file = file;
    }

    @Override
    public Object call() throws Exception {
        String name = FileUtils.getFileName(path);
        // Both targets are built by plain string concatenation, so the configured cache directory
        // must end with a path separator.
        String destination = FrescoImageLoader.getConfig(owner).getCacheDir() + name;
        String webName = FrescoImageLoader.getConfig(owner).getCacheDir() + FileUtils.getWebpName(name);
        if (!new File(destination).exists() && !new File(webName).exists()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    Logger.t(FrescoImageLoader.getTag(owner)).e("fresco_load_scuess===>" + "wep");
                    FileStreams.writeToFile(new FileInputStream(file), webName );
                } else {
                    FileUtils.copyFile(file, new File(destination));
                    Logger.t(FrescoImageLoader.getTag(owner)).e("fresco_load_scuess===>" + "");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
