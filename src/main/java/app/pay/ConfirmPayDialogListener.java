/*
 * Handles the confirm button of the pay-status dialog by asking the presenter for the order's
 * state on the channel last tapped in the list. A Google in-app choice, or any channel not listed
 * here, does nothing. Coda and Doky both go through queryCodaPayState with their own channel code,
 * so the answer comes back tagged with that channel.
 */
package app.pay;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.module.pay.PayActivity;
import com.valleza.indin.widget.CustomDialog;

import app.pay.PayContract.PayPresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class ConfirmPayDialogListener implements CustomDialog.OnClickListener {
    public final PayActivity activity;

    public ConfirmPayDialogListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public void onClick(@Nullable DialogFragment dialog, @Nullable View v) {
        if (!Intrinsics.areEqual(this.activity.clickChannel, PayChannel.GOOGLE_IN_APP_CHANNEL)) {
            if (Intrinsics.areEqual(this.activity.clickChannel, PayChannel.CODA_CHANNEL)) {
                PayPresenter presenter = this.activity.getMPresenter();
                // A null presenter skips the query without an error.
                if (presenter != null) {
                    // Uses the activity's orderNo, the one the pay page handed back.
                    presenter.queryCodaPayState(PayChannel.CODA_CHANNEL, this.activity.orderNo);
                }
            } else if (Intrinsics.areEqual(this.activity.clickChannel, PayChannel.DOKY_CHANNEL)) {
                PayPresenter presenter = this.activity.getMPresenter();
                if (presenter != null) {
                    presenter.queryCodaPayState(PayChannel.DOKY_CHANNEL, this.activity.orderNo);
                }
            }
        }
    }
}
