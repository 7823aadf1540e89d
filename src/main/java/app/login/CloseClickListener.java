/*
 * Closes the login screen: any click on the view this listener is attached to finishes the
 * LoginActivity it was built with.
 */
package app.login;

import android.view.View;

import com.valleza.indin.module.login.LoginActivity;

public final class CloseClickListener implements android.view.View.OnClickListener {
    public final LoginActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }

    public CloseClickListener(LoginActivity activity) {
        this.activity = activity;
    }
}
