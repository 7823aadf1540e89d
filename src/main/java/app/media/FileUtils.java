/*
 * File-system and URI path helpers for recursive deletion, size totals, copying, asset reading and
 * file-name handling. URI resolution runs from getPathFromUri through getDocumentPath or
 * getContentPath down to getDataColumn, which reads the "_data" column of a content query's first
 * row and turns every failure into null. Deletion is built on deleteRecursive: clearDirectory
 * applies it to a folder's children, and deleteDirectory applies it to the folder itself. Folder
 * sizes are the sum of getFileSize over every nested file.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileUtils {

    /**
     * @param rootFile
     * @description 删除一个文件夹下的所有文件
     */
    public static boolean clearDirectory(File rootFile) {
        // A missing root counts as success. The root itself is kept, and a root that is a plain
        // file is not deleted but still reports true. The result is false when any child fails to
        // be deleted.
        if (!rootFile.exists()) {
            //文件或文件夹不存在
            return true;
        }
        boolean isSuccess = true;
        if (rootFile.isDirectory()) {
            for (File file : rootFile.listFiles()) {
                if (!deleteRecursive(file)) {
                    isSuccess = false;
                }
            }
        }
        return isSuccess;
    }

    /**
     * @param rootFile 文件存在时才进行删除
     * @return 根据返回值，确定是否删除成功
     */
    public static boolean deleteRecursive(File rootFile) {
        // Unlike clearDirectory, a missing file reports false here. Child results are ignored, but
        // a child that remains makes the final delete of the non-empty directory fail, so the
        // result shows whether rootFile itself is gone.
        if (!rootFile.exists()) {
            //文件或文件夹不存在
            return false;
        }
        if (rootFile.isDirectory()) {
            File[] files = rootFile.listFiles();
            for (File file : files) {
                deleteRecursive(file);
            }
        }
        return rootFile.delete();
    }

    /**
     * Returns the "_data" value of the first matching row. The result is null when the query
     * returns no cursor or no rows, lacks the column, or throws. The cursor is closed in finally
     * in every case.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        String path = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                path = cursor.getString(index);
            }
        } catch (Exception e) {
            // path stays null
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;

    }

    public static String getPathFromUri(Context context, Uri uri) {
        String path;
        // From KitKat on, document URIs are handled as well. Earlier versions treat every URI as a
        // plain content query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            path = getDocumentPath(context, uri);

        } else {
            path = getContentPath(context, uri);

        }

        return path;

    }

    @SuppressLint("NewApi")
    public static String getDocumentPath(Context context, Uri uri) {
        String path = null;
        // Picker document URIs are first mapped to a MediaStore or downloads content URI. Other
        // content URIs are queried as they are, file URIs give their path, and anything else gives
        // null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                // A media document id looks like "image:42", giving id "42". The prefix picks the
                // table that is queried.
                String[] split = docId.split(":");
                String id = split[1];
                // Any prefix other than video or audio, image included, queries the images table.
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // The Images _ID constant names the same "_id" column that the video and audio
                // tables use.
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                path = getDataColumn(context, contentUri, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                // Only an all-digit document id is looked up; any other id leaves path null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    path = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // path stays null
                }
            }

        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);

        } else if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    /**
     * Path resolution before KitKat: the URI is queried directly for its "_data" column.
     */
    public static String getContentPath(Context context, Uri uri) {
        return getDataColumn(context, uri, null, null);

    }

    /**
     * A missing or unopenable file gives 0. Otherwise the size is whatever available() reports, as
     * an int, on a freshly opened stream.
     */
    public static long getFileSize(File file) {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                size = fis.available();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return size;
    }

    /**
     * Lines are appended without their line breaks, so an asset holding "a" and "b" on two lines
     * gives "ab". On any failure the text read so far is returned, so an asset that cannot be
     * opened gives an empty string.
     */
    public static String readAssetFile(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        InputStream inputStream = null;
        try {
            AssetManager assets = context.getResources().getAssets();
            inputStream = assets.open(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            inputStream.close();
        } catch (Exception e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * True for documents served by the platform downloads provider.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }


    /**
     * True for documents served by the platform media provider.
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Sums getFileSize over every nested file and descends into subfolders. A path that is not a
     * readable directory lists as null and counts as 0, so a plain file passed here gives 0 rather
     * than its own size.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) return 0;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                size = size + getFolderSize(files[i]);
            } else {
                size = size + getFileSize(files[i]);
            }
        }
        return size;
    }


    /**
     * The part after the last '/', e.g. "http://host/a/b.jpg" gives "b.jpg". Null gives "".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        // With no '/' the index is -1, so the whole string is returned. A path ending in '/' gives
        // an empty name.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The name cut at its first dot with ".webp" added: "pic.v2.jpg" gives "pic.webp".
     */
    public static String getWebpName(String fileName) {
        // A name with no dot is kept whole, so "pic" gives "pic.webp". A leading dot, as in
        // ".jpg", gives ".webp".
        int dot = fileName.indexOf('.');
        return (dot < 0 ? fileName : fileName.substring(0, dot)) + ".webp";
    }

    /**
     * Missing parent folders of dest are created first, and a parent that cannot be made surfaces
     * as an exception when dest is opened. Bytes are copied through a 2 KB buffer and overwrite
     * any existing dest. Both streams are closed in finally, even when the copy throws.
     */
    public static void copyFile(File src, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The source is opened before dest, so a missing source throws without creating or
        // truncating dest.
        InputStream in = new FileInputStream(src);
        OutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[2048];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Deletes the file at path; a missing file is fine. A file that stays behind throws.
     */
    public static void deleteFile(String path) throws IOException {
        File file = new File(path);
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + path);
        }
    }

    /**
     * Deletes the folder at path with everything in it.
     */
    public static boolean deleteDirectory(String path) {
        // A missing folder gives false, as in deleteRecursive, whereas deleteFile treats a missing
        // file as already done.
        return deleteRecursive(new File(path));
    }

}
