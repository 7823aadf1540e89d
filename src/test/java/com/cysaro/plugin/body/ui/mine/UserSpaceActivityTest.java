/*
 * Opens the anchor page for user 100003 as user 100001, waits for the nickname loaded from the
 * backend, follows the anchor and presses the call button. The started intent must carry the same
 * extras that VideoChatViewActivityTest passes when it opens the call screen.
 */
package com.cysaro.plugin.body.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cysaro.plugin.R;
import com.cysaro.plugin.body.ui.video1to1.VideoChatViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.testing.BackendRule;
import app.testing.PluginSession;

/** The anchor page loads the profile, follows the anchor and its call button opens the video call. */
@RunWith(RobolectricTestRunner.class)
public class UserSpaceActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void loadsFollowsAndCalls() {
        PluginSession.signIn(backend, 100001L);
        Bundle data = new Bundle();
        data.putString("userId", "100003");
        data.putString("city", "Mumbai");
        // The page takes its arguments in a Bundle under the "data" extra, not as plain extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSpaceActivity.class).putExtra("data", data);
        UserSpaceActivity page = Robolectric.buildActivity(UserSpaceActivity.class, intent).setup().get();

        TextView name = page.findViewById(R.id.user_space_nickname_tv);
        PluginSession.await(() -> "Meera".contentEquals(name.getText()));
        // Before following, the button reads "Follow". After the click it must read "Following",
        // and the backend must list 100003 among 100001's follows.
        assertEquals("Follow", page.attentionBtn.getText().toString());

        page.attentionBtn.performClick();
        PluginSession.await(() -> "Following".contentEquals(page.attentionBtn.getText()));
        assertTrue(backend.state().users.get(100001L).follows.contains(100003L));

        page.bottomButton.performClick();
        // getNextStartedActivity gives the intent the click started, without running the call
        // screen.
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoChatViewActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("100003", call.getStringExtra("userId"));
        assertEquals("100003", call.getStringExtra("roomId"));
        // A default of -1 makes a missing type extra fail, distinct from the expected 0.
        assertEquals(0, call.getIntExtra("type", -1));
    }
}
