/*
 * Exercises the payment screen against BackendRule's backend, with user "9876500002" signed in
 * through the real login call. Each test opens PayActivity with a ProductInfo extra, picks a
 * channel row by its label and reads the single order the backend then holds. Web orders return
 * through a pay page and a confirmation dialog, and the test marks the order paid in backend state
 * between confirmations. Two tests keep another screen open to see it refresh after payment, and
 * one checks that balances survive a reload of UserData.
 */
package com.valleza.indin.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.backend.Order;
import com.valleza.indin.backend.User;
import com.valleza.indin.module.recharge.RechargeStampActivity;
import com.valleza.indin.module.vip.VipActivity;
import com.valleza.indin.module.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import app.config2.SettingsStore;
import app.core.LoginStateManager;
import app.core.UserData;
import app.net.api.ServiceHolder;
import app.testing.BackendRule;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The payment screen: the replacement's channels, orders that stay unpaid, and an order that the
 * test marks paid (what the pay channel's notice would do) confirmed and credited once, and shown
 * by the stamp screen or VIP centre left open.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private User ravi;

    @Before
    public void signIn() {
        // With both io() and main-thread schedulers inline, a click's request and the UI update it
        // causes finish before the next statement runs.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The login call blocks for its answer, so the app's session and UserData hold this user
        // as a real sign-in would leave them.
        LoginStateManager.onLoginSuccess(ServiceHolder.getService().login("9876500002", "secret2").blockingFirst());
        ravi = backend.state().byPhone("9876500002");
        SettingsStore.setCheckStrategy(2);
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void googlePurchaseEndsUnavailableAndGrantsNothing() {
        // The second argument is the product id and the third its price, as RechargeActivityTest
        // reads them back through getId and getPrice.
        PayActivity activity = open(new ProductInfo(PayActivity.TYPE_VIP, 11, "9.99", "$", "USD",
                new HashMap<>(), "VIP 1 month", 0));

        channelRow(activity, "Google Play").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Picking this channel still creates exactly one order. The checks below require that it
        // stays unpaid, that the screen stays open, and that neither the server user nor the local
        // profile gets a VIP level.
        Order order = onlyOrder();
        assertEquals(17, order.payType);
        assertFalse(order.paid);
        assertFalse(activity.isFinishing());
        assertEquals(0, ravi.vipLevel);
        assertEquals(0, UserData.getInstance().getVipLevel());
    }

    @Test
    public void webOrderStaysUnpaidUntilThePaymentIsMadeThenIsCreditedOnce() {
        PayActivity activity = open(new ProductInfo(PayActivity.TYPE_COIN, 21, "0.99", "$", "USD",
                new HashMap<>(), "100 coins", 0));

        channelRow(activity, "Doky").performClick();
        // The Doky channel opens its page for a result, so the page's intent is taken from the
        // started-for-result queue and replayed later as the page's result.
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        Order order = onlyOrder();
        // The screen keeps the backend order's out-trade number in orderNo.
        assertEquals(activity.orderNo, order.outTradeNo);

        // Confirming before the order is paid shows the failure toast, keeps the screen open and
        // credits no coins.
        confirmAfterThePage(activity, page);
        assertEquals(activity.getString(R.string.pay_tips_pay_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0.0, ravi.fcoin, 0.0);

        assertTrue(backend.state().markOrderPaid(order.outTradeNo));
        // A second mark returns false: an order already paid is not marked again, so a repeated
        // paid notice cannot credit twice.
        assertFalse(backend.state().markOrderPaid(order.outTradeNo));
        confirmAfterThePage(activity, page);

        // The same confirmation now closes the screen, and the 100 coins appear exactly once on
        // the server user and in the local profile.
        assertTrue(activity.isFinishing());
        assertEquals(100.0, ravi.fcoin, 0.0);
        assertEquals(100.0, UserData.getInstance().getFcoin(), 0.0);
    }

    @Test
    public void paidStampOrderShowsOnTheOpenStampScreen() {
        RxAndroidPlugins.reset(); // answers reach the main looper after the pay screen's own posts
        // The stamp screen is created first, so it is already open when the paid order is
        // confirmed.
        RechargeStampActivity stamps = Robolectric.buildActivity(RechargeStampActivity.class).setup().get();

        payWithDoky(new ProductInfo(PayActivity.TYPE_STAMP, 32, "4.99", "$", "USD", new HashMap<>(), "30", 0));

        // The open screen's balance must now read the 30 stamps this product grants.
        assertEquals(stamps.getString(R.string.recharge_stamp_balance, 30),
                ((TextView) stamps.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void paidVipOrderShowsItsEndDateOnTheOpenVipCentre() {
        RxAndroidPlugins.reset();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();

        payWithDoky(new ProductInfo(PayActivity.TYPE_VIP, 11, "9.99", "$", "USD", new HashMap<>(), "VIP 1 month", 0));

        TextView end = vip.findViewById(R.id.tv_vip_time);
        assertEquals(View.VISIBLE, end.getVisibility());
        // The expected text is the fixed label plus the first ten characters of the server's
        // vipEndtime, with each dash turned into a slash, so a yyyy-MM-dd prefix is shown as
        // yyyy/MM/dd.
        assertEquals(vip.getString(R.string.vip_expire_time) + ravi.vipEndtime.substring(0, 10).replace('-', '/'),
                end.getText().toString());
    }

    @Test
    public void aBalanceWithCentsReadsBackTheSameAfterARestart() {
        // A large amount with a half and a small fraction checks that cents are stored and read
        // back without loss.
        UserData.getInstance().setFcoin(12345678.5);
        UserData.getInstance().setCoin(0.1);
        UserData.setInstance(null); // the app restarts and reads the profile back from storage
        assertEquals(12345678.5, UserData.getInstance().getFcoin(), 0.0);
        assertEquals(0.1, UserData.getInstance().getCoin(), 0.0);
    }

    /**
     * Pays for a product through the Doky channel, marks its single order paid on the backend and
     * confirms it, so any screen opened earlier sees the result; the pay screen must close.
     */
    private void payWithDoky(ProductInfo product) {
        PayActivity activity = open(product);
        channelRow(activity, "Doky").performClick();
        // The callers put the main thread back on the real looper, so the click's posted work is
        // run here before the started page is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(backend.state().markOrderPaid(onlyOrder().outTradeNo));
        confirmAfterThePage(activity, page);
        assertTrue(activity.isFinishing());
    }

    private static PayActivity open(ProductInfo product) {
        // The product travels as a parcelable extra under KEY_PRODUCT_INFO, the same key
        // RechargeActivityTest reads from the intent the recharge screens start.
        Intent intent = new Intent().putExtra(PayActivity.KEY_PRODUCT_INFO, product);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    private static View channelRow(PayActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.rv_pay_channel);
        // Robolectric runs no layout pass by itself, so the list is measured and laid out in a
        // 1000 by 2000 box; only then do its rows exist as children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_pay_channel_name);
            // contentEquals compares with whatever CharSequence the TextView holds, so it need not
            // be a String.
            if (name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        // Reached when no laid-out row carries the label, for example when the channel is not in
        // the list.
        throw new AssertionError("no channel " + name);
    }

    /** The pay page comes back, and 3 s later the user answers "Done" in the dialog that asks. */
    private static void confirmAfterThePage(PayActivity activity, Intent page) {
        // Hands the page's intent back as an OK result, as if the user had returned from the pay
        // page.
        shadowOf(activity).receiveResult(page, Activity.RESULT_OK, new Intent());
        // Moves the main looper's clock forward 3 s so the delayed confirmation dialog is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("confirmPayDialog");
        dialog.getView().findViewById(R.id.custom_dialog_positive).performClick();
        // Runs the order check and its answer on the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Order onlyOrder() {
        // Each flow here must create exactly one order; none or several fails before the order is
        // read.
        assertEquals(1, backend.state().orders.size());
        return backend.state().orders.values().iterator().next();
    }
}
