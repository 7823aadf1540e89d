package app.http.request;

import android.os.Build;
import android.text.TextUtils;

import com.squareup.okhttp.Response;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

import app.util.FileStreams;
import net.rentarex.ResponseHandler;

/**
 * Turns a response into text or a saved file. parse returns the body as a string, decoding gzip
 * itself as UTF-8, or null on any error. saveToFile writes the body to the path held in the
 * builder's tag: images on Android 4.3 and later go through FileStreams.saveAsWebp to a .webp
 * name, other bodies stream into a timestamped temp file with throttled onChunk progress and are
 * then renamed onto the target. On success it returns a small JSON status string, otherwise null.
 * mLock serializes directory and temp-file creation between threads sharing one parser.
 */
public class StringResultParser implements ResponseHandler<String> {

    public static final String RESULT_STRING_KEY = "ResultJsonString";

    /**
     * A zero-length array used only as a monitor.
     */
    public final byte mLock[] = new byte[0];

    private boolean isGzipped(Response response) {
        String str = response.header(HttpHeaders.CONTENT_ENCODING);
        // Same rule as ByteArrayResultParser: trimmed, case-insensitive "gzip", false when the
        // header is absent.
        return !TextUtils.isEmpty(str) && "gzip".equalsIgnoreCase(str.trim());
    }

    @Override
    public String parse(RequestBuilder call, Response response) {
        String result = null;
        InputStream in = null;
        BufferedReader bufferedReader = null;
        try {
            if (isGzipped(response)) {
                in = new GZIPInputStream(response.body().byteStream());
                bufferedReader = new BufferedReader(new InputStreamReader(in, "utf-8"));
                StringBuilder stringBuilder = new StringBuilder("");
                String line;
                // readLine strips line terminators, so a gzipped multi-line body comes back joined
                // without newlines.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                result = stringBuilder.toString();
            } else {
                // ResponseBody.string reads the whole body and decodes it with the charset from
                // Content-Type, UTF-8 when none is given.
                result = response.body().string();
            }
        } catch (Exception e) {
            // Any failure leaves result null.
            e.printStackTrace();
        } finally {
            try {
                // The body is closed on every path, including after string() already consumed it.
                response.body().close();
                if (in != null) {
                    in.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public String saveToFile(RequestBuilder call, Response response) {
        String result = null;
        InputStream in = null;
        FileOutputStream fileOutputStream = null;
        byte buffer[] = new byte[2048];
        // The builder's tag is used as the destination file path.
        File file = new File(call.getTag());
        //noinspection ResultOfMethodCallIgnored
        synchronized (mLock) {
            // Done under the lock so parallel downloads into the same new directory do not race on
            // its creation.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
        }
        File tempFile = null;
        try {
            if (isGzipped(response)) {
                in = new GZIPInputStream(response.body().byteStream());
            } else {
                in = response.body().byteStream();
            }
            // images are written straight to a .webp file instead of a temp file
            boolean savedAsWebp = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (RequestBuilder.FileType.IMG.equals(call.getFileType())) {

                    FileStreams.saveAsWebp(
                            in,
                            file.getAbsolutePath().replace(
                                    file.getName(),
                                    file.getName().substring(0, file.getName().indexOf(".")) + ".webp"));
                    savedAsWebp = true;
                }
            }
            if (!savedAsWebp) {
                synchronized (mLock) {
                    // The current time in milliseconds is appended, giving "f.zip<millis>.tmp", so
                    // repeated downloads of one target use different temp files.
                    tempFile = new File(file.getAbsolutePath() + System.currentTimeMillis() + ".tmp");
                    if (!tempFile.exists()) {
                        tempFile.createNewFile();
                    }
                }
                // -1 when the server sends no length; then the last-byte check never matches and
                // the percent stays 0.
                long contentLength = response.body().contentLength();
                long total = 0;
                int count = 0;
                long last = System.currentTimeMillis(), lastTotalCount = 0;
                fileOutputStream = new FileOutputStream(tempFile);
                while ((count = in.read(buffer)) != -1) {
                    total += count;
                    fileOutputStream.write(buffer, 0, count);
                    final long now = System.currentTimeMillis();
                    // At most one report per 200 ms, plus one when the last byte arrives; nothing
                    // has been reported before the first read, so it always reports.
                    if (lastTotalCount == 0 || now - last >= 200 || total == contentLength) {
                        // Milliseconds, floored to 1: 153600 bytes over 600 ms gives speed 256000
                        // bytes/s.
                        long usedTime = now - last;//ms
                        usedTime = usedTime <= 0 ? 1 : usedTime;
                        long speed = (total - lastTotalCount) * 1000 / usedTime;//byte/s
                        if (call.getResponseListener() != null) {
                            call.getResponseListener()
                                    .onChunk(total, contentLength
                                            , contentLength > 0 ? (total * 1.0f) / contentLength : 0f, speed);
                        }
                        last = System.currentTimeMillis();
                        lastTotalCount = total;
                    }
                }
                // Flushes before the stream is closed in the finally block, ahead of the rename.
                fileOutputStream.flush();
            }
            JSONObject object = new JSONObject();
            object.put("errcode", "0");
            object.put("errmsg", "SUCCESS");
            // The same status JSON is returned for both the webp path and the temp-file path.
            result = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                response.body().close();
                if (in != null) {
                    in.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Runs after the streams are closed, so the rename sees the finished file; if the download
        // or the rename fails, the temp file is deleted.
        if (tempFile != null && (result == null || !tempFile.renameTo(file))) {
            //删除此次下载的临时文件
            //noinspection ResultOfMethodCallIgnored
            tempFile.delete();
        }
        // Null when any step threw, otherwise the status JSON string.
        return result;
    }
}
