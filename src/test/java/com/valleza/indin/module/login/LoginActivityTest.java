/*
 * Launches the phone login screen with the stored session cleared and IO work made synchronous,
 * then types a phone and password and taps login. A correct pair must start the main screen and
 * store a session whose token the backend maps to the same user. It must also save the phone
 * without its spaces and finish the screen. A wrong password must toast the error, start nothing
 * and leave the user logged out.
 */
package com.valleza.indin.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valleza.indin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.UserData;
import app.testing.BackendRule;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Phone and password login: /login, then the main screen with the session stored. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private LoginActivity activity;

    @Before
    public void launch() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Clears any session left by an earlier test, so isLoggedIn starts false.
        UserData.getInstance().clear();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    private void login(String phone, String pwd) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(pwd);
        activity.findViewById(R.id.tv_login).performClick();
        // Drains the main looper so the login reply is handled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginOpensTheMainScreenAndStoresTheSession() {
        // The number is typed with surrounding spaces; the stored phone has none, so the input
        // must be trimmed before use.
        login(" 9876500001 ", "secret1");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valleza.indin.module.main.MainActivity", next.getComponent().getClassName());
        assertTrue(UserData.isLoggedIn());
        assertEquals(100001L, UserData.getInstance().getUserId());
        // The backend's tokens map turns the stored token back into user 100001, which shows it is
        // the token the server issued.
        assertEquals(100001L, (long) backend.state().tokens.get(UserData.getInstance().getToken()));
        assertEquals("9876500001", UserData.getInstance().getPhone());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        // secret2 is another account's password, so phone and password must match as a pair.
        login("9876500001", "secret2");

        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(UserData.isLoggedIn());
        assertFalse(activity.isFinishing());
    }
}
