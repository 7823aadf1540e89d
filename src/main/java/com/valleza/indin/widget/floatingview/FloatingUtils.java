package com.valleza.indin.widget.floatingview;

import android.os.Handler;
import android.os.Looper;

/**
 * Feeds the unread message count to the floating badge, on the main thread.
 */
public class FloatingUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void setFloatingWindow(final int count) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            FloatingView.get().setCount(count);
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    FloatingView.get().setCount(count);
                }
            });
        }
    }
}
