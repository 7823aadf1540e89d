/*
 * Static helpers that turn drawables, image files and content URIs into bitmaps, image bounds or
 * file paths. Bounds are read first with inJustDecodeBounds, so a sample size can be chosen before
 * any pixel memory is allocated. The decoding methods catch exceptions and return null. For URIs
 * from the app's own FileProvider, getRealPathFromUri falls back to getImagePath when the provider
 * gives no data column.
 */
package app.media;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;

public class BitmapUtils {
    public static final String TAG = "p";


    /**
     * The drawable is looked up by name in the application's package. Any exception during lookup
     * or decoding gives null.
     */
    public static Bitmap getDrawableBitmap(String resName, Context context) {
        Bitmap b = null;
        Context appContext = context.getApplicationContext();
        try {
            int iniID = context.getResources().getIdentifier(resName, "drawable", appContext.getPackageName());

            b = BitmapFactory.decodeResource(context.getResources(), iniID);
        } catch (Exception e) {
            e.printStackTrace();
            b = null;
        }

        return b;
    }


    /**
     * Reads only the image header, so the returned options carry outWidth, outHeight and
     * outMimeType but no bitmap. A file that cannot be opened gives null, and try-with-resources
     * closes the stream.
     */
    public static BitmapFactory.Options decodeBounds(File file) {
        BitmapFactory.Options options = null;
        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            options = null;
        }
        return options;
    }

    /**
     * A missing file gives null without any attempt to open it.
     */
    public static BitmapFactory.Options decodeFile(String path) {
        BitmapFactory.Options options = null;
        File file = new File(path);
        if (!file.exists()) {
            return options;
        }
        return decodeBounds(file);
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        Bitmap b = null;
        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // 设置inJustDecodeBounds为true后，decodeFile并不分配空间，即，计算出来的宽高和content都为null,但计算出了
            // outWidth，outHeight和outMimeType。
            // 目的是为了计算图片的缩放比例。
            options.inJustDecodeBounds = true;
            b = BitmapFactory.decodeFile(path, options);

            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            // The shrink ratio for each axis uses integer division: a 4000x3000 image with a
            // 1000x1000 request gives 4 and 3. A zero reqWidth or reqHeight throws here, so the
            // method returns null.
            int outWidthScale = outWidth / reqWidth;
            int outHeightScale = outHeight / reqHeight;
            // The smaller ratio is kept so that neither side drops below the request: ratio 3
            // gives 1333x1000. BitmapFactory may round inSampleSize down to a power of two, which
            // would be 2 here.
            int scale = outWidthScale > outHeightScale ? outHeightScale : outWidthScale;
            // An image smaller than the request gives ratio 0, which becomes 1 and decodes at full
            // size.
            options.inSampleSize = scale > 0 ? scale : 1;

            // inSampleSize为1表示取全部的像素，为2表示隔一个像素去一个；为3表示隔两个像素取一个
            // 这里再次设置为false，让decodeFile方法分配空间，返回一个被缩放后的图片
            options.inJustDecodeBounds = false;
            b = BitmapFactory.decodeFile(path, options);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    public static Bitmap getCacheBitmap(String path, int reqWidth, int reqHeight) {
        return null;
    }

    /**
     * A content URI is resolved through the MediaStore DATA column of its first row, and a file
     * URI gives its own path. Any other scheme, or a null cursor, gives null.
     */
    public static String getRealPathFromUri(Uri uri, Activity activity) {
        String path = null;
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor c = activity.getContentResolver().query(uri, filePathColumns, null, null, null);
            if (c == null) {
                return null;
            }

            boolean hasRow = c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            // When the provider has no DATA column, only URIs from this app's own FileProvider are
            // mapped, through getImagePath. All others stay null.
            if (columnIndex >= 0) {
                path = hasRow ? c.getString(columnIndex) : null;
            } else {
                if (TextUtils.equals(uri.getAuthority(), getFileProviderAuthority())) {
                    path = getImagePath(uri);
                }
            }
            c.close();

        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        }
        return path;
    }

    /**
     * getRealPathFromUri compares this with the URI authority to recognise the app's own
     * FileProvider.
     */
    public static String getFileProviderAuthority() {
        return "com.valleza.indin.FileProvider";
    }

    public static String getImagePath(Uri uri) {
        // Every "my_images" in the URI path becomes "Pictures", and the result is placed under
        // external storage, so "/my_images/a.jpg" gives "<external storage>/Pictures/a.jpg".
        String path = uri.getPath().replace("my_images", "Pictures");
        return Environment.getExternalStorageDirectory() + path;
    }
}
