/*
 * Wraps a request body so that writing it reports upload progress. writeTo wraps the target sink
 * in a CountingSink, buffers it, lets the delegate write through it and flushes. Each write is
 * counted and, at throttled points, the listener gets bytes sent, the total length and a speed in
 * bytes per second. Length and content type come from the delegate, with -1 when the length lookup
 * throws.
 */
package app.http.request;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {


    public RequestBody delegate;

    /**
     * May be null, in which case counting goes on but nothing is reported.
     */
    public ProgressListener listener;

    /**
     * Replaced on every writeTo, so a repeated write starts counting again from zero.
     */
    public CountingSink sink;

    public interface ProgressListener {

        void onProgress(long total, long target, long speed);
    }

    public ProgressRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // -1 marks an unknown length; CountingSink then reports a target of -1, which
        // ProgressDispatcher turns into percent 0.
        return -1;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    /**
     * @throws IOException just pass excep to the caller
     */

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        this.sink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(this.sink);
        delegate.writeTo(bufferedSink);
        // Flushes rather than closes, so the buffered bytes reach the sink while the sink passed
        // in stays open for OkHttp.
        bufferedSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {

        public long bytesWritten = 0;

        /**
         * 0 means not yet looked up; while it stays at or below 0 it is fetched again on every
         * write.
         */
        public long contentLength = 0;

        public long lastUpdateTime;

        public long lastBytesWritten;

        public CountingSink(Sink delegate) {
            super(delegate);
            lastUpdateTime = System.currentTimeMillis();
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            // Bytes are forwarded before counting, so a write that throws is not counted.
            super.write(source, byteCount);
            if (contentLength <= 0) {
                // Calls the outer body's contentLength, i.e. the delegate's length or -1.
                contentLength = contentLength();
            }
            bytesWritten += byteCount;
            final long now = System.currentTimeMillis();
            // One report per 100 ms, plus the last byte when the length is known; lastUpdateTime
            // starts at creation and nothing has been reported yet, so the first write reports.
            if (lastBytesWritten == 0 || now - lastUpdateTime >= 100 || bytesWritten == contentLength) {
                // Milliseconds, floored to 1: 65536 bytes in 100 ms reports a speed of 655360
                // bytes/s.
                long usedTime = now - lastUpdateTime;//ms
                usedTime = usedTime <= 0 ? 1 : usedTime;
                long speed = (bytesWritten - lastBytesWritten) * 1000 / usedTime;//byte/s
                long bw = bytesWritten;
                final ProgressListener listener = ProgressRequestBody.this.listener;
                if (listener != null) {
                    listener.onProgress(bw, contentLength, speed);
                }
                // Taken after the listener returns, so time spent in the callback is left out of
                // the next interval.
                lastUpdateTime = System.currentTimeMillis();
                lastBytesWritten = bytesWritten;
            }
        }
    }
}
