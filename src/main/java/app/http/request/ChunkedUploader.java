package app.http.request;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Interceptor of the streaming client: sends a request body gzip-compressed and chunked
 * (wrapped in ChunkedBody) with Content-Encoding gzip. Requests without a body, or already
 * encoded, go out unchanged.
 */
public class ChunkedUploader implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        if (original.body() == null || original.header(HttpHeaders.CONTENT_ENCODING) != null) {
            return chain.proceed(original);
        }
        Request compressed = original.newBuilder()
                .header(HttpHeaders.CONTENT_ENCODING, "gzip")
                .method(original.method(), new ChunkedBody(this, original.body()))
                .build();
        return chain.proceed(compressed);
    }
}
