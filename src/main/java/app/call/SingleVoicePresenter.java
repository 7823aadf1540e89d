/*
 * Presenter behind the one-to-one voice call screen. It holds the peer info, the isAuto mode and
 * the Agora RTC engine, and makes the signalling, server and IM calls that the screen's listeners
 * ask for. start wires the signal listener, the coin-purchase stream and the initial talk-time
 * budget, and startCallService must create rtcEngine before startCallTimer joins the channel. Two
 * RxJava timers are kept: a wait countdown started by onCallStarted and cancelled by
 * checkConnection, and a per-second duration timer. detachView disposes both timers and destroys
 * the engine.
 */
package app.call;

import android.content.Context;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.model.entity.CallUserInfo;
import com.valleza.indin.third.voice.SingleVoiceInfo;

import app.core.UserData;
import app.event2.BuyCoinEvent;
import app.event2.RxBus;
import app.net.api.ServiceHolder;
import app.signal.AgoraSignalClient;
import app.signal.RtcEngineManager;
import app.signal.SignalEngineManager;
import app.signal.VoiceTalkPrefs;
import app.ui.base.BasePresenter;

import io.agora.NativeAgoraAPI;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音视频通话
 */
public final class SingleVoicePresenter extends BasePresenter<SingleVoiceContract.View> implements SingleVoiceContract.Presenter {

    public CallUserInfo userInfo;
    public SingleVoiceInfo voiceInfo;

    public int freeSeconds; //每次免费通话的时间
    public int availableSeconds; //用户可通话时长

    public boolean isRinging = false;


    public boolean isConnected = false;
    public boolean isCallStarted = false;
    /**
     * 0 selects the manual path and 1 the auto path; the value is set through setCallState.
     */
    public int isAuto = 0;   //自动接听


    /**
     * Holds the wait countdown from onCallStarted; checkConnection and detachView dispose it.
     */
    public Disposable timeoutDisposable;
    /**
     * Holds the per-second ticker from startDurationTimer; only detachView disposes it.
     */
    public Disposable durationDisposable;

    /**
     * This stays null until startCallService; setSpeakerEnabled and setMicMuted check for that.
     */
    public RtcEngineManager rtcEngine;

    private void registerSignalListener() {
        SignalEngineManager.getInstance().setListener(new CallEventListener(this));
    }

    void runOnUIThread(Runnable runnable) {
        // The single item only carries the hop: observeOn delivers it on the Android main thread,
        // where TimedRunSubscriber is given the runnable.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimedRunSubscriber(this, runnable, this));
    }

    void sendExtraTalkMessage(String lastTalk, TextMessage textMessage, String callerId, String userId) {
        TextMessage message = textMessage;
        String extraStr = null;
        try {
            // Example: a refusal passes "/AudioTalk", giving the extra {"extratalk":"/AudioTalk"}.
            JSONObject extraObj = new JSONObject().put("extratalk", lastTalk);
            extraStr = extraObj.toString();//通话记录的额外信息
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setExtra(extraStr);

        // The message is inserted into the private conversation with callerId as target and userId
        // as sender, with no result callback.
        RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, callerId, userId, message, null);
    }

    String formatDuration(long duration) {
        // Example: 3725 gives days 0, hours 1, minutes 62-60=2, second 5, so "01:02:05"; 125 gives
        // "02:05"; 90061 gives "1 day 01:01:01".
        float seconds = duration;
        long days = Math.round(seconds) / 86400;
        long hours = Math.round(seconds) / 3600 - 24 * days;
        long minutes = Math.round(seconds) / 60 - 24 * 60 * days - 60 * hours;
        long second = Math.round(seconds) % 60;
        String temp = "";
        if (days == 1) {
            temp = String.format("%d day ", days);
        }
        if (days > 1) {
            temp = String.format("%d days ", days);
        }
        if (hours < 1) {
            temp += String.format("%02d:%02d", minutes, second);
        } else {
            temp += String.format("%02d:%02d:%02d", hours, minutes, second);
        }

        return temp;
    }

    /**
     * A refused call is recorded here by releaseResources with 2, 3 and a zero duration.
     */
    void sendCallRecord(int mediaType, int successType, long responseTime, int duration, int isAuto) {
        ServiceHolder.Companion.getService().addCallRecord(mediaType, successType, responseTime, duration, isAuto)
                .subscribe(new AgoraStateSubscriber());
    }

    void updateAvailableSeconds(int fcoin) {
        // Each full price unit of coins buys 60 seconds on top of freeSeconds; for example, 250
        // coins at a price of 100 give 2*60 + freeSeconds, and the remaining 50 are dropped.
        availableSeconds = fcoin / VoiceTalkPrefs.getPayFcoin() * 60 + freeSeconds;
    }

    void startDurationTimer() {
        // The first tick fires at once, then one each second; TickFormatter maps the count before
        // the main-thread hop to TimeUpdateConsumer.
        durationDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new TickFormatter(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimeUpdateConsumer(this), ErrorPrinterTwo.INSTANCE);
    }

    void refreshBalance() {
        ServiceHolder.Companion.getService().refreshMoney().subscribe(new MoneyCallback(this, this));
    }

    private void subscribeCallEvents() {
        RxBus.getInstance().observeEvent(BuyCoinEvent.class).subscribe(new CoinBoughtSubscriber(this, this));
    }

    @Override
    public void start() {
        registerSignalListener();
        subscribeCallEvents();
        // The budget uses the locally cached balance, truncated to int.
        updateAvailableSeconds((int) UserData.Companion.getInstance().getFcoin());
    }

    @Override
    public void setCallState(int state) {
        isAuto = state;
    }

    @Override
    public void endCall() {
        // The invite is ended toward the person account for outgoing or auto calls and toward the
        // user account for incoming ones; other directions end nothing.
        if (voiceInfo.getDirection() == SingleVoiceInfo.Direction.CALL_OUT.getValue() || isAuto == 1) {
            AgoraSignalClient.getInstance().getSignal().channelInviteEnd(voiceInfo.getChannelId(), voiceInfo.getPersonAccount(), 0);
        } else if (voiceInfo.getDirection() == SingleVoiceInfo.Direction.CALL_IN.getValue()) {
            AgoraSignalClient.getInstance().getSignal().channelInviteEnd(voiceInfo.getChannelId(), voiceInfo.getUserAccount(), 0);
        }
    }

    @Override
    public void releaseResources() {
        NativeAgoraAPI signal = AgoraSignalClient.getInstance().getSignal();
        if (signal != null) {
            // The refusal is signalled only when a signal client exists, but the call record below
            // is sent either way.
            signal.channelInviteRefuse(voiceInfo.getChannelId(), voiceInfo.getUserAccount(), 0, "");
        }
        sendCallRecord(2, 3, System.currentTimeMillis(), 0, isAuto);
    }

    @Override
    public void checkConnection() {
        // Cancels only the wait countdown; the duration timer keeps running.
        if (timeoutDisposable != null)
            timeoutDisposable.dispose();
    }

    @Override
    public void detachView() {
        super.detachView();
        if (rtcEngine != null) {
            rtcEngine.destroyEngine();
        }
        if (durationDisposable != null)
            durationDisposable.dispose();
        if (timeoutDisposable != null)
            timeoutDisposable.dispose();
    }

    @Override
    public void startCallTimer() {
        // Joins the media channel first, then accepts the signalling invite from the user account.
        rtcEngine.joinChannel(voiceInfo.getChannelId());
        AgoraSignalClient.getInstance().getSignal().channelInviteAccept(voiceInfo.getChannelId(), voiceInfo.getUserAccount(), 0, "");
    }

    @Override
    public void onCallStarted() {
        // take(31) keeps ticks 0 to 30, one immediate and then one per second, so the countdown
        // covers 30 seconds; CountdownMapper maps each tick index.
        timeoutDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(CountdownMapper.INSTANCE)
                .take(31)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WaitTimeConsumer(this), ErrorPrinter.INSTANCE);
    }

    @Override
    public void loadGiftPage(int page) {
        ServiceHolder.Companion.getService().getGiftList(page).subscribe(new GiftListCallback(this, this, 1));
    }

    @Override
    public void inviteVoice(@NotNull SingleVoiceInfo voiceInfo) {
        Intrinsics.checkParameterIsNotNull(voiceInfo, "voiceInfo");
        // This only stores the info; nothing is signalled here.
        this.voiceInfo = voiceInfo;
    }

    @Override
    public void setSpeakerEnabled(boolean enabled) {
        if (rtcEngine != null)
            rtcEngine.setSpeakerphone(enabled);
    }

    @Override
    public void setMicMuted(boolean muted) {
        if (rtcEngine != null)
            rtcEngine.muteLocalAudio(muted);
    }

    @Override
    public void startCallService(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Engine callbacks go to CallSignalListener, which holds this presenter.
        rtcEngine = RtcEngineManager.newInstance().initEngine(context, new CallSignalListener(this));
    }

    public void setUserInfo(@NotNull CallUserInfo userInfo) {
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        this.userInfo = userInfo;
    }

    @Override
    public Object loadCallUserInfo(CallUserInfo userinfo) {
        setUserInfo(userinfo);
        // Unit.INSTANCE is returned to satisfy the Object return type.
        return Unit.INSTANCE;
    }

    @Override
    public void sendTalkMessage(@NotNull String targetId, @NotNull String senderId) {
        Intrinsics.checkParameterIsNotNull(targetId, "targetId");
        Intrinsics.checkParameterIsNotNull(senderId, "senderId");
        // The refusal text comes from the video_call_message_refuse string resource.
        TextMessage refuseMessage = TextMessage.obtain(App.Companion.getContext().getString(R.string.video_call_message_refuse));
        Intrinsics.checkExpressionValueIsNotNull(refuseMessage, "TextMessage.obtain(App.c…deo_call_message_refuse))");
        sendExtraTalkMessage("/AudioTalk", refuseMessage, targetId, senderId);
    }

    @Override
    public void dialCall(@NotNull Context context, @NotNull String describe, int presentId, @NotNull String name, @NotNull String imageUrl, int presentType, int presentPrice) {
        try {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(describe, "describe");
            Intrinsics.checkParameterIsNotNull(name, "name");
            Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");

            // The body text is empty; the gift travels in the extra JSON with extratype chat_gift
            // plus its id, name, image, type and price.
            TextMessage textMessage = TextMessage.obtain("");
            // The message is addressed to the peer in userInfo, so setUserInfo or loadCallUserInfo
            // must run first.
            Message message = Message.obtain(String.valueOf(userInfo.getId()), Conversation.ConversationType.PRIVATE, textMessage);
            String extraStr = new JSONObject()
                    .put("extratype", "chat_gift")
                    .put("presentId", presentId)
                    .put("presentName", name)
                    .put("presentSrc", imageUrl)
                    .put("presentType", presentType)
                    .put("presentPrice", presentPrice)
                    .toString();//礼物的额外信息
            textMessage.setExtra(extraStr);
            message.setContent(textMessage);
            // The describe text is handed to SendMessageCallback along with this presenter.
            RongIM.getInstance().sendMessage(message, null, null, new SendMessageCallback(this, describe));
        } catch (JSONException e) {
            // A JSONException from building the extra is rethrown unchecked, so callers see it as
            // a runtime failure.
            throw rethrow(e);
        }
    }

    @Override
    public void sendCallSignal(@NotNull String targetId, @Nullable String token, int duration) {
        Intrinsics.checkParameterIsNotNull(targetId, "targetId");
        // targetId must parse as a long, or Long.parseLong throws NumberFormatException before any
        // request is made.
        ServiceHolder.Companion.getService().sendGift(Long.parseLong(targetId), token, duration).subscribe(new SendGiftSubscriber(this, this, 1));
    }

    @Override
    public void reportCallResult(@NotNull String targetId, int mediaType, int isAuto) {
        Intrinsics.checkParameterIsNotNull(targetId, "targetId");
        // Same parse rule; the trailing 0 goes to TalkCallback unchanged.
        ServiceHolder.Companion.getService().startTalk(Long.parseLong(targetId), mediaType, isAuto).subscribe(new TalkCallback(this, this, 0));
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception is thrown as it is and
        // the declared return is never reached.
        throw (T) thrown;
    }
}
