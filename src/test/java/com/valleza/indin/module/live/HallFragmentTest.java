/*
 * Signs user 100001 into the plugin session, adds 35 more users to the backend and attaches the
 * hall fragment to a bare activity. It waits for a first page of 30 and asks the list for more.
 * After waiting for 37 entries in all, it taps the first. The user page it opens must carry that
 * user's id as a string in the data bundle.
 */
package com.valleza.indin.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.cysaro.plugin.body.ui.livehot.RefreshListView;
import com.cysaro.plugin.body.ui.mine.UserSpaceActivity;
import com.valleza.indin.backend.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.testing.BackendRule;
import app.testing.PluginSession;

/** The live hall lists the other users in pages of 30, loads the next page, and a tap opens the anchor page. */
@RunWith(RobolectricTestRunner.class)
public class HallFragmentTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void listsAnchorsPageByPageAndOpensOne() {
        PluginSession.signIn(backend, 100001L);
        // The 37 expected after two pages are these 35 plus two other users already in the
        // backend; the first page stops at 30.
        for (int i = 0; i < 35; i++) {
            User user = backend.state().createUser();
            user.name = "Anchor " + i;
        }
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        HallFragment hall = new HallFragment();
        activity.getSupportFragmentManager().beginTransaction().add(hall, "hall").commitNow();

        // Waits on the adapter size instead of draining a looper; 30 is one full page.
        PluginSession.await(() -> hall.mAdapter.mList.size() == 30);
        assertTrue(hall.refreshListView.isCanLoadMore());
        assertEquals("Ravi", hall.mAdapter.mList.get(0).getNickname());

        // The list must still allow loading more, since 30 entries leave 7 unshown.
        RefreshListView.requestLoadMore(hall.refreshListView);
        PluginSession.await(() -> hall.mAdapter.mList.size() == 37);

        hall.onItemClick(0, hall.mAdapter.mList.get(0));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserSpaceActivity.class.getName(), started.getComponent().getClassName());
        // The id travels as a string inside the bundle extra named data, not as a long.
        assertEquals("100002", started.getBundleExtra("data").getString("userId"));
    }
}
