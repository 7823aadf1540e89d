/*
 * Tests the private chat screen against the IM client and the backend's chat limits. Each test
 * clears ConfigPreferences, logs in as user 100002, fetches that user's data through
 * ConfigRepository and connects the IM client. open() starts the conversation through
 * RongIMUtils.startConversation and builds ConversationActivity from the intent that call
 * recorded. send() types into the fragment's first EditText, clicks its first Button and drains
 * the main looper. The cases check that sent text lands in the conversation and the conversation
 * list, and that a third message to a non-VIP target opens the coin recharge dialog and disables
 * the button. They also check that a VIP with one stamp can send a stamp-charged fourth message
 * but not a fifth.
 */
package com.valleza.indin.module.message.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.valleza.indin.R;
import com.valleza.indin.third.im.RongIMUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.config2.ConfigRepository;
import app.core.LoginStateManager;
import app.core.UserData;
import app.media.ConfigPreferences;
import app.net.api.ServiceHolder;
import app.testing.BackendRule;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The private chat: typed text is sent into the conversation; the free chats run out into the
 * over-limit dialog, and for a VIP user into stamp-paid messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * The controller is kept in a field so close() can tear down whichever activity open() built.
     * close() dereferences it, so every test must call open().
     */
    private ActivityController<ConversationActivity> controller;

    @Before
    public void signIn() {
        // the free-chat counts of earlier tests stay in the app's settings object
        ConfigPreferences.clearAll(RuntimeEnvironment.getApplication());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        LoginStateManager.onLoginSuccess(ServiceHolder.getService().login("9876500002", "secret2").blockingFirst());
        // Runs synchronously because IO is on the trampoline, so it completes before any screen is
        // built.
        ConfigRepository.Companion.getInstance().fetchMyData();
        RongIMUtils.connect();
    }

    @After
    public void close() {
        // Tearing down the activity here stops a live chat screen from lingering into the next
        // test.
        controller.pause().stop().destroy();
        // UserData is a singleton, so the VIP level and stamps one test sets are reset to 0 for
        // the next.
        UserData.getInstance().setVipLevel(0);
        UserData.getInstance().setStamp(0);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void typedTextGoesIntoTheConversationAndTheList() {
        ConversationActivity activity = open("100001", "Asha");
        send(activity, "Hello Asha");

        // latest() depends on its callback running before the call returns. Otherwise the list is
        // empty and get(0) throws.
        List<Message> messages = latest("100001", 1);
        TextMessage text = (TextMessage) messages.get(0).getContent();
        assertEquals("Hello Asha", text.getContent());
        assertEquals(Message.SentStatus.SENT, messages.get(0).getSentStatus());
        // The sender is the logged-in user 100002, not the target.
        assertEquals("100002", messages.get(0).getSenderUserId());
        List<String> listed = new ArrayList<>();
        // The callback is expected to run synchronously, and the conversation just used must come
        // first in the list.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Conversation conversation : conversations) {
                    listed.add(conversation.getTargetId());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        assertEquals("100001", listed.get(0));
        assertEquals("Asha", ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void usedUpFreeChatsShowTheOverLimitDialogAndStopInput() {
        ConversationActivity activity = open("100003", "Meera");
        // the replacement's config allows 3 free messages a person
        send(activity, "one");
        send(activity, "two");
        // After two of the three free messages the send button must still be enabled.
        assertTrue(chatButton(activity).isEnabled());
        // The third message uses up the allowance: the dialog tagged rechargeCoinDialog opens and
        // the button is disabled.
        send(activity, "three");

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("rechargeCoinDialog"));
        assertFalse(chatButton(activity).isEnabled());
    }

    @Test
    public void vipChatsOnWithStampsOnceFreeChatsAreUsedUp() {
        // Both values are set before open() so the screen starts as a VIP holding exactly one
        // stamp.
        UserData.getInstance().setVipLevel(1);
        UserData.getInstance().setStamp(1);
        ConversationActivity activity = open("100001", "Asha");
        // Messages one to three use up the free allowance. Message four spends the single stamp,
        // so the stamp count goes from 1 to 0.
        send(activity, "one");
        send(activity, "two");
        send(activity, "three");
        send(activity, "four");

        assertEquals(0, UserData.getInstance().getStamp());
        TextMessage charged = (TextMessage) latest("100001", 1).get(0).getContent();
        assertEquals("four", charged.getContent());
        // The charged message carries a JSON extra marking it as paid with a stamp.
        assertEquals("{\"usestamp_chat\":\"1\"}", charged.getExtra());

        // With 0 stamps the fifth message is not sent, so the newest message is still "four" and
        // the stamp recharge dialog is open.
        send(activity, "five");
        assertEquals("four", ((TextMessage) latest("100001", 1).get(0).getContent()).getContent());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("rechargeStampDialog"));
    }

    private ConversationActivity open(String targetId, String title) {
        Application app = RuntimeEnvironment.getApplication();
        RongIMUtils.startConversation(app, Conversation.ConversationType.PRIVATE, targetId, title);
        // startConversation issues its intent through the application context, so the intent is
        // taken from the application's shadow, not from an activity.
        controller = Robolectric.buildActivity(ConversationActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ConversationActivity activity = controller.get();
        // Drains the looper so the conversation fragment is attached before send() looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void send(ConversationActivity activity, String text) {
        // The input and send controls are the first EditText and first Button under
        // fl_conversation. A layout that places another EditText or Button earlier would redirect
        // both helpers.
        View chat = activity.getSupportFragmentManager().findFragmentById(R.id.fl_conversation).getView();
        find(chat, EditText.class).setText(text);
        chatButton(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Button chatButton(ConversationActivity activity) {
        return find(activity.getSupportFragmentManager().findFragmentById(R.id.fl_conversation).getView(), Button.class);
    }

    /**
     * The list is returned as soon as getLastestMsg returns, so it holds results only if the
     * callback ran synchronously. A failure leaves it empty.
     */
    private static List<Message> latest(String targetId, int count) {
        List<Message> found = new ArrayList<>();
        RongIMUtils.getLastestMsg(targetId, count, new RongIMUtils.Callback<List<? extends Message>>() {
            @Override
            public void onSuccess(List<? extends Message> result) {
                found.addAll(result);
            }

            @Override
            public void onFail(String msg) {
            }
        });
        return found;
    }

    /**
     * Pre-order search that includes the root itself. It returns null when no view of the type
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
