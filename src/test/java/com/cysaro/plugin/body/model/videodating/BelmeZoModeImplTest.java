/*
 * Drives BelmeZoModeImpl against room 501 of the test backend. Every result comes back as a
 * Message on a main-looper Handler, and next() takes these in arrival order and checks their what
 * code. Each test first signs in as user 100002, then compares the backend's room and user state
 * with what the messages reported.
 */
package com.cysaro.plugin.body.model.videodating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cysaro.plugin.body.entity.BelmeZoData;
import com.valleza.indin.backend.Room;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.testing.BackendRule;
import app.testing.PluginSession;

/** Party rooms through the plugin's room model against the replacement's rooms. */
@RunWith(RobolectricTestRunner.class)
public class BelmeZoModeImplTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private final List<Message> messages = new ArrayList<>();
    private BelmeZoModeImpl model;

    @Before
    public void signIn() {
        PluginSession.signIn(backend, 100002);
        model = new BelmeZoModeImpl(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied because the looper recycles a message once handleMessage returns, which
                // would clear what and obj before the test reads them.
                messages.add(Message.obtain(msg));
            }
        });
    }

    private Room room() {
        return backend.state().rooms.get(501L);
    }

    /**
     * Takes the oldest message, so a test must consume the messages in order; an unexpected code
     * fails on the what check.
     */
    private Message next(int what) {
        PluginSession.await(() -> !messages.isEmpty());
        Message message = messages.remove(0);
        assertEquals(what, message.what);
        return message;
    }

    @Test
    public void roomListLoadsAndAVisitEntersAndLeavesTheRoom() {
        model.updateSilverCount(1, 20);
        // Code 2 carries the room list as obj. Two rooms are expected, with room 501 first.
        List<?> rooms = (List<?>) next(2).obj;
        assertEquals(2, rooms.size());
        BelmeZoData first = (BelmeZoData) rooms.get(0);
        assertEquals(501, first.broadcastRoomId);
        assertEquals("Asha", first.anchorNickname);

        model.goBroadcastRoom("501", "100002", first.anchorId);
        next(3);
        assertTrue(room().spectators.contains(100002L));

        // showTip with the user's own id makes the visitor leave, which empties the room's
        // spectators.
        model.showTip("100002");
        PluginSession.await(() -> room().spectators.isEmpty());

        // Room 599 does not exist in the backend and is answered with code 55 and a text.
        model.goBroadcastRoom("599", "100002", first.anchorId);
        assertEquals("This room does not exist", next(55).obj);
    }

    @Test
    public void micLinkNeedsTheCoinsForAMinuteAndItsEndFreesTheMic() {
        model.goBroadcastRoom("501", "100002", "100001");
        next(3);

        // While the user's coins are still at their starting value, this request is answered with
        // code 50 and no apply id.
        model.showGiftAnimation("501", "100002", "100001");
        next(50);

        // as after a paid order
        backend.state().users.get(100002L).fcoin = 100;
        model.showGiftAnimation("501", "100002", "100001");
        // With 100 coins the same call answers code 6, whose obj is the apply id used to accept
        // the link.
        String applyId = (String) next(6).obj;

        model.showUserCard("501", "100001", applyId, "", "1");
        String linkMikeId = (String) next(20).obj;
        assertEquals(linkMikeId, room().linkMikeId);
        // 100 coins less one minute of link leaves 90, so a minute costs 10 here.
        assertEquals(90.0, backend.state().users.get(100002L).fcoin, 0.0);

        model.showEnterTip("100001", linkMikeId, linkMikeId);
        next(8);
        // showEnterTip with the link id ends the link (code 8), and the room's link id is cleared.
        assertEquals(null, room().linkMikeId);
    }
}
