/*
 * Opens the invitation screen with the invitation as a JSON string extra and presses agree. It
 * then checks that backend room 501 gains user 100002 as a spectator, that the screen finishes,
 * and that the anchor id is saved in the "anchorId" preference. The room chat list reads that same
 * preference to mark the anchor's rows.
 */
package com.cysaro.plugin.body.ui.belmezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cysaro.plugin.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.manager.VideoManager;
import app.testing.BackendRule;
import app.testing.PluginSession;

/** Answering a party-room invitation: joining enters the room and remembers its anchor for the room chat. */
@RunWith(RobolectricTestRunner.class)
public class InviteJoinRoomActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void joiningEntersTheRoomAndClosesTheInvitation() {
        PluginSession.signIn(backend, 100002L);
        String invite = "{\"broadcastRoomId\":\"501\",\"anchorId\":\"100001\",\"spectatorId\":\"100002\","
                + "\"anchorNickname\":\"Asha\",\"anchorAvatar\":\"http://img.example/head/100001.png\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteJoinRoomActivity.class).putExtra("message", invite);
        InviteJoinRoomActivity activity = Robolectric.buildActivity(InviteJoinRoomActivity.class, intent).setup().get();

        activity.findViewById(R.id.tv_room_agree).performClick();
        // containsKey is checked first, so get is not called while the room does not yet exist.
        PluginSession.await(() -> backend.state().rooms.containsKey(501L)
                && backend.state().rooms.get(501L).spectators.contains(100002L));
        // Each poll advances the main looper by one second, so that delayed main-thread work gets
        // to run before the screen finishes.
        PluginSession.await(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return activity.isFinishing();
        });
        assertEquals("100001", VideoManager.getInstance().getPreferences().getString("anchorId", ""));
        assertTrue(activity.isFinishing());
    }
}
