/*
 * Checks that finishing a third-party sign-up registers the account and moves on to the main
 * screen. ThirdLoginActivity is launched through Companion.start from a MultipleLoginActivity, so
 * its intent carries the ThirdLoginBen exactly as the app builds it. After complete is tapped, the
 * backend must hold a user found by the bean's second argument. That user's id must now be
 * UserData's id, and its name and head URL must come from the bean. Its sex and birthday come from
 * the screen's own preset values, because the test never changes them. The screen must then start
 * MainActivity and finish.
 */
package com.valleza.indin.module.login.third_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioGroup;

import com.valleza.indin.R;
import com.valleza.indin.backend.User;
import com.valleza.indin.model.entity.ThirdLoginBen;
import com.valleza.indin.module.login.multipe_login.MultipleLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.UserData;
import app.testing.BackendRule;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Third-party sign-up completion: the bean handed over plus gender and birthday register the account. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void inlineRequests() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        UserData.getInstance().clear();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void completionRegistersTheThirdPartyAccount() {
        // started the way the app starts it
        MultipleLoginActivity from = Robolectric.buildActivity(MultipleLoginActivity.class).setup().get();
        // start() only records the intent on the MultipleLoginActivity's shadow. The next
        // statement takes that recorded intent and builds the real activity from it.
        ThirdLoginActivity.Companion.start(from, new ThirdLoginBen("AnnLee", "fb-77", "ann@mail.example", "http://api.example/ann.png", 3, 0));
        ThirdLoginActivity activity = Robolectric.buildActivity(ThirdLoginActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The test never touches the gender group, so this checks the value preset during setup
        // from the bean alone.
        assertEquals(R.id.rbWoman, ((RadioGroup) activity.findViewById(R.id.rgGender)).getCheckedRadioButtonId());

        activity.findViewById(R.id.tvComplete).performClick();
        // Drains the main looper so the registration callback and the navigation to MainActivity
        // run before the backend state is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Looks the user up by the openid passed as the bean's second constructor argument. A null
        // result would fail on the next line.
        User user = backend.state().byOpenid("fb-77");
        assertEquals(user.userId, UserData.getInstance().getUserId());
        assertEquals("AnnLee", user.name);
        // Sex 0 is what the preselected woman button saves when left unchanged.
        assertEquals(0, user.sex);
        // No birthday is supplied anywhere in this test, so this value can only come from the
        // screen's default.
        assertEquals("1999-06-09", user.birthday);
        assertEquals("http://api.example/ann.png", user.headUrl);
        assertEquals("com.valleza.indin.module.main.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
