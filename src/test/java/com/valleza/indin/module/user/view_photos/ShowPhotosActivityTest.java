/*
 * Exercises the unlock flow for a private photo in the photo viewer, against BackendRule's fake
 * server. signIn makes seeded user 100002 a VIP in the backend state, then logs in through the
 * service and fetches the user's own data. The test taps the lock on the first pager page and
 * confirms the dialog found by its tag. It then checks either that the recharge screen was
 * launched or that the backend's unlockedSecrets and fcoin changed. pageView and clickPositive are
 * the helpers that reach views inside the pager page and inside a dialog.
 */
package com.valleza.indin.module.user.view_photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.backend.User;
import com.valleza.indin.model.entity.SecretBean;
import com.valleza.indin.model.entity.ShowPhotoVo;
import com.valleza.indin.module.recharge.RechargeCoinActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.config2.ConfigRepository;
import app.core.LoginStateManager;
import app.net.api.ServiceHolder;
import app.testing.BackendRule;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** A private photo: a VIP without its price in coins is sent to recharge; with them, /secretUnlock unlocks it and charges. */
@RunWith(RobolectricTestRunner.class)
public class ShowPhotosActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private User viewer;

    @Before
    public void signIn() {
        App.context = RuntimeEnvironment.getApplication();
        // Both the IO and the main-thread schedulers run inline, so a request and its UI callback
        // finish within the click.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // as after a paid VIP order: the seed grants nothing a purchase buys
        viewer = backend.state().users.get(100002L);
        // VIP is granted in the backend before login, so the login and own-data responses carry
        // it.
        viewer.vipLevel = 1;
        viewer.vipEndtime = "2099-12-31";
        // blockingFirst waits for the login response, and onLoginSuccess stores that session for
        // later requests.
        LoginStateManager.onLoginSuccess(ServiceHolder.getService().login("9876500002", "secret2").blockingFirst());
        // Loads the viewer's own data, coin balance included; it needs the session stored by the
        // line above.
        ConfigRepository.getInstance().fetchMyData();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void unlockNeedsThePriceInCoinsAndChargesIt() {
        // Asha's private photo (seed: id 1, 10 coins), as her profile hands it on
        SecretBean secret = new SecretBean();
        secret.id = 1;
        secret.type = 1;
        secret.url = "http://img.example/secret/100001-1.png";
        // The price is a string, as in SecretBean; 10 coins matches the seeded secret with id 1.
        secret.price = "10";
        ShowPhotoVo vo = new ShowPhotoVo();
        vo.setList(new ArrayList<>(java.util.Collections.singletonList(secret)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPhotosActivity.class).putExtra(ShowPhotosActivity.PIC, vo);
        ShowPhotosActivity activity = Robolectric.buildActivity(ShowPhotosActivity.class, intent).setup().get();

        // With the seed balance under the 10-coin price, the tap leads to rechargeCoinDialog
        // rather than the pay dialog.
        pageView(activity, R.id.iv_photo_lock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickPositive(activity, "rechargeCoinDialog");
        assertEquals(RechargeCoinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Nothing is unlocked or charged on the recharge path.
        assertTrue(viewer.unlockedSecrets.isEmpty());

        // Raises the backend balance, then refetches so that the app's view of the balance is 25
        // before the second tap.
        viewer.fcoin = 25;
        ConfigRepository.getInstance().fetchMyData();
        pageView(activity, R.id.iv_photo_lock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickPositive(activity, "payDialog");

        assertTrue(viewer.unlockedSecrets.contains(1L));
        // 25 coins minus the 10-coin price leaves 15.
        assertEquals(15.0, viewer.fcoin, 0.0);
        assertEquals(View.GONE, pageView(activity, R.id.iv_photo_lock).getVisibility());
    }

    /**
     * The pager creates page views only while it is measured and laid out, so it is forced to an
     * exact 1000x1600 first; child 0 is the first page.
     */
    private static View pageView(ShowPhotosActivity activity, int id) {
        ViewPager pager = activity.findViewById(R.id.view_pager_pt);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 1600);
        return pager.getChildAt(0).findViewById(id);
    }

    private static void clickPositive(ShowPhotosActivity activity, String tag) {
        // A dialog that is not showing under this tag gives null here and fails the test at
        // getView().
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getView().findViewById(R.id.custom_dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
