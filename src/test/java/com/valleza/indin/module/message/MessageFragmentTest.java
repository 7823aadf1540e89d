/*
 * Checks the messages tab from an incoming message through to opening the chat. User 100002 logs
 * in and the IM connection opens before each test. MessageFragment is hosted in a plain
 * FragmentActivity while every CountEvent count posted on RxBus is recorded. A private text
 * message from user 100003 is delivered straight into RongIMClient.onReceived. After that, the
 * last recorded count must be one higher, and the list's first row must contain the sender's name,
 * the text and a "1". Clicking the row must start an activity whose data URI has the sender id as
 * targetId and the name as title. The helpers texts and find walk the view tree depth-first.
 */
package com.valleza.indin.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.third.im.RongIMUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.core.LoginStateManager;
import app.event2.CountEvent;
import app.event2.RxBus;
import app.net.api.ServiceHolder;
import app.testing.BackendRule;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The messages tab: an incoming message raises the unread count and the red point, is listed, and a tap opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        LoginStateManager.onLoginSuccess(ServiceHolder.getService().login("9876500002", "secret2").blockingFirst());
        // The IM connection is opened only after the login session has been stored.
        RongIMUtils.connect();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void incomingMessageIsCountedListedAndOpens() {
        List<Integer> redPoint = new ArrayList<>();
        // Every posted count is kept in order, so the last element is always the latest count.
        Disposable counts = RxBus.getInstance().observeEvent(CountEvent.class).subscribe(e -> redPoint.add(e.getCount()));
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Reading a baseline avoids depending on the absolute unread number. If attaching the
        // fragment posted no count yet, get(-1) throws IndexOutOfBoundsException.
        int before = redPoint.get(redPoint.size() - 1);

        Message message = Message.obtain("100003", Conversation.ConversationType.PRIVATE, TextMessage.obtain("Hi from Meera"));
        // The message is handed to the client as if it had been received, with no network traffic.
        RongIMClient.getInstance().onReceived(message, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The subscription is disposed only after the looper drains, so the count raised by this
        // message is captured.
        counts.dispose();

        assertEquals(before + 1, (int) redPoint.get(redPoint.size() - 1));
        ListView list = find(host.findViewById(R.id.fl_conversation_list), ListView.class);
        // A ListView creates its row views only during layout. Measuring and laying it out at 1000
        // by 2000 makes getChildAt(0) non-null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        List<String> texts = texts(row, new ArrayList<>());
        // the name comes from the replacement's /getRongUserInfo
        assertTrue(texts.toString(), texts.contains("Meera"));
        assertTrue(texts.contains("Hi from Meera"));
        // A "1" must appear among the row texts, matching the single unread message.
        assertTrue(texts.toString(), texts.contains("1"));

        // Clicks position 0 with id 0, the row laid out above.
        list.performItemClick(row, 0, 0);
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals("100003", chat.getData().getQueryParameter("targetId"));
        assertEquals("Meera", chat.getData().getQueryParameter("title"));
        // Drives the host through pause, stop and destroy so the fragment's teardown runs inside
        // this test.
        controller.pause().stop().destroy();
    }

    /**
     * Collects text depth-first in child order. TextView subclasses such as Button and EditText
     * are included. The same list passed in is filled and returned.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /**
     * Returns the first view of the given type in pre-order, the root included, or null when none
     * exists.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
