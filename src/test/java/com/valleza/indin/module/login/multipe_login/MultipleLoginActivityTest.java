/*
 * Covers the sign-in chooser: its two listed methods and its login and register links must each
 * start their own screen. A Facebook profile is run through the same callback chain the SDK would
 * call. The profile's id is checked against the backend's openid values. A match logs that user in
 * and opens the main screen. An unknown id opens a profile completion screen carrying the name and
 * sex, with no session stored. The session is cleared and IO made synchronous before each test.
 */
package com.valleza.indin.module.login.multipe_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.valleza.indin.R;
import com.valleza.indin.model.entity.ThirdLoginBen;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.UserData;
import app.login.multi.FacebookLoginCallback;
import app.login.multi.FacebookProfileCallback;
import app.testing.BackendRule;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The sign-in options, and a Facebook profile checked with /global/checkOthuser. */
@RunWith(RobolectricTestRunner.class)
public class MultipleLoginActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private MultipleLoginActivity activity;

    @Before
    public void launch() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        UserData.getInstance().clear();
        activity = Robolectric.buildActivity(MultipleLoginActivity.class).setup().get();
        // Drains posted work so the methods list is filled and laid out before tests look up its
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /**
     * Takes the next started intent off Robolectric's queue, so each call returns the following
     * start in order.
     */
    private String next() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theOptionsOpenTheirScreens() {
        RecyclerView methods = activity.findViewById(R.id.rv_login);
        assertEquals(2, methods.getAdapter().getItemCount());
        // The first method starts the SDK's own activity for a result, so it is read with the
        // for-result lookup rather than next().
        methods.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("com.facebook.FacebookActivity",
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        methods.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("com.valleza.indin.module.login.phone_login.PhoneLoginActivity", next());
        activity.findViewById(R.id.tv_login).performClick();
        assertEquals("com.valleza.indin.module.login.LoginActivity", next());
        activity.findViewById(R.id.tv_register).performClick();
        assertEquals("com.valleza.indin.module.register.CamRegisterActivity", next());
    }

    /**
     * Builds the profile JSON and calls onCompleted directly with a null response, so no request
     * is made.
     */
    private void facebookProfile(String id) throws Exception {
        JSONObject profile = new JSONObject().put("id", id).put("first_name", "Ann").put("last_name", "Lee").put("gender", "female");
        new FacebookProfileCallback(new FacebookLoginCallback(activity)).onCompleted(profile, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aKnownFacebookAccountSignsIn() throws Exception {
        // Setting openid on user 100002 makes this profile id known to the backend check.
        backend.state().users.get(100002L).openid = "fb-100002";
        facebookProfile("fb-100002");

        assertEquals("com.valleza.indin.module.main.MainActivity", next());
        assertEquals(100002L, UserData.getInstance().getUserId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewFacebookAccountCompletesItsProfile() throws Exception {
        facebookProfile("fb-new");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valleza.indin.module.login.third_login.ThirdLoginActivity", next.getComponent().getClassName());
        ThirdLoginBen bean = next.getParcelableExtra("thirdlogin");
        assertEquals("fb-new", bean.getId());
        // The name is first and last name joined with no space, and female maps to sex 0.
        assertEquals("AnnLee", bean.getName());
        assertEquals(0, bean.getSex());
        // -1 is the user id with nobody logged in, so a new account stores no session.
        assertEquals(-1L, UserData.getInstance().getUserId());
    }
}
