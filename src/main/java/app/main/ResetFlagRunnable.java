/*
 * Clears MainActivity's flag field whenever this task is run.
 */
package app.main;

import com.valleza.indin.module.main.MainActivity;

public final class ResetFlagRunnable implements Runnable {
    public final MainActivity activity;

    @Override public final void run() {
        activity.flag = false;
    }

    public ResetFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
