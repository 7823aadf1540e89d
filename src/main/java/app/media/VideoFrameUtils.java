/*
 * Takes one representative frame from a local path or URL with MediaMetadataRetriever. It returns
 * null when the source is rejected or no frame is available.
 */
package app.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.HashMap;

public class VideoFrameUtils {


    public static Bitmap getVideoFrame(String urlOrPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            // The empty map selects the overload that also accepts URLs, sending no extra headers.
            retriever.setDataSource(urlOrPath, new HashMap<String, String>());
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // Release runs on every path, including exceptions that aren't caught here.
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
