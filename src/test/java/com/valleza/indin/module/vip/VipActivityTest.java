/*
 * Opens the VIP centre as seeded user 100002 and checks the product list built from the fake
 * backend's prices. It lays out the RecyclerView so its rows exist, reads the first row's name and
 * price, and taps it. It then inspects the PayActivity intent and the ProductInfo it carries. Both
 * schedulers run inline, so the product request has completed by the time setup() returns.
 */
package com.valleza.indin.module.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

import app.core.LoginStateManager;
import app.net.api.ServiceHolder;
import app.testing.BackendRule;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The VIP centre lists the replacement's prices and a tap opens the payment screen for that offer. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The login must come before the activity is built, since the product request is made as
        // this user.
        LoginStateManager.onLoginSuccess(ServiceHolder.getService().login("9876500002", "secret2").blockingFirst());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void listsVipPricesAndOpensPayment() {
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_vip_product);
        // measure(0, 0) is UNSPECIFIED in both directions; the layout that follows gives a
        // 1000x2000 box, so the adapter binds its rows as children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // The backend offers exactly two VIP products.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.tv_vip_name);
        TextView price = list.getChildAt(0).findViewById(R.id.tv_vip_price);
        assertEquals("VIP 1 month", name.getText().toString());
        // The price is shown as a currency sign, a space, then the amount.
        assertEquals("$ 9.99", price.getText().toString());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        ProductInfo product = next.getParcelableExtra(PayActivity.KEY_PRODUCT_INFO);
        assertEquals(PayActivity.TYPE_VIP, product.getType());
        // The id and the extras entry under key "18" are carried unchanged from the first product
        // into the payment intent.
        assertEquals(11, product.getId());
        assertEquals("9.49", product.getExtras().get("18"));
    }
}
