/*
 * Click handler that finishes the recharge-stamp activity given at construction, whatever view was
 * clicked.
 */
package app.recharge;

import android.view.View;

import com.valleza.indin.module.recharge.RechargeStampActivity;

public final class RechargeStampBackListener implements View.OnClickListener {

    public final RechargeStampActivity activity;

    public RechargeStampBackListener(RechargeStampActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
