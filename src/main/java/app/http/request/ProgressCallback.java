/*
 * Base listener with empty progress and chunk callbacks, so subclasses override only what they
 * need.
 */
package app.http.request;

public abstract class ProgressCallback implements ProgressListener {
    @Override
    public void onProgress(long total, long current, float percent, long speed) {

    }

    public void onChunk(long current, long target, float percent, long speed) {

    }

    public abstract void onResult(RequestResult result);
}
