/*
 * Click handler that finishes the phone-binding activity it was created with, whatever view was
 * clicked.
 */
package app.phone.bind;

import android.view.View;

import com.valleza.indin.module.phone.PhoneBindActivity;

public final class PhoneBindFinishListener implements View.OnClickListener{
    public final PhoneBindActivity activity;

    public PhoneBindFinishListener(PhoneBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
