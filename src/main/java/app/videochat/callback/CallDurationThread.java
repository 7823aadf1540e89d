/*
 * Updates the caller-side call-duration label once per second on a background thread until the
 * counter stops or the activity finishes. It reads the shared start time and counter fields of the
 * activity and posts the UI update to the main thread.
 */
package app.videochat.callback;

import com.cysaro.plugin.body.ui.video1to1.VideoChatViewActivity;

public class CallDurationThread extends Thread {
    public final VideoChatViewActivity.ElapsedTimeCounter counter;

    public CallDurationThread(VideoChatViewActivity.ElapsedTimeCounter counter) {
        this.counter = counter;
    }

    @Override
    public void run() {
        // Both conditions are checked again on each pass, so clearing counter.counting or
        // finishing the activity ends the loop within about one second.
        while (counter.counting && !counter.activity.isFinishing()) {
            try {
                sleep(1000L);
                if (counter.activity.isCallerSide) {
                    // The elapsed time is taken from the wall-clock start time rather than counted
                    // per tick, so missed or late ticks do not build up drift; for example, 95,500
                    // ms since mStartTime gives 95.
                    counter.elapsedSeconds = ((int) ((System.currentTimeMillis() - counter.activity.mStartTime) / 1000L));
                    counter.activity.runOnUiThread(() -> {
                        // At 90 elapsed seconds or more, showNextLevelUp is called again on every
                        // later tick.
                        if (counter.elapsedSeconds >= 90){
                            counter.activity.showNextLevelUp();
                        }
                        counter.activity.timeText.setText(counter.activity.formatDuration(counter.elapsedSeconds));
                    });
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }
}
