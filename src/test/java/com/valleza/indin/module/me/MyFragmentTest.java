/*
 * Hosts MyFragment in a bare FragmentActivity and checks what it shows for signed-in user 100001
 * and where its fans entry leads. The backend user's coin and stamp fields are set before sign-in,
 * so the balance views must show 300 and 5 after ConfigRepository.refreshMoney runs and the main
 * looper drains. The nickname, the ID label and the follower and following counts come from the
 * same backend user. Tapping the fans layout must start CamFollowActivity with TYPE_FANS under
 * KEY_TYPE.
 */
package com.valleza.indin.module.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.backend.User;
import com.valleza.indin.module.follow.CamFollowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config2.ConfigRepository;
import app.testing.BackendRule;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The Me tab: the profile from /viewUserInfo, the balances from /refreshMoney, and its links. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        User user = backend.state().users.get(100001L);
        // These values are set before signIn so the balances the backend later returns are the
        // ones asserted below.
        user.fcoin = 300;
        user.stamp = 5;
        backend.signIn(user);
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /**
     * getView() is non-null only once the fragment has been attached, so this helper may only be
     * called after the commit.
     */
    private static String text(MyFragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsProfileAndBalancesAndOpensFans() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment fragment = new MyFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the following
        // lines without a looper idle.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The balance refresh is triggered explicitly here instead of relying on the fragment to
        // request it.
        ConfigRepository.getInstance().refreshMoney();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Asha", text(fragment, R.id.et_nick_name));
        // The ID label is the text "ID: " followed by the user id.
        assertEquals("ID: 100001", text(fragment, R.id.tv_id));
        assertEquals("1", text(fragment, R.id.tv_follower));
        assertEquals("1", text(fragment, R.id.tv_follow));
        assertEquals("300", text(fragment, R.id.tv_coin_number));
        assertEquals("5", text(fragment, R.id.tv_stamp_number));

        fragment.getView().findViewById(R.id.layout_fans).performClick();
        android.content.Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CamFollowActivity.class.getName(), next.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the assertion instead of matching by chance.
        assertEquals(CamFollowActivity.TYPE_FANS, next.getIntExtra(CamFollowActivity.KEY_TYPE, -1));
    }
}
