/*
 * Callback that receives an Android Message through its single method.
 */
package app.net;

import android.os.Message;

public interface MessageHandler {
    void onMessage(Message msg);
}
