/*
 * Base callback with an optional start hook and a required JSON-string result.
 */
package app.http.request;

public abstract class ResponseCallback {
    public void onStart() {

    }
    public abstract void onResult(final String jsonString);

}
