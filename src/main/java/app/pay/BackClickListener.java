/*
 * Click handler that makes a pay-screen button act like the system Back key by calling the
 * activity's onBackPressed.
 */
package app.pay;

import android.view.View;

import com.valleza.indin.module.pay.PayActivity;

public final class BackClickListener implements View.OnClickListener {
    public final PayActivity activity;

    public BackClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
