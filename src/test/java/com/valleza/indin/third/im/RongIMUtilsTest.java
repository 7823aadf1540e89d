/*
 * Runs under Robolectric with BackendRule: each test signs in, loads the user's data and connects
 * the IM client, then pushes messages straight into RongIMClient.onReceived and drains the main
 * looper so the app's handlers finish before the asserts. Rx schedulers are swapped for trampoline
 * so the work these steps start runs on the test thread, and they are reset after each test. One
 * test sends two TextMessages whose JSON extras carry new balances. The other puts a chat screen
 * on top of the task and checks which screens a video command starts.
 */
package com.valleza.indin.third.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.valleza.indin.module.message.conversation.ConversationActivity;
import com.valleza.indin.module.video.CamCallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import app.config2.ConfigRepository;
import app.core.LoginStateManager;
import app.core.UserData;
import app.event2.RxBus;
import app.net.api.ServiceHolder;
import app.testing.BackendRule;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

/** Incoming messages: balance pushes update the user's money, and a video invitation opens the incoming-call screen. */
@RunWith(RobolectricTestRunner.class)
public class RongIMUtilsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        // a fresh event bus: screens that earlier tests in this JVM left open still listen on the old one
        RxBus.instance = null;
        // Set before the sign-in calls below, so the Rx work they start runs inline rather than on
        // other threads.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        LoginStateManager.onLoginSuccess(ServiceHolder.getService().login("9876500002", "secret2").blockingFirst());
        ConfigRepository.Companion.getInstance().fetchMyData();
        RongIMUtils.connect();
    }

    @After
    public void resetSchedulers() {
        // Puts the default schedulers back so later tests in this JVM don't inherit the
        // trampoline.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void balancePushUpdatesCoinsAndStamps() {
        // The asserts run only after both pushes, so the coin value of 550 must still hold after
        // the stamp push is handled.
        receive(pushFromServer("{\"dataChangeType\":\"buyCoinSuccess\",\"remainFCoin\":550,\"payType\":1}"));
        receive(pushFromServer("{\"dataChangeType\":\"buyStampSuccess\",\"remainStamp\":30,\"payType\":1}"));

        // Compared as a double with a small delta, so 550 matches 550.0.
        assertEquals(550.0, UserData.getInstance().getFcoin(), 0.001);
        assertEquals(30, UserData.getInstance().getStamp());
    }

    @Test
    public void videoInvitationOpensIncomingCall() {
        ActivityController<ConversationActivity> controller = Robolectric.buildActivity(ConversationActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.valleza.indin/conversation/private?targetId=100001&title=Asha"))).setup();
        Activity chat = controller.get();
        // what the device reports: the app's task with the chat on top
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = chat.getComponentName();
        // Whatever asks ActivityManager for running tasks now sees one task with the chat at its
        // top.
        shadowOf(chat.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        receive(CommandMessage.obtain("AtQAVideo",
                "{\"user_id\":100003,\"nickname\":\"Meera\",\"call_type\":2,\"video_url\":\"http://img.example/video/100003.mp4\"}"));

        // the chat with the caller opens, then the incoming-call screen over it (the latest started)
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(CamCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("Meera", call.getStringExtra("nick_name"));
        assertEquals("http://img.example/video/100003.mp4", call.getStringExtra("video_url"));
        // The second pop gives the earlier start, the conversation; its targetId is the caller's
        // user_id of 100003, as a string.
        Intent conversation = shadowOf(chat).getNextStartedActivity();
        assertEquals("100003", conversation.getData().getQueryParameter("targetId"));
        // Takes the chat through pause, stop and destroy so it isn't left open for later tests in
        // this JVM.
        controller.pause().stop().destroy();
    }

    /**
     * The payload travels in the extra; the text itself is empty.
     */
    private static TextMessage pushFromServer(String extra) {
        TextMessage text = TextMessage.obtain("");
        text.setExtra(extra);
        return text;
    }

    private static void receive(MessageContent content) {
        RongIMClient.getInstance().onReceived(Message.obtain("KEFU149881665023342", Conversation.ConversationType.PRIVATE, content), 0);
        // Runs everything posted to the main looper, including the screens started, before the
        // caller checks the results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
