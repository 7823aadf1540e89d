/*
 * Opens the coin and stamp recharge screens with user "9876500002" signed in through the real
 * login call. It lays out each offer list and checks the first row's label and price. Clicking the
 * price must start PayActivity with a ProductInfo whose type, id and price match the offer. The
 * coin test also checks that, after a money refresh from ConfigRepository, the screen shows the
 * server's balance.
 */
package com.valleza.indin.module.recharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.module.pay.PayActivity;
import com.valleza.indin.module.pay.ProductInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config2.ConfigRepository;
import app.core.LoginStateManager;
import app.net.api.ServiceHolder;
import app.testing.BackendRule;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The coin and stamp recharge screens list the replacement's offers; a price opens the payment screen. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        // Both schedulers run inline, so the offer lists and the money refresh are filled before
        // the asserts.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Blocks on the real login call so the session holds this user when the screens open.
        LoginStateManager.onLoginSuccess(ServiceHolder.getService().login("9876500002", "secret2").blockingFirst());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void coinOffersOpenPaymentAndTheBalanceFollowsTheServer() {
        RechargeCoinActivity activity = Robolectric.buildActivity(RechargeCoinActivity.class).setup().get();
        // Two coin offers are expected; the first is 100 coins, id 21 at 0.99, the same product
        // PayActivityTest buys.
        View row = firstRow(activity, R.id.rv_coin, 2);
        assertEquals("100", ((TextView) row.findViewById(R.id.tv_pack_name)).getText().toString());

        ProductInfo product = buy(activity, row);
        assertEquals(PayActivity.TYPE_COIN, product.getType());
        assertEquals(21, product.getId());
        assertEquals("0.99", product.getPrice());

        // as after a paid order: the balance shown is the one the server answers
        backend.state().byPhone("9876500002").fcoin = 100;
        // Asks the server for the balance; with both schedulers inline the label is updated before
        // this call returns.
        ConfigRepository.getInstance().refreshMoney();
        assertEquals(activity.getString(R.string.recharge_coin_balance, 100),
                ((TextView) activity.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void stampOffersOpenPayment() {
        RechargeStampActivity activity = Robolectric.buildActivity(RechargeStampActivity.class).setup().get();
        View row = firstRow(activity, R.id.rv_stamp, 2);
        assertEquals("5", ((TextView) row.findViewById(R.id.tv_pack_name)).getText().toString());
        assertEquals("$ 0.99", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        ProductInfo product = buy(activity, row);
        assertEquals(PayActivity.TYPE_STAMP, product.getType());
        assertEquals(31, product.getId());
    }

    private static View firstRow(Activity activity, int listId, int count) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        // Without this layout pass the RecyclerView has no child rows to read or click.
        list.layout(0, 0, 1000, 2000);
        // Compares the adapter's item count rather than the child count, so offers not laid out
        // still count.
        assertEquals(count, list.getAdapter().getItemCount());
        return list.getChildAt(0);
    }

    private static ProductInfo buy(Activity activity, View row) {
        row.findViewById(R.id.tv_price).performClick();
        // Reads the intent the click started; Robolectric does not launch the target activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // The ProductInfo is read back from the intent as the parcelable the payment screen
        // receives.
        return next.getParcelableExtra(PayActivity.KEY_PRODUCT_INFO);
    }
}
