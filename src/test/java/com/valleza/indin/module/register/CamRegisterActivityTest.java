/*
 * Runs the one-tap sign-up screen against BackendRule's backend, starting from a cleared local
 * profile. It picks the woman option and completes. It then finds the new user by the id UserData
 * now holds and checks the nickname, sex and birthday sent, and that MainActivity is started as
 * the screen finishes.
 */
package com.valleza.indin.module.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioGroup;

import com.valleza.indin.R;
import com.valleza.indin.backend.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.core.UserData;
import app.testing.BackendRule;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** One-tap sign-up: a random nickname, the chosen gender and birthday go to /regist. */
@RunWith(RobolectricTestRunner.class)
public class CamRegisterActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void inlineRequests() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Clears the saved profile so the user id read after sign-up can only come from this
        // registration.
        UserData.getInstance().clear();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void signUpCreatesAUserTheServerKnows() {
        // The count before sign-up lets the test require exactly one new user.
        int before = backend.state().users.size();
        CamRegisterActivity activity = Robolectric.buildActivity(CamRegisterActivity.class).setup().get();
        ((RadioGroup) activity.findViewById(R.id.rgGender)).check(R.id.rbWoman);
        activity.findViewById(R.id.tvComplete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 1, backend.state().users.size());
        User user = backend.state().users.get(UserData.getInstance().getUserId());
        // The nickname must be one of the entries in arrayRandomNames.
        assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.arrayRandomNames)).contains(user.name));
        // Choosing rbWoman is stored as sex 0.
        assertEquals(0, user.sex);
        // The test picks no birthday, so this is the value the screen sends untouched.
        assertEquals("1999-06-09", user.birthday);
        // MainActivity is compared by its class name as a string.
        assertEquals("com.valleza.indin.module.main.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
