/*
 * Opens the follow list in fans mode for user 100001 and checks that the first row's button
 * toggles between unfollow and follow. Each click must change that user's follows set in the
 * backend. The list is measured and laid out by hand so its rows exist as child views. It is laid
 * out again after each click so the rebound row shows the new label. The IO scheduler is made
 * synchronous for the test and reset afterwards.
 */
package com.valleza.indin.module.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.RuntimeEnvironment;

import app.testing.BackendRule;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Fans and follows: /my_contacts lists them; the row's button unfollows (/delIdol) and follows (/addIdol). */
@RunWith(RobolectricTestRunner.class)
public class CamFollowActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The signed-in user; its follows set is the backend record the row's button changes.
     */
    private User user;

    @Before
    public void signIn() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        user = backend.state().users.get(100001L);
        backend.signIn(user);
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void unfollowAndFollowChangeTheList() {
        // The type extra picks the fans list, whose title is checked below; the user id extra says
        // whose fans are listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CamFollowActivity.class)
                .putExtra(CamFollowActivity.KEY_TYPE, CamFollowActivity.TYPE_FANS)
                .putExtra(CamFollowActivity.KEY_USER_ID, user.userId);
        CamFollowActivity activity = Robolectric.buildActivity(CamFollowActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_follow);
        // Without a measure and layout pass the RecyclerView creates no child views, so
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Fans", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Ravi", ((TextView) list.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        TextView button = list.getChildAt(0).findViewById(R.id.tv_attention);
        assertEquals("Unfollow", button.getText().toString());

        // The row starts as Unfollow, so 100002 is followed; this click removes it from the
        // follows set.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Lays out again so the row is rebound after the adapter's change and its button text
        // shows the new state.
        list.layout(0, 0, 1000, 2000);
        assertFalse(user.follows.contains(100002L));
        // Looks the button up again, since the rebound row is read fresh rather than through the
        // old reference.
        button = list.getChildAt(0).findViewById(R.id.tv_attention);
        assertEquals("Follow", button.getText().toString());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 1000, 2000);
        assertTrue(user.follows.contains(100002L));
        assertEquals("Unfollow", ((TextView) list.getChildAt(0).findViewById(R.id.tv_attention)).getText().toString());
    }
}
