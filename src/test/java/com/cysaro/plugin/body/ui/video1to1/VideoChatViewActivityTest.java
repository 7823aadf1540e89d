/*
 * Opens the call screen as user 100001 with 100 coins, calling user 100003, and drives the call
 * through its steps by hand. It waits for the call id and the sent invite, reports the peer's
 * accept to SignalEngineManager, then feeds the join and first-video events straight to the
 * screen's RTC handler. acceptedCall() returns only once the screen counts itself as the caller
 * side, and both tests start from there. One test checks that billing starts HeartBeatService and
 * that heart_beat_no_money closes the screen; the other checks that back asks before hanging up.
 */
package com.cysaro.plugin.body.ui.video1to1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.cysaro.plugin.R;

import com.cysaro.plugin.body.service.HeartBeatService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import app.signal.AgoraSignalClient;
import app.signal.SignalEngineManager;
import app.testing.BackendRule;
import app.testing.PluginSession;

/** A call from the anchor page: invite, the anchor accepts, the channel is joined and billing starts; no money ends it. */
@RunWith(RobolectricTestRunner.class)
public class VideoChatViewActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before each test so the screen's checks for microphone, camera and storage
        // permission pass.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Gives every data source an empty MediaInfo, since ShadowMediaPlayer rejects a source it
        // has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Calls user 100003 from the anchor page; the anchor accepts, joins and shows video. */
    private VideoChatViewActivity acceptedCall() {
        PluginSession.signIn(backend, 100001L);
        backend.state().users.get(100001L).fcoin = 100;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoChatViewActivity.class)
                .putExtra("userId", "100003").putExtra("roomId", "100003").putExtra("nickname", "Meera")
                .putExtra("type", 0).putExtra("rcId", "100003").putExtra("city", "Mumbai");
        VideoChatViewActivity call = Robolectric.buildActivity(VideoChatViewActivity.class, intent).setup().get();

        // the stand-in keeps an earlier test's accepted invite, so the call's own id is awaited too
        PluginSession.await(() -> !call.callId.isEmpty() && AgoraSignalClient.getInstance().getSignal().sentInvites.containsKey("100003"));
        // The backend numbers this call "call1", and the heartbeat intent must carry the same id.
        assertEquals("call1", call.callId);

        SignalEngineManager.getInstance().onInviteAcceptedByPeer("100003", "100003", 0, "");
        // callState 2 is the value the screen reaches after the accept; the join events are sent
        // only after it.
        PluginSession.await(() -> call.callState == 2);
        call.mRtcEventHandler.onUserJoined(100003, 0);
        // Remote user 100003 is reported as joined, with its first video frame decoded at 640 by
        // 360.
        call.mRtcEventHandler.onFirstRemoteVideoDecoded(100003, 640, 360, 0);
        PluginSession.await(() -> call.isCallerSide);
        return call;
    }

    @Test
    public void callJoinsTheChannelStartsBillingAndEndsWithoutMoney() {
        VideoChatViewActivity call = acceptedCall();

        // The next started service must be HeartBeatService, carrying the call's id.
        Intent heartbeat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HeartBeatService.class.getName(), heartbeat.getComponent().getClassName());
        assertEquals("call1", heartbeat.getStringExtra("callId"));

        // This is the action HeartBeatService broadcasts when the coins run out, sent here
        // directly.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("heart_beat_no_money"));
        PluginSession.await(call::isFinishing);
    }

    @Test
    public void backDuringACallAsksBeforeHangingUp() {
        VideoChatViewActivity call = acceptedCall();
        // the hang-up stays disabled for the first seconds after the accept
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // A down and an up event make one full back press; idling the looper then runs what the
        // press posted.
        call.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        call.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // Still open, because back only brings up the hang-up confirmation dialog.
        assertFalse(call.isFinishing());

        // The confirm button of the latest dialog ends the call.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.hangup_confirm_btn).performClick();
        PluginSession.await(call::isFinishing);
    }
}
