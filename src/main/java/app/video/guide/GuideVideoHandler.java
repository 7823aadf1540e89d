/*
 * Handler for the guide video activity that opens the VIP guide when a message whose what is 100
 * arrives; VideoPreparedListener posts that message once playback is prepared.
 */
package app.video.guide;

import android.os.Handler;
import android.os.Message;

import com.valleza.indin.module.video.GuideVideoActivity;

import org.jetbrains.annotations.Nullable;

public final class GuideVideoHandler extends Handler {
    private final GuideVideoActivity activity;

    @Override
    public void handleMessage(@Nullable Message msg) {
        super.handleMessage(msg);
        Integer determinePayValue = null;
        // A null message, or any other what value, is ignored.
        if (msg != null) {
            determinePayValue = msg.what;
        }
        if (determinePayValue != null && determinePayValue == 100) {
            activity.guideVip();
        }
    }

    public GuideVideoHandler(GuideVideoActivity activity) {
        this.activity = activity;
    }
}
