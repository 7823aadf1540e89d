/*
 * Checks that ConfigRepository.fetchMyData, run for a signed-in user, copies the backend's answer
 * into UserData, SettingsStore and VoiceTalkPrefs. The user's coins and VIP fields are set on the
 * backend first, and a real login call then makes the session that the fetch uses.
 */
package app.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valleza.indin.model.entity.LoginBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.valleza.indin.app.App;

import app.core.LoginStateManager;
import app.core.UserData;
import app.net.api.ServiceHolder;
import app.signal.VoiceTalkPrefs;
import app.testing.BackendRule;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The start's config fetch: /mydataconfig through ApiRepository, applied to the session and the settings. */
@RunWith(RobolectricTestRunner.class)
public class ConfigRepositoryTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void runRequestsInline() {
        // App.context is set to Robolectric's application so code that reads it has a context. The
        // trampoline handlers make the login and the fetch finish before the assertions.
        App.context = RuntimeEnvironment.getApplication();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        // Clearing UserData after each test keeps this session from carrying into later tests in
        // the same sandbox.
        UserData.getInstance().clear();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void fetchMyDataAppliesTheSignedInUsersConfig() {
        // as after a paid order: the seed grants nothing a purchase buys
        backend.state().byPhone("9876500001").coin = 120;
        backend.state().byPhone("9876500001").vipLevel = 1;
        backend.state().byPhone("9876500001").vipEndtime = "2099-12-31 23:59:59";
        // blockingFirst waits for the login answer, and onLoginSuccess then stores the session
        // that fetchMyData sends with its request.
        LoginBean login = ServiceHolder.getService().login("9876500001", "secret1").blockingFirst();
        LoginStateManager.onLoginSuccess(login);

        ConfigRepository.getInstance().fetchMyData();

        assertEquals(120.0, UserData.getInstance().getCoin(), 0.0);
        assertEquals(1, UserData.getInstance().getVipLevel());
        // These flags and values are not arranged by the test, so they come from the backend's own
        // config for this user.
        assertTrue(SettingsStore.isRecallStrategy());
        assertFalse(SettingsStore.isHideVipEntrance());
        assertTrue(VoiceTalkPrefs.isOpenAgora());
        assertEquals(30, VoiceTalkPrefs.getPayFcoin());
        assertEquals("100001", VoiceTalkPrefs.getTalkAccount());
    }
}
