/*
 * Runs the launcher screen with location already granted and checks where it routes. signed-out
 * install is activated on the backend under the app's device id and sent to sign-in. signed-in
 * user, logged in through the service before the screen is built, is sent to the main screen. In
 * both cases the launcher finishes itself. Both schedulers run inline, so activation and routing
 * complete within setup().
 */
package com.valleza.indin.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.valleza.indin.app.App;
import com.valleza.indin.module.login.multipe_login.MultipleLoginActivity;
import com.valleza.indin.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.LoginStateManager;
import app.core.UserData;
import app.net.api.ServiceHolder;
import app.testing.BackendRule;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The launcher: activates the install, then, with location allowed, routes to sign-in or to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CamWelcomeActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void allowLocation() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted up front so the launcher moves past its permission
        // step and on to routing.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void signOut() {
        // Clears the login made by the second test so the first always starts signed out, whatever
        // order the tests run in.
        UserData.getInstance().clear();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void newInstallIsActivatedAndGoesToSignIn() {
        CamWelcomeActivity welcome = Robolectric.buildActivity(CamWelcomeActivity.class).setup().get();

        // The backend keys activations by the device UUID from App, so this id must match the one
        // the launcher sent.
        String deviceId = ((App) RuntimeEnvironment.getApplication()).getDeviceUuid();
        assertTrue(backend.state().devices.containsKey(deviceId));
        assertEquals(MultipleLoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void signedInUserGoesToTheMainScreen() {
        // The login is stored before the launcher is built, so its first check already finds a
        // signed-in user.
        LoginStateManager.onLoginSuccess(ServiceHolder.getService().login("9876500001", "secret1").blockingFirst());

        CamWelcomeActivity welcome = Robolectric.buildActivity(CamWelcomeActivity.class).setup().get();

        // The only difference from the sign-in case is the stored login, and it sends the user to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
