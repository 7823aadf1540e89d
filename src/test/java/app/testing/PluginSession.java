package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cysaro.plugin.body.model.login.AutoLoginModel;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.core.UserData;
import app.host.comm.HostComm;
import app.manager.AppContextHolder;
import app.manager.VideoManager;

/** Signs a seeded user in to the app and the live plugin the way the app does, for the plugin's tests. */
public final class PluginSession {
    private PluginSession() {
    }

    /** The user's app session, then the plugin login through AutoLoginModel; returns the token. */
    public static String signIn(BackendRule backend, long userId) {
        // the plugin keeps its context in a process-wide singleton: point it at this test's application
        VideoManager.getInstance().managerHolder = new AppContextHolder(RuntimeEnvironment.getApplication());
        HostComm.getInstance().setUserMode(null);
        String token = backend.state().newToken(backend.state().users.get(userId));
        UserData.getInstance().setUserId(userId);
        UserData.getInstance().setToken(token);
        new AutoLoginModel(null).login(token);
        await(() -> HostComm.getInstance().getUserMode() != null);
        return token;
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
