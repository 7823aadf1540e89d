/*
 * Ends the camera call when run by calling stopVideoCall(false, true); hang-up passes true for the
 * first flag instead.
 */
package app.video.guide;

import com.valleza.indin.module.video.CamCallActivity;

public final class EndCallRunnable implements Runnable {
    private final CamCallActivity activity;

    @Override
    public final void run() {
        activity.stopVideoCall(false, true);
    }

    public EndCallRunnable(CamCallActivity activity) {
        this.activity = activity;
    }
}
