/*
 * Signs a user in through PluginSession and checks where the plugin keeps the result: the user
 * mode in HostComm, the session token, and the "host_token" preference. The refused case first
 * signs in so the plugin is initialised, then logs in with a token the backend does not know.
 */
package com.cysaro.plugin.body.model.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.host.comm.HostComm;
import app.manager.VideoManager;
import app.testing.BackendRule;
import app.testing.PluginSession;

/** Plugin login turns the app's token into the plugin session and user mode. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginModelTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void loginStoresTheUserModeAndTheHostToken() {
        String token = PluginSession.signIn(backend, 100002L);

        assertEquals("100002", HostComm.getInstance().getUserMode().getId());
        assertEquals(token, HostComm.getInstance().getSession());
        assertEquals(token, VideoManager.getInstance().getPreferences().getString("host_token", ""));
    }

    @Test
    public void aRefusedLoginLeavesNoSession() {
        PluginSession.signIn(backend, 100002L);
        // Cleared first, so a null afterwards shows that the refused login did not set a user mode
        // again.
        HostComm.getInstance().setUserMode(null);
        new AutoLoginModel(null).login("stale-token");
        // Waits for VideoManager.isInit to drop to false, which the refused login brings about.
        PluginSession.await(() -> !VideoManager.isInit);

        assertNull(HostComm.getInstance().getUserMode());
    }
}
