package app.http.request;

/**
 * 进度分发
 */
public class ProgressDispatcher implements ProgressRequestBody.ProgressListener {

    public final RequestBuilder builder;


    public ProgressDispatcher(RequestBuilder builder) {
        this.builder = builder;
    }

    /**
     * Sends one upload event to both the listener and the callback, adding percent = total /
     * target, e.g. 512 of 2048 gives 0.25, or 0 when the target length is unknown.
     */
    @Override
    public void onProgress(long total, long target, long speed) {
        if (RequestBuilder.progressListenerOf(builder) != null) {
            RequestBuilder.progressListenerOf(builder)
                    .onProgress(total, target, target > 0 ? (total * 1.0f) / target : 0f, speed);
        }
        if (RequestBuilder.responseListenerOf(builder) != null) {
            RequestBuilder.responseListenerOf(builder)
                    .onProgress(total, target, target > 0 ? (total * 1.0f) / target : 0f, speed);
        }
    }


}
