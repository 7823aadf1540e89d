/*
 * Starts a call through OneToOneVideoImpl, binds HeartBeatService to it with the call id, and runs
 * HeartBeatTask by hand twice. broadcasts() lists the action of every broadcast sent so far, so
 * its counts add up across both beats.
 */
package com.cysaro.plugin.body.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cysaro.plugin.body.model.video.OneToOneVideoImpl;
import com.valleza.indin.backend.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import app.testing.BackendRule;
import app.testing.PluginSession;
import heartbeat.HeartBeatTask;

/** Each heartbeat of a call charges one minute once; when the coins run out the beats stop and the call hears of it. */
@RunWith(RobolectricTestRunner.class)
public class HeartBeatServiceTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private List<String> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .map(Intent::getAction).collect(Collectors.toList());
    }

    @Test
    public void chargesAMinuteOncePerBeatUntilTheCoinsRunOut() {
        PluginSession.signIn(backend, 100001L);
        User user = backend.state().users.get(100001L);
        user.fcoin = 40;
        // the call as the call screen starts it (status 4): the server answers "call1"
        new OneToOneVideoImpl(null).sendTimedMessage(4, "100003", "", "", 0, "");
        // The service is built only once the backend holds the call.
        PluginSession.await(() -> backend.state().videoCalls.size() == 1);
        Intent intent = new Intent().putExtra("anchorId", "100003").putExtra("callId", "call1");
        HeartBeatService service = Robolectric.buildService(HeartBeatService.class, intent).create().get();
        service.onBind(intent);

        new HeartBeatTask(service).run();
        PluginSession.await(() -> broadcasts().contains("heart_beat_success"));
        // 40 coins less one minute leaves 10, so a minute costs 30 here. Exactly one success
        // broadcast shows that the beat charged once.
        assertEquals(10, user.fcoin, 0);
        assertEquals(1, broadcasts().stream().filter("heart_beat_success"::equals).count());

        new HeartBeatTask(service).run();
        // The second beat finds 10 coins, below the 30 a minute costs, so it broadcasts
        // heart_beat_no_money instead of charging.
        PluginSession.await(() -> broadcasts().contains("heart_beat_no_money"));
        // The coins stay at 10, and the service's running flag is cleared.
        assertEquals(10, user.fcoin, 0);
        assertFalse(service.running);
    }
}
