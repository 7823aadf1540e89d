/*
 * Click handler that finishes the recharge-coin activity given at construction, whatever view was
 * clicked.
 */
package app.recharge;

import android.view.View;

import com.valleza.indin.module.recharge.RechargeCoinActivity;

public final class RechargeCoinBackListener implements View.OnClickListener {
    public final RechargeCoinActivity activity;

    public RechargeCoinBackListener(RechargeCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
