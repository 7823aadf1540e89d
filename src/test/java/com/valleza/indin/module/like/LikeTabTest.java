/*
 * Hosts the Like tab fragment in a bare FragmentActivity after logging user 100002 in through the
 * service and loading that user's data. It then checks both pages: video shows at index 0 and
 * voice/photo feeds at index 1. The RxJava IO and Android main schedulers both run on the calling
 * thread. The media player shadow reports every clip as five seconds long, so playback can be
 * stepped with the main looper's clock. Each test picks VIP status and coin balance through
 * openTab. Teardown resets both scheduler hooks and clears the stored session.
 */
package com.valleza.indin.module.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.model.entity.LikeFeedBean;
import com.valleza.indin.module.recharge.RechargeCoinActivity;
import com.valleza.indin.module.show_feed.like_feed.LikeFeedFragment;
import com.valleza.indin.module.show_feed.like_show.LikeShowFragment;
import com.valleza.indin.module.vip.VipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import app.config2.ConfigRepository;
import app.core.LoginStateManager;
import app.core.UserData;
import app.net.api.ServiceHolder;
import app.testing.BackendRule;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The main screen's Like tab: video shows and voice/photo feeds from the server, likes, the VIP gate, report and block. */
@RunWith(RobolectricTestRunner.class)
public class LikeTabTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Set by openTab; null until a test calls it.
     */
    private FragmentActivity host;
    private LikeFragment tab;

    @Before
    public void setUp() {
        // Points the static app context at the test application before any code that reads it
        // runs.
        App.context = RuntimeEnvironment.getApplication();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Main-thread work is also run at once, so adapter updates after a load are visible
        // without waiting.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // what the device's player gives: every clip lasts five seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        // Clears the session stored by openTab's login so it does not carry into the next test.
        UserData.getInstance().clear();
    }

    /** Signs Ravi (100002) in, with VIP and coins as a paid order would give them, and opens the tab. */
    private void openTab(boolean vip, double fcoin) {
        // VIP is level 1 with an end date far in the future; when vip is false these fields are
        // left as the backend created them.
        if (vip) {
            backend.state().users.get(100002L).vipLevel = 1;
            backend.state().users.get(100002L).vipEndtime = "2099-12-31";
        }
        backend.state().users.get(100002L).fcoin = fcoin;
        // Logs in with user 100002's phone and password, blocking for the first reply, and passes
        // it to the login state so the session is stored before the tab loads.
        LoginStateManager.onLoginSuccess(ServiceHolder.getService().login("9876500002", "secret2").blockingFirst());
        // Loads the signed-in user's data so the VIP and coin values set above are in place before
        // the tab is attached.
        ConfigRepository.getInstance().fetchMyData();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new LikeFragment();
        // commitNow attaches the fragment synchronously; the idle that follows runs posted work so
        // both pages have loaded.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns a child view of the row bound at that adapter position; a position with no view
     * holder, such as one off screen, makes this throw a NullPointerException.
     */
    private static View row(RecyclerView list, int position, int viewId) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private static void clickDialogButton(FragmentManager fm, String tag, int buttonId) {
        // The dialog is shown through a fragment transaction, so the looper is drained before it
        // is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) fm.findFragmentByTag(tag)).getView().findViewById(buttonId).performClick();
    }

    /**
     * Fakes a pull-down: a down at y 0, moves to 100 and then 1000, and an up at 1000, all with
     * the same timestamp, then drains the looper so the refresh's load completes.
     */
    private static void pullToRefresh(View refreshLayout) {
        long now = SystemClock.uptimeMillis();
        refreshLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        refreshLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 100, 0));
        refreshLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 1000, 0));
        refreshLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 1000, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LikeFeedFragment feeds() {
        // Switching the pager to page 1 creates the feed fragment; index 1 of getFraments is that
        // fragment.
        tab.getView().<android.support.v4.view.ViewPager>findViewById(R.id.view_pager_like).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        return (LikeFeedFragment) tab.getFraments().get(1);
    }

    @Test
    public void thePlusButtonSendsANonVipUserToVip() {
        openTab(false, 0);
        tab.getView().findViewById(R.id.iv_add_like).performClick();
        // A non-VIP user's tap opens the dialog tagged vipDialog; its positive button must start
        // VipActivity.
        clickDialogButton(tab.getChildFragmentManager(), "vipDialog", R.id.custom_dialog_positive);
        assertEquals(VipActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsLoadAndALikeReachesTheServer() {
        openTab(false, 0);
        LikeShowFragment shows = (LikeShowFragment) tab.getFraments().get(0);
        RecyclerView list = shows.getView().findViewById(R.id.recycler_view);
        // Two shows are expected from the backend's data for this user.
        assertEquals(2, shows.getLikeShowAdapter().getData().size());

        // The like is checked both on the server record and in the adapter's item, whose isLike
        // becomes 1.
        row(list, 0, R.id.iv_like_show).performClick();
        assertTrue(backend.state().shows.get(0).likedBy.contains(100002L));
        assertEquals(1, shows.getLikeShowAdapter().getData().get(0).getIsLike());
    }

    @Test
    public void aVoiceClipPlaysToItsEnd() {
        openTab(false, 0);
        LikeFeedFragment feed = feeds();
        RecyclerView list = feed.getView().findViewById(R.id.recycler_view);
        LikeFeedBean first = feed.getLikeFeedAdapter().getData().get(0);
        // The five-second MediaInfo from setUp (5000 ms) is shown as 5 whole seconds.
        assertEquals(5, first.getDuration());

        row(list, 0, R.id.rl_yy_feed).performClick();
        assertTrue(first.getPlayer().isPlaying());
        // After two seconds of looper time, progress must be at least one second; the check allows
        // any higher count, since progress ticks are posted on the looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(first.getCurPlaySecond() >= 1);

        // Four more seconds, six in all, passes the five-second end: the player stops and
        // playingPosition is -1, the value for nothing playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(first.getPlayer().isPlaying());
        assertEquals(-1, feed.getLikeFeedAdapter().playingPosition);
    }

    @Test
    public void aSecondTapStopsAClipThatJustStarted() {
        openTab(false, 0);
        LikeFeedFragment feed = feeds();
        RecyclerView list = feed.getView().findViewById(R.id.recycler_view);
        LikeFeedBean first = feed.getLikeFeedAdapter().getData().get(0);

        row(list, 0, R.id.rl_yy_feed).performClick();
        assertTrue(first.getPlayer().isPlaying());
        // The second tap comes without idling the looper, so it stops the clip before any progress
        // tick has run.
        row(list, 0, R.id.rl_yy_feed).performClick();
        assertFalse(first.getPlayer().isPlaying());
    }

    @Test
    public void blockedAndReportedUsersLeaveTheList() {
        openTab(false, 0);
        LikeFeedFragment feed = feeds();
        RecyclerView list = feed.getView().findViewById(R.id.recycler_view);
        assertEquals(2, feed.getLikeFeedAdapter().getData().size());

        // Row 0's menu blocks its author (layout_lahe) and row 1's menu reports its author, giving
        // 100001 in the blacklist and 100003 in reported.
        row(list, 0, R.id.iv_more_action).performClick();
        feed.getPopupWindow().getContentView().findViewById(R.id.layout_lahe).performClick();
        row(list, 1, R.id.iv_more_action).performClick();
        feed.getPopupWindow().getContentView().findViewById(R.id.layout_report).performClick();
        assertTrue(backend.state().users.get(100002L).blacklist.contains(100001L));
        assertTrue(backend.state().users.get(100002L).reported.contains(100003L));

        // The refresh reloads the feed; both authors are now excluded, so two items become zero.
        pullToRefresh(feed.getView().findViewById(R.id.refresh_layout));
        assertEquals(0, feed.getLikeFeedAdapter().getData().size());
    }

    @Test
    public void aCallWithoutCoinsGoesToRecharge() {
        // VIP but zero coins: the call button must open the recharge dialog, whose positive button
        // leads to RechargeCoinActivity.
        openTab(true, 0);
        LikeFeedFragment feed = feeds();
        RecyclerView list = feed.getView().findViewById(R.id.recycler_view);

        row(list, 0, R.id.iv_phone_feed).performClick();
        clickDialogButton(feed.getChildFragmentManager(), "rechargeCoinDialog", R.id.custom_dialog_positive);
        assertEquals(RechargeCoinActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheTabReleasesTheFeedsVoicePlayers() {
        openTab(false, 0);
        LikeFeedFragment feed = feeds();
        // Shadow of the first item's MediaPlayer; it is PREPARED once the feed has loaded.
        ShadowMediaPlayer player = shadowOf(feed.getLikeFeedAdapter().getData().get(0).getPlayer().mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.PREPARED, player.getState());

        // the tab goes away with its feed list: the clip's player is freed, not left holding the device
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // END is the state after release(); any other state here means the player was not
        // released.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
