/*
 * Permission callback for the welcome screen. Once every permission is granted it starts a
 * location request, whose result WelcomeLocationCallback handles. It then moves straight on,
 * without waiting for that result, to the main screen when logged in or to the login screen
 * otherwise, and finishes the welcome activity in both cases. A denial finishes the activity,
 * while a never-ask-again answer only shows a tip and leaves the activity open.
 */
package app.welcome;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.module.login.multipe_login.MultipleLoginActivity;
import com.valleza.indin.module.main.MainActivity;
import com.valleza.indin.module.welcome.CamWelcomeActivity;

import app.core.UserData;
import app.media.LocationHelper;
import app.media.PermissionHelper;
import app.media.StatusBarHelper;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class WelcomePermissionCallback implements PermissionHelper.PermissionCallback {
    public final CamWelcomeActivity activity;

    @Override
    public void onAllGranted() {
        LocationHelper.getInstance().requestLocation(App.Companion.getContext(), 1000L, new WelcomeLocationCallback());
        if (UserData.Companion.isLoggedIn()) {
            MainActivity.Companion.start(this.activity);
            this.activity.finish();
            return;
        }
        MultipleLoginActivity.Companion.start(this.activity);
        this.activity.finish();
    }

    @Override
    public void onDenied(@Nullable List<String> list) {
        this.activity.finish();
    }

    @Override
    public void onNeverAskAgain(@Nullable List<String> list) {
        CamWelcomeActivity camWelcomeActivity = this.activity;
        StatusBarHelper.showTips(camWelcomeActivity, camWelcomeActivity.getString(R.string.splash_permission_tips));
    }

    public WelcomePermissionCallback(CamWelcomeActivity activity) {
        this.activity = activity;
    }
}
