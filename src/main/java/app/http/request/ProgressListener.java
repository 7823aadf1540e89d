/*
 * Receives transfer progress as bytes done, total bytes, speed and seconds.
 */
package app.http.request;

public interface ProgressListener {
	 public void onProgress(long currBytes, long total, float speed ,long seconds);
}
