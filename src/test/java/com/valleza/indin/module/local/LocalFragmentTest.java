package com.valleza.indin.module.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.backend.User;
import com.valleza.indin.module.main.MainActivity;
import com.valleza.indin.module.user.fresh_user.PersonalCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import app.testing.BackendRule;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The Nearby tab, the main screen's first: pages of /global/recommendServlet in a grid; a card greets (/sayhello) and opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class LocalFragmentTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private User user;
    private MainActivity host;
    private RecyclerView grid;

    @Before
    public void openTab() {
        App.context = RuntimeEnvironment.getApplication();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // twelve more people: the other users fill a page of ten and part of a second one
        for (int i = 0; i < 12; i++) {
            User other = backend.state().createUser();
            other.name = "Person " + i;
        }
        user = backend.state().users.get(100001L);
        backend.signIn(user);
        // the main screen opens on this tab
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        grid = host.findViewById(R.id.rvLocal);
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    private LocalAdapter adapter() {
        return (LocalAdapter) grid.getAdapter();
    }

    private View card(int position) {
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Views under root showing text (as found on screen). */
    private static int shown(View root, int text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, root.getContext().getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }

    @Test
    public void gridFillsAndPages() {
        View tab = (View) grid.getParent().getParent();
        assertEquals(host.getString(R.string.module_local), ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(10, adapter().getData().size());
        assertEquals("Ravi", ((TextView) card(0).findViewById(R.id.tv_nick_name)).getText().toString());

        // the last card showing asks for the next page, which is appended
        card(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(14, adapter().getData().size());
        assertEquals("Person 11", adapter().getData().get(13).getName());

        // the card opens the profile with every loaded user id
        card(1).performClick();
        android.content.Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PersonalCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anEmptyRefreshShowsTheNoDataViewAndEnds() {
        // everyone else blocked: the refreshed first page comes back empty
        user.blacklist.addAll(backend.state().users.keySet());
        View refreshLayout = (View) grid.getParent();
        long now = SystemClock.uptimeMillis();
        refreshLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        refreshLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 100, 0));
        refreshLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 1000, 0));
        refreshLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 1000, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, adapter().getData().size());
        assertEquals(1, shown((View) refreshLayout.getParent().getParent(), R.string.base_no_data));
        assertEquals(1, shown(refreshLayout, R.string.refresh_layout_load_complete));
    }

    @Test
    public void greetingReachesTheServerAndChangesTheCard() {
        // Ravi and Asha follow each other: his card offers the chat; Meera's offers a greeting
        assertEquals(LocalAdapter.TAG_CHAT, card(0).findViewById(R.id.layout_greet).getTag());
        View greet = card(1).findViewById(R.id.layout_greet);
        assertEquals(LocalAdapter.TAG_GREET_ENABLE, greet.getTag());

        greet.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertTrue(user.greeted.contains(100003L));
        assertEquals(LocalAdapter.TAG_GREET_disable, card(1).findViewById(R.id.layout_greet).getTag());
        assertFalse(user.greeted.contains(100002L));
    }
}
