/*
 * Reads an HTTP response body fully into a byte array, decompressing it first when the response
 * declares gzip Content-Encoding. parse opens the body stream, wraps it in a GZIPInputStream if
 * needed, copies it through a small buffer into a ByteArrayOutputStream and returns the bytes, or
 * null when any step throws. saveToFile writes nothing and returns null.
 */
package app.http.request;

import android.text.TextUtils;

import com.squareup.okhttp.Response;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import net.rentarex.ResponseHandler;

public class ByteArrayResultParser implements ResponseHandler {

    public static final String RESULT_BYTE_ARRAY_KEY = "ResultByteArray";

    /**
     * Only a Content-Encoding header of "gzip" counts as gzipped.
     */
    private boolean isGzipped(Response response) {
        String str = response.header(HttpHeaders.CONTENT_ENCODING);
        // The header is trimmed and compared without case, so " GZIP " also counts; a missing or
        // empty header gives false.
        return !TextUtils.isEmpty(str) && "gzip".equalsIgnoreCase(str.trim());
    }

    @Override
    public byte[] parse(RequestBuilder call, Response response) {
        byte result[] = null;
        InputStream in = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            in = response.body().byteStream();
            // Creating the GZIPInputStream reads the gzip header at once, so a body that is not
            // really gzip throws here and parse returns null.
            if (isGzipped(response)) {
                in = new GZIPInputStream(in);
            }
            bufferedInputStream = new BufferedInputStream(in);
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte buffer[] = new byte[1204];
            int len;
            while ((len = bufferedInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            result = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            // Any failure, including one partway through the copy, leaves result null, so callers
            // never get a partial array.
            e.printStackTrace();
        } finally {
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                // When gzipped, in is the GZIPInputStream, and closing it also closes the body
                // stream it wraps.
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public Object saveToFile(RequestBuilder call, Response response) {
        // Always null, whatever the response.
        return null;
    }
}
