/*
 * Runs the phone sign-in screen under Robolectric from entering a number to opening the next
 * screen. The test types a number, requests a code, and reads the six-digit code back from the
 * first log entry under the PhoneAuthProvider tag. A wrong code must leave the screen where it is
 * and show an error toast. The logged code must start ThirdLoginActivity with a ThirdLoginBen
 * whose name is the phone number and whose type is TYPE_PHONE. UserData is cleared before each
 * test so a session left by another test cannot skip the sign-in.
 */
package com.valleza.indin.module.login.phone_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valleza.indin.R;
import com.valleza.indin.model.entity.ThirdLoginBen;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.UserData;
import app.testing.BackendRule;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Phone sign-in: the typed code is checked against the verification it was sent for. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void inlineRequests() {
        // IO work runs on the trampoline scheduler, so each request finishes on the calling thread
        // before performClick returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        UserData.getInstance().clear();
    }

    @After
    public void resetSchedulers() {
        // RxJavaPlugins handlers are static, so without this reset the trampoline override would
        // stay in place for later test classes.
        RxJavaPlugins.reset();
    }

    @Test
    public void onlyTheSentCodeSignsIn() {
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("+919876500042");
        activity.findViewById(R.id.tv_send_code).performClick();
        // no SMS here: the Firebase stand-in logs the code it sent
        Matcher sent = Pattern.compile("code for \\+919876500042 is (\\d{6})").matcher(ShadowLog.getLogsForTag("PhoneAuthProvider").get(0).msg);
        // find() has to run before group(1) is read. If the log message does not match, the later
        // group(1) call throws IllegalStateException instead of passing a wrong code.
        sent.find();

        ((EditText) activity.findViewById(R.id.et_code)).setText("wrong");
        activity.findViewById(R.id.tv_login).performClick();
        // Runs the main-looper tasks the click posted, such as the toast and any startActivity
        // call, so the assertions below see their effects.
        shadowOf(Looper.getMainLooper()).idle();
        // A null value means the wrong code started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Invalid verification code", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_code)).setText(sent.group(1));
        activity.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valleza.indin.module.login.third_login.ThirdLoginActivity", next.getComponent().getClassName());
        // The bean is read under the "thirdlogin" key. Renaming that extra key in the activity
        // would make bean null and fail the next line with a NullPointerException.
        ThirdLoginBen bean = next.getParcelableExtra("thirdlogin");
        assertEquals("+919876500042", bean.getName());
        assertEquals(PhoneLoginActivity.TYPE_PHONE, bean.getType());
    }
}
