/*
 * Implements ServiceConnection and keeps a VideoChatViewActivity reference. Both callbacks have
 * empty bodies, so binding and unbinding leave the activity unchanged.
 */
package app.videochat.callback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cysaro.plugin.body.ui.video1to1.VideoChatViewActivity;

public class VideoChatServiceConnection implements ServiceConnection {

    private final VideoChatViewActivity activity;

    public VideoChatServiceConnection(VideoChatViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // No action on disconnect
    }
}
