/*
 * Drives the feedback screen against the in-memory backend held by the rule. A blank entry must
 * show a toast, record nothing and leave the screen open. Real text must be stored with the
 * signed-in user's id, and the screen must then close. Setup signs in user 100002 and replaces the
 * IO scheduler; teardown undoes that replacement.
 */
package com.valleza.indin.module.advice;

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

/** Feedback: blank text is refused on the screen; a suggestion reaches /system/feedback. */
@RunWith(RobolectricTestRunner.class)
public class CamAdviceActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        // Trampoline runs IO work on the calling thread instead of a background pool, so the
        // submit request runs inside the test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        User user = backend.state().users.get(100002L);
        backend.signIn(user);
    }

    @After
    public void resetSchedulers() {
        // Removes the scheduler handler so the synchronous IO scheduler does not leak into later
        // tests in the same JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void feedbackReachesTheServer() {
        CamAdviceActivity activity = Robolectric.buildActivity(CamAdviceActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("   ");
        // Three spaces count as blank: the screen refuses them before any request, so the
        // backend's feedback list stays empty and the activity stays open.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Tell us what you think", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.state().feedback.isEmpty());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_feedback)).setText("More people in Delhi please");
        activity.findViewById(R.id.btn_submit).performClick();
        // Drains pending main-thread tasks so the reply has been handled before the stored
        // feedback and the finish are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, backend.state().feedback.size());
        assertEquals("More people in Delhi please", backend.state().feedback.get(0).get("content").getAsString());
        // The stored entry carries the id of the user signed in by signIn; no id is typed on the
        // screen.
        assertEquals(100002L, backend.state().feedback.get(0).get("user_id").getAsLong());
        assertTrue(activity.isFinishing());
    }
}
