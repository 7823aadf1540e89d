/*
 * Tests binding a phone to a newly created account through PhoneBindActivity. Requests run inline,
 * and computation work goes to a TestScheduler whose time moves only when the test triggers it.
 * Each click runs the main looper, fires the actions now due on that scheduler, then runs the
 * looper again, so both a request's answer and the timer work it starts are settled. One test
 * binds with the code the backend recorded after a wrong code fails; the other asks for a code for
 * a number another account uses.
 */
package com.valleza.indin.module.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

import app.core.UserData;
import app.event2.PhoneBoundEvent;
import app.event2.RxBus;
import app.testing.BackendRule;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** Phone bind from settings: /gbCheckcode sends a code (60 s countdown), /newpassword binds with it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private User user;
    private PhoneBindActivity activity;
    /**
     * Virtual time never advances on its own, so the countdown stays at its first value for the
     * whole test.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void signInAndLaunch() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // RxJava timers such as interval use the computation scheduler by default, so the
        // countdown runs on clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // A new user has no phone yet, which the null checks below rely on.
        user = backend.state().createUser();
        backend.signIn(user);
        activity = Robolectric.buildActivity(PhoneBindActivity.class).setup().get();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Runs only the actions due at the current virtual time; the clock is never advanced, so
        // the button keeps showing "60s".
        clock.triggerActions();
        // Runs main-thread work posted by the actions just triggered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bindsWithTheSentCodeOnly() {
        List<Object> events = new ArrayList<>();
        // Collects PhoneBoundEvent posts so the test can check that the bind announces itself
        // exactly once.
        Disposable bus = RxBus.getInstance().observeEvent(PhoneBoundEvent.class).subscribe(events::add);
        type(R.id.et_phone, "9876500077");
        click(R.id.tv_send_code);
        TextView sendCode = activity.findViewById(R.id.tv_send_code);
        assertEquals("60s", sendCode.getText().toString());
        // The button stays disabled during the countdown, so no second code can be requested.
        assertFalse(sendCode.isEnabled());

        type(R.id.et_verification_code, "wrong");
        type(R.id.et_pwd, "newpass1");
        click(R.id.tv_bind);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the server user without a phone and the screen open.
        assertNull(user.phone);
        assertFalse(activity.isFinishing());

        // sentCodes maps each phone number to the code the backend issued for it.
        type(R.id.et_verification_code, backend.state().sentCodes.get("9876500077"));
        click(R.id.tv_bind);
        // Stops listening before the asserts so nothing posted later can reach events.
        bus.dispose();
        assertEquals("9876500077", user.phone);
        assertEquals("newpass1", user.password);
        assertEquals("9876500077", UserData.getInstance().getPhone());
        assertEquals(1, events.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPhoneOfAnotherAccountGetsNoCode() {
        type(R.id.et_phone, "9876500001");
        click(R.id.tv_send_code);

        assertEquals("This phone number is already registered", ShadowToast.getTextOfLatestToast());
        // The refused number has no code recorded, and the send button stays enabled because no
        // countdown started.
        assertNull(backend.state().sentCodes.get("9876500001"));
        assertTrue(activity.findViewById(R.id.tv_send_code).isEnabled());
    }
}
