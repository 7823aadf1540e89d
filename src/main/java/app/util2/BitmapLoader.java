/*
 * Loads bitmaps from three sources: a mipmap resource looked up by name, an image file decoded at
 * a reduced sample size, and Fresco's main disk cache. getCacheBitmap finds the cached file for a
 * URL key and passes its path to decodeSampledFile, so both share the same two-pass decoding. Each
 * method catches its errors and returns null instead of throwing.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;

public class BitmapLoader {

    public static Bitmap loadMipmapResource(String name, Context context) {
        Context cxt = context.getApplicationContext();
        Bitmap bitmap = null;
        try {
            // The lookup uses the application's package name, so only resources in that package
            // are found.
            int id = context.getResources().getIdentifier(name, "mipmap", cxt.getPackageName());
            Resources res = context.getResources();
            bitmap = BitmapFactory.decodeResource(res, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap decodeSampledFile(String file, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image dimensions into options, without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, options);

            final int outWidth = options.outWidth;
            final int outHeight = options.outHeight;

            int widthScale = outWidth / reqWidth;
            int heightScale = outHeight / reqHeight;

            // 取较小的缩放比作为采样率
            int scale = widthScale >= heightScale ? heightScale : widthScale;
            // Example: a 4000x3000 image requested at 1000x1000 gives ratios 4 and 3, so
            // inSampleSize is 3; an image smaller than the request gives 0 and falls back to 1. A
            // reqWidth or reqHeight of zero throws ArithmeticException, which is caught below.
            options.inSampleSize = scale > 0 ? scale : 1;

            options.inJustDecodeBounds = false;
            // The second pass decodes the pixels at the chosen sample size; any Throwable,
            // including OutOfMemoryError, is caught below and leaves null.
            bitmap = BitmapFactory.decodeFile(file, options);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return bitmap;
    }

    // 从Fresco磁盘缓存读取图片并按尺寸采样
    public static Bitmap getCacheBitmap(String oldUrl, int reqWidth, int reqHeight) {
        Bitmap cacheImage = null;
        try {
            try {
                CacheKey cacheKey = new SimpleCacheKey(oldUrl);
                // getResource gives null when the URL is not cached, so the next line throws; that
                // exception is caught and null is returned.
                FileBinaryResource resource = ((FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(cacheKey));

                File cacheFile;
                if ((cacheFile = resource.getFile()) != null && cacheFile.exists()) {
                    cacheImage = decodeSampledFile(cacheFile.getPath(), reqWidth, reqHeight);
                }

                return cacheImage;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } catch (Throwable e) {
        }
        return null;
    }

}
