/*
 * Drives the password-change screen against the backend that BackendRule provides. A signed-in
 * user fills both new-password fields once, then submits twice: first with a wrong old password,
 * then with the right one. After each submit the test checks the stored password, the toast and
 * whether the screen closes.
 */
package com.valleza.indin.module.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.valleza.indin.R;
import com.valleza.indin.backend.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.testing.BackendRule;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Password change: the local checks, then /fixPWD, which wants the right old password. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePwdActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void inlineRequests() {
        // Every io() scheduler becomes trampoline, so the request and its answer run synchronously
        // on the calling thread; without this the assertions would run before the reply arrives.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        // Removes the scheduler hook so it does not carry into other test classes run in the same
        // JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void onlyTheRightOldPasswordChangesIt() {
        // This user's stored password is "secret1", as the assertion after the failed attempt
        // shows.
        User user = backend.state().byPhone("9876500001");
        backend.signIn(user);
        UpdatePwdActivity activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText("newpass1");
        ((EditText) activity.findViewById(R.id.et_new_pwd_again)).setText("newpass1");

        ((EditText) activity.findViewById(R.id.et_old_pwd)).setText("secret9");
        activity.findViewById(R.id.tv_modify_pwd).performClick();
        // Runs the main-thread work the click posted, such as the toast, before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wrong old password", ShadowToast.getTextOfLatestToast());
        assertEquals("secret1", user.password);
        // A rejected change leaves the screen open, so the user can try again.
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_old_pwd)).setText("secret1");
        activity.findViewById(R.id.tv_modify_pwd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new-password fields still hold "newpass1", so only the old password differs from the
        // first attempt.
        assertEquals("newpass1", user.password);
        assertEquals(activity.getString(R.string.modify_pwd_tips_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
