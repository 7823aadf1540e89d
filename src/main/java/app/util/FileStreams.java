package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileStreams {

    /**
     * Copies the stream into the file at path, creating its folder. Both streams are closed.
     */
    public static void writeToFile(InputStream in, String path) throws IOException {
        OutputStream out = null;
        try {
            out = new FileOutputStream(prepare(path));
            byte[] buffer = new byte[2048];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Decodes the image in the stream and writes it as WebP at path. A stream that holds no
     * decodable image throws IOException and writes nothing.
     */
    public static void saveAsWebp(InputStream in, String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        OutputStream out = new FileOutputStream(prepare(path));
        try {
            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
            out.flush();
        } finally {
            out.close();
            bitmap.recycle();
        }
    }

    private static File prepare(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }
}
