package app.testing;

import com.valleza.indin.backend.BackendServer;
import com.valleza.indin.backend.State;
import com.valleza.indin.backend.User;
import com.valleza.indin.model.entity.LoginBean;

import org.junit.rules.ExternalResource;

import java.io.IOException;

import app.core.LoginStateManager;
import app.core.UserData;

/**
 * Test-side harness for the stand-in backend (stubs/server, a replacement for the app's server,
 * which can't be had): starts it on a free loopback port and points the JVM's standard proxy
 * settings (http.proxyHost/http.proxyPort) at it, so the hosts the app names
 * (http://api.example/...) reach it; puts the settings back and stops it after the test.
 * Use as {@code @Rule public BackendRule backend = new BackendRule();}.
 */
public final class BackendRule extends ExternalResource {
    private static final String HOST = "http.proxyHost";
    private static final String PORT = "http.proxyPort";

    private BackendServer server;
    private String oldHost;
    private String oldPort;

    @Override
    protected void before() throws IOException {
        server = BackendServer.start(0);
        oldHost = System.getProperty(HOST);
        oldPort = System.getProperty(PORT);
        System.setProperty(HOST, "127.0.0.1");
        System.setProperty(PORT, String.valueOf(server.getPort()));
    }

    @Override
    protected void after() {
        restore(HOST, oldHost);
        restore(PORT, oldPort);
        server.stop();
    }

    /** The server's in-memory state (users, sessions, balances...), to arrange or check a test's data. */
    public State state() {
        return server.getState();
    }

    /** Signs the app in as this user, as a login answer does: a new session handed to LoginStateManager. */
    public void signIn(User user) {
        LoginBean session = new LoginBean();
        session.user_id = user.userId;
        session.token = state().newToken(user);
        UserData.getInstance().clear();
        LoginStateManager.onLoginSuccess(session);
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
