/*
 * Runnable that, when run, asks the pay activity to show its confirm-pay-status dialog.
 */
package app.pay;

import com.valleza.indin.module.pay.PayActivity;

public final class ConfirmPayStatusRunnable implements Runnable {
    public final PayActivity activity;

    public ConfirmPayStatusRunnable(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void run() {
        this.activity.showConfirmPayStatusDialog();
    }
}
