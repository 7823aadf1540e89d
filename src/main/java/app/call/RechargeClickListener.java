package app.call;

import android.view.View;

import app.core.UserData;
import com.valleza.indin.module.recharge.RechargeCoinActivity;
import com.valleza.indin.module.voice.SingleVoiceActivity;
import app.signal.VoiceTalkPrefs;

public final class RechargeClickListener implements View.OnClickListener {
    public final SingleVoiceActivity activity;

    public RechargeClickListener(SingleVoiceActivity singleVoiceActivity) {
        this.activity = singleVoiceActivity;
    }

    @Override
    public final void onClick(View view) {
        RechargeCoinActivity.Companion companion = RechargeCoinActivity.Companion;
        int fcoin = (int) UserData.Companion.getInstance().getFcoin();
        // The local coin balance drops by the pay amount the call has taken, never below zero.
        // Example: 100 coins with pay 30 leaves 70; a balance of 30 leaves 0.
        if (fcoin >= VoiceTalkPrefs.getPayFcoin()) {
            UserData.Companion.getInstance().setFcoin(fcoin - VoiceTalkPrefs.getPayFcoin());
        }
        SingleVoiceActivity singleVoiceActivity = this.activity;
        companion.start(singleVoiceActivity);
    }
}
