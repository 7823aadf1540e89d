package com.valleza.indin.module.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.module.show_feed.like_feed.LikeFeedFragment;
import com.valleza.indin.third.im.RongIMUtils;
import com.valleza.indin.third.voice.SingleVoiceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config2.ConfigRepository;
import app.core.LoginStateManager;
import app.core.UserData;
import app.net.api.ServiceHolder;
import app.signal.AgoraSignalClient;
import app.signal.SignalEngineManager;
import app.testing.BackendRule;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** A voice call from the feed: dialled through /talk, invited by signalling, joined when the peer accepts, timed, a gift sent in it, recorded and charged. */
@RunWith(RobolectricTestRunner.class)
public class SingleVoiceActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        App.context = RuntimeEnvironment.getApplication();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // what the device gives: the microphone granted, and sounds that play for a second
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // as after a paid order: the seed grants nothing a purchase buys
        backend.state().users.get(100002L).vipLevel = 1;
        backend.state().users.get(100002L).vipEndtime = "2099-12-31";
        backend.state().users.get(100002L).fcoin = 100;
        LoginStateManager.onLoginSuccess(ServiceHolder.getService().login("9876500002", "secret2").blockingFirst());
        ConfigRepository.getInstance().fetchMyData();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        UserData.getInstance().clear();
    }

    @Test
    public void aCallFromTheFeedJoinsTheChannelWhenAcceptedCountsTimeAndIsRecorded() {
        // Ravi taps the phone on Asha's voice feed and confirms the price
        Intent intent = callAshaFromHerFeed();
        assertEquals(SingleVoiceActivity.class.getName(), intent.getComponent().getClassName());
        String channel = ((SingleVoiceInfo) intent.getParcelableExtra(SingleVoiceActivity.KEY_VOICE_INFO)).getChannelId();

        ActivityController<SingleVoiceActivity> controller = Robolectric.buildActivity(SingleVoiceActivity.class, intent).setup();
        SingleVoiceActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // the callee is online, so the invite goes out on the talk channel
        assertEquals("100001", AgoraSignalClient.getInstance().getSignal().sentInvites.get(channel)[0]);

        // the peer accepts: the engine joins the channel and the call time runs
        SignalEngineManager.getInstance().onInviteAcceptedByPeer(channel, "100001", 0, "");
        shadowOf(Looper.getMainLooper()).idle();
        clock.advanceTimeBy(6, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        assertEquals("00:06", ((TextView) activity.findViewById(R.id.tv_call_time)).getText().toString());
        JsonObject connected = backend.state().callRecords.get(backend.state().callRecords.size() - 1);
        assertEquals(2, connected.get("success_type").getAsInt());

        // a gift sent in the call is charged (the first gift, 10 coins) and its balance shown
        activity.findViewById(R.id.iv_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getGiftPop().tv_send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(90, backend.state().users.get(100002L).fcoin, 0);
        assertEquals("90", activity.getGiftPop().tvCoinBalance.getText().toString());

        activity.findViewById(R.id.layout_hang_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(!AgoraSignalClient.getInstance().getSignal().sentInvites.containsKey(channel));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // the record carries the call's duration, the started minute is charged once, the chat has the call time
        JsonObject ended = backend.state().callRecords.get(backend.state().callRecords.size() - 1);
        assertEquals(6, ended.get("duration").getAsInt());
        assertEquals(60, backend.state().users.get(100002L).fcoin, 0);
        Message latest = latestMessageWithAsha();
        assertEquals("Call time: 00:06", ((TextMessage) latest.getContent()).getContent());
    }

    @Test
    public void whenThePeerRejectsTheCallTheRefusalInTheChatIsFromTheCaller() {
        // Ravi, connected to chat as the main screen does, calls Asha from her voice feed and confirms the price
        RongIMUtils.connect();
        Intent intent = callAshaFromHerFeed();
        String channel = ((SingleVoiceInfo) intent.getParcelableExtra(SingleVoiceActivity.KEY_VOICE_INFO)).getChannelId();
        SingleVoiceActivity activity = Robolectric.buildActivity(SingleVoiceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Asha rejects the invite: the call screen closes and the chat with her shows the refusal as Ravi's own
        SignalEngineManager.getInstance().onInviteRefusedByPeer(channel, "100001", 0, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Message latest = latestMessageWithAsha();
        assertEquals(activity.getString(R.string.video_call_message_refuse), ((TextMessage) latest.getContent()).getContent());
        assertEquals("100002", latest.getSenderUserId());
        assertEquals(Message.MessageDirection.SEND, latest.getMessageDirection());
    }

    /** Taps the phone on Asha's voice feed and confirms the price: the intent that opens the call screen. */
    private static Intent callAshaFromHerFeed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LikeFeedFragment feed = LikeFeedFragment.Companion.newInstance(null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = feed.getView().findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_phone_feed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) feed.getChildFragmentManager().findFragmentByTag("voiceCallConfirmDialog")).getView()
                .findViewById(R.id.custom_dialog_positive).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    private static Message latestMessageWithAsha() {
        List<Message> chat = new ArrayList<>();
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "100001", 1,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        chat.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        return chat.get(0);
    }
}
