package app.videochat.callback;

import com.cysaro.plugin.body.ui.video1to1.VideoChatViewActivity;

public class CallDurationThread extends Thread {
    public final VideoChatViewActivity.ElapsedTimeCounter counter;

    public CallDurationThread(VideoChatViewActivity.ElapsedTimeCounter counter) {
        this.counter = counter;
    }

    @Override
    public void run() {
        // The loop condition is checked once per second, so one more tick can run after the stop.
        while (VideoChatViewActivity.ElapsedTimeCounter.isRunning(counter) && !counter.activity.isFinishing()) {
            try {
                sleep(1000L);
                if (VideoChatViewActivity.isCallerSide(counter.activity)) {
                    // Elapsed time is recomputed from the start time, so sleep drift never
                    // accumulates. Example: 95,400 ms since start gives 95.
                    VideoChatViewActivity.ElapsedTimeCounter.setElapsedSeconds(counter,((int) ((System.currentTimeMillis() - VideoChatViewActivity.getStartTime(counter.activity)) / 1000L)));
                    counter.activity.runOnUiThread(() -> {
                        if (VideoChatViewActivity.ElapsedTimeCounter.getElapsedSeconds(counter) >= 90){
                            counter.activity.isNewIntentPending();
                        }
                        VideoChatViewActivity.getTimeText(counter.activity).setText(VideoChatViewActivity.formatTime(counter.activity,VideoChatViewActivity.ElapsedTimeCounter.getElapsedSeconds(counter)));
                    });
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }
}
