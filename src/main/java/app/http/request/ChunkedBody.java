/*
 * Wraps another request body so that it is sent gzip-compressed with no declared length; the
 * content type is taken from the wrapped body unchanged.
 */
package app.http.request;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class ChunkedBody extends RequestBody {
    public final RequestBody delegate;
    public final ChunkedUploader uploader;

    public ChunkedBody(ChunkedUploader uploader, RequestBody body) {
        this.uploader = uploader;
        delegate = body;
    }

    @Override
    public long contentLength() {
        // The compressed size is not known before writing, so -1 makes OkHttp send the body with
        // chunked transfer encoding.
        return -1;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferedSink = Okio.buffer(new GzipSink(sink));
        delegate.writeTo(bufferedSink);
        // Closing the gzip sink flushes the deflater and writes the gzip trailer.
        bufferedSink.close();
    }
}
