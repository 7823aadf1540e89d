/*
 * Checks LocalMicrospotUtil event counting against the backend. Thirty events in a row must leave
 * as a single batch with every count kept and the cache emptied. Facade calls for a registration
 * and a purchase must land as cached counts with no upload.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.analytics2.AnalyticsFacade;
import app.testing.BackendRule;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Event counting: counts kept in the cache and sent to /buriedpoint_logs in batches of 30. */
@RunWith(RobolectricTestRunner.class)
public class LocalMicrospotUtilTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void startCounting() {
        // Trampoline runs io and main-thread work inline on the test thread, so each onEvent,
        // including any upload, finishes before the next line runs.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // the counts the app's start (and earlier tests in this sandbox) left behind
        DataCache.remove(LocalMicrospotUtil.MICROSPOT_CACHE_KEY);
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void thirtyFastEventsGoOutAsOneBatchWithNoneLost() {
        // Even i gives enterVip and odd i gives enterMailBox, so 30 events split 15 and 15, and
        // the thirtieth event fills the batch.
        for (int i = 0; i < 30; i++) {
            LocalMicrospotUtil.onEvent(i % 2 == 0 ? "enterVip" : "enterMailBox");
        }

        assertEquals(1, backend.state().buryPoints.size());
        JsonObject batch = backend.state().buryPoints.get(0);
        assertEquals(15, batch.get("enterVip").getAsInt());
        assertEquals(15, batch.get("enterMailBox").getAsInt());
        assertEquals(0, LocalMicrospotUtil.loadPoints().getPointCount());
    }

    @Test
    public void facadeCountsARegistrationAndAPurchase() {
        AnalyticsFacade.trackRegistration(AnalyticsFacade.StatKey.REGIST_METHOD_ONE_KEY.getValue());
        AnalyticsFacade.trackPurchase("vip", "12", 4.99, "USD");

        MicrospotPoints points = LocalMicrospotUtil.loadPoints();
        // Two events under two keys. The purchase key joins item, id, currency and amount, and two
        // events stay well below 30, so nothing is posted.
        assertEquals(2, points.getPointCount());
        assertEquals(1, (int) points.mPoints.get("Register_one_key"));
        assertEquals(1, (int) points.mPoints.get("Purchase_vip_12_USD_4.99"));
        assertEquals(0, backend.state().buryPoints.size());
    }
}
