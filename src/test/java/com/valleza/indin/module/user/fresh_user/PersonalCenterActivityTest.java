/*
 * Drives the other-user profile screen under Robolectric against the fake server held by
 * BackendRule, checking both the views and the backend's user records. signIn makes seeded user
 * 100003 the signed-in viewer and swaps the IO scheduler for trampoline. open builds the activity
 * on a list of user ids and shows the first one. Each test then clicks a view and idles the main
 * looper before asserting, so that results delivered on the main thread have reached the views.
 * resetSchedulers undoes the scheduler hook after each test.
 */
package com.valleza.indin.module.user.fresh_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.backend.User;
import com.valleza.indin.model.entity.PersonalCenterVo;
import com.valleza.indin.module.show_feed.like_feed.LikeFeedFragment;
import com.valleza.indin.module.show_feed.show.ShowFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.testing.BackendRule;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Another user's profile (/viewUserInfo): follow (/addIdol), block from the menu (/blackcontrol), next user. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {
    /**
     * Holds the fake server state that backend.state() exposes; as a JUnit rule it wraps each test
     * method.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Backend record of the signed-in viewer; follow and block results are read from its follows
     * and blacklist sets.
     */
    private User user;

    @Before
    public void signIn() {
        // Set before any activity is built, so code reading the static App.context gets the
        // Robolectric application.
        App.context = RuntimeEnvironment.getApplication();
        // Trampoline runs IO work at once on the calling thread, so a request completes inside the
        // click; only the hand-off to the main looper still needs idle().
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        user = backend.state().users.get(100003L);
        // Signs in before any screen opens, so every profile request is made as this user.
        backend.signIn(user);
    }

    @After
    public void resetSchedulers() {
        // Restores the default schedulers so the trampoline hook does not leak into other test
        // classes.
        RxJavaPlugins.reset();
    }

    private static String text(PersonalCenterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Ids are in browse order and position 0 shows the first; iv_next steps forward, so
     * open(100001L, 100002L) shows Asha first and Ravi after Next.
     */
    private static PersonalCenterActivity open(Long... ids) {
        // as the Nearby grid opens it: the tapped card's position in the loaded ids
        PersonalCenterVo vo = new PersonalCenterVo();
        vo.setPosition(0);
        vo.setLongList(new ArrayList<>(Arrays.asList(ids)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)
                .putExtra(PersonalCenterActivity.KEY_PERSONAL, vo);
        // setup() runs create, start and resume; the idle that follows flushes posted profile
        // loads so the text views hold data.
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void profileLoadsFollowsBlocksAndWalksOn() {
        PersonalCenterActivity activity = open(100001L, 100002L);

        assertEquals("Asha", text(activity, R.id.tv_name));
        assertEquals("Coffee and long walks", text(activity, R.id.tv_Introduction));
        assertEquals("2", text(activity, R.id.tv_photo_size));
        assertEquals("1", text(activity, R.id.tv_private_photo_size));
        View follow = activity.findViewById(R.id.tv_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());

        // Follow goes to the server; after idling, the viewer's follows hold 100001 and the button
        // is hidden.
        follow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(user.follows.contains(100001L));
        assertEquals(View.GONE, follow.getVisibility());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Fires the toolbar's block item as if it were tapped in the menu.
        toolbar.getMenu().performIdentifierAction(R.id.action_block, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(user.blacklist.contains(100001L));

        // Next moves from position 0 to position 1, which is user 100002.
        activity.findViewById(R.id.iv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ravi", text(activity, R.id.tv_name));
    }

    @Test
    public void nextFromAUserWithoutPhotosShowsTheNextUserWhole() {
        // Ravi has no labels, photos, shows or feeds; Asha has them all
        backend.state().users.get(100002L).labels.clear();
        // The order is reversed so the empty profile is the one shown first.
        PersonalCenterActivity activity = open(100002L, 100001L);
        assertEquals(View.GONE, activity.findViewById(R.id.cl_photos).getVisibility());

        activity.findViewById(R.id.iv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flexbox_recyclerview).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_photos).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_private_photos).getVisibility());
        // Asha's seed gives 2 labels, 1 show and 1 like feed, and the asserts below check each
        // count.
        assertEquals(2, activity.getUserLabelAdapter().getData().size());
        assertEquals(1, ((ShowFragment) activity.getFraments().get(0)).getShowAdapter().getData().size());
        assertEquals(1, ((LikeFeedFragment) activity.getFraments().get(1)).getLikeFeedAdapter().getData().size());
    }
}
