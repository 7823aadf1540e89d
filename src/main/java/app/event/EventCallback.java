/*
 * Callback that receives a key and an arbitrary value per event.
 */
package app.event;

public interface EventCallback {

    void onEvent(String key, Object value);

}
