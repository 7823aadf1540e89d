/*
 * Drives a one-to-one chat screen for the user whose id is held in targetId. start subscribes five
 * observers to app events, each delivered on the main thread, and they call back into the
 * presenter or its view. Requests to the server for profiles, gift lists, gifts, reply reports,
 * calls and call state each subscribe a callback class, which updates the view only while it is
 * attached. A voice call runs from callVoice through CallTalkCallback to callUser, which builds
 * the call models for the view. setTargetId must run before loadHistory, startCall and callUser,
 * because all three read targetId.
 */
package app.chat.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.model.entity.CallUserInfo;
import com.valleza.indin.model.entity.TalkBean;
import com.valleza.indin.third.im.RongIMUtils;
import com.valleza.indin.third.im.policy.MessageExtra;
import com.valleza.indin.third.voice.SingleVoiceInfo;

import app.core.UserData;
import app.event2.CallUserEvent;
import app.event2.MessageEvent;
import app.event2.OverChatLimitEvent;
import app.event2.RefreshConversationEvent;
import app.event2.RxBus;
import app.event2.TargetTitleEvent;
import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话 Presenter
 */

public final class ConversationPresenter extends BasePresenter<ConversationContract.View> implements ConversationContract.Presenter {

    /**
     * These are values of MessageExtra.getExtraType that handleMessageExtra switches on; only
     * SAY_HELLO leads to any action there.
     */
    public final static String SAY_HELLO = "sayhello";
    public final static String REPLY_HELLO = "replayhello";
    //赠送礼物打招呼
    public final static String HELLO_GIFT = "hello_gift";
    public final static String AGREE_REPLY = "agreereply";
    public final static String ADD_REPLY = "addreply";
    public final static String ADD_GIFT_REPLY_DATE = "add_gift_reply_date";

    public final static String INVITE_DATE = "invitedate";
    public final static String INVITE_THEME = "invitetheme";
    public final static String RESPONSE_INVITE_THEME = "response_invitetheme";
    public static final Companion Companion = new Companion();
    /**
     * It stays null until setTargetId runs; the event observers read it directly to skip events
     * meant for other conversations.
     */
    public String targetId;
    private void registerCallVoiceBackEvent() {
        // observeOn moves delivery to the main thread so the observer can touch the view; the same
        // pattern repeats in each register method below.
        RxBus.getInstance().observeEvent(CallUserEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VoiceBackObserver(this, this));
    }
    private void registerOverChatLimitEvent() {
        RxBus.getInstance().observeEvent(OverChatLimitEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OverChatLimitObserver(this, this));
    }

    private void registerMessageExtraEvent() {
        RxBus.getInstance().observeEvent(MessageEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageExtraObserver(this, this));
    }

    private void registerResetTitleEvent() {
        RxBus.getInstance().observeEvent(TargetTitleEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResetTitleObserver(this, this));
    }

    private void registerRefreshConversationEvent() {
        RxBus.getInstance().observeEvent(RefreshConversationEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RefreshConversationObserver(this, this));
    }
    /**
     * A null extra or a null type returns early, because switching on a null String throws
     * NullPointerException. For SAY_HELLO the view shows the reply content only when the list has
     * at least one entry; every other listed type, and any unlisted one, is ignored.
     */
    void handleMessageExtra(MessageExtra messageExtra) {
        String extraType = null;
        if (messageExtra != null) {
            extraType = messageExtra.getExtraType();
        }
        if (extraType == null) {
            return;
        }
        switch (extraType) {
            case SAY_HELLO:
                if (messageExtra.getReplayContent() != null && messageExtra.getReplayContent().size() > 0) {
                    final ConversationContract.View view = getView();
                    if (view != null) {
                        view.showReplyContent(messageExtra);
                    }
                }
                break;
            case REPLY_HELLO:
                break;
            case ADD_REPLY:
                break;
            case INVITE_DATE:
                break;
            case INVITE_THEME:
                break;
            case AGREE_REPLY:
                break;
            case RESPONSE_INVITE_THEME:
                break;
            case HELLO_GIFT:
                break;
            case ADD_GIFT_REPLY_DATE:
                break;
        }
    }

    @Override
    public void getUserInfo(String userId) {
        // The profile arrives in UserInfoCallback, which stores it in the IM kit's user cache that
        // callUser later reads.
        ServiceHolder.Companion.getService().getRongUserInfo(userId)
                .subscribe(new UserInfoCallback(this,this));

    }

    @Override
    public void setCallType(int type) {
        // This loads the gift list for the given type and passes request code 1 to GiftCallback.
        ServiceHolder.Companion.getService().getGiftList(type)
                .subscribe(new GiftCallback(this,this,1));

    }

    @Override
    public void loadHistory() {
        // Without a target there is no conversation to read, so nothing is requested.
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        // It asks for only the latest message; LastMessageCallback hands that message on to
        // MessageUtil.manageExtra.
        RongIMUtils.getLastestMsg(targetId, 1, new LastMessageCallback());

    }

    @Override
    public void setTargetId(String targetId) {
          this.targetId=targetId;
    }

    @Override
    public void start() {
        // Each call to start subscribes a fresh set of five observers, one per event type.
        registerResetTitleEvent();
        registerMessageExtraEvent();
        registerOverChatLimitEvent();
        registerCallVoiceBackEvent();
        registerRefreshConversationEvent();
    }

    @Override
    public void callVoice(String userId, int audioType, int type) {
        // Long.parseLong throws NumberFormatException for a null or non-numeric userId, before any
        // request is made.
        ServiceHolder.Companion.getService().callTalk(Long.parseLong(userId), audioType, type)
                .subscribe(new CallTalkCallback(this, this));
    }
    @Override
    public void startCall(@NotNull Context context, @NotNull final String toastText, int presentId, @NotNull String presentName, @NotNull String presentSrc, int presentType, int presentPrice) {
        try {
            // The gift goes out as an empty text message whose extra holds a JSON object with
            // extratype chat_gift and the five present fields.
            TextMessage textMessage = TextMessage.obtain("");
            Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage);
            String extra = new JSONObject()
                    .put("extratype", "chat_gift")
                    .put("presentId", presentId)
                    .put("presentName", presentName)
                    .put("presentSrc", presentSrc)
                    .put("presentType", presentType)
                    .put("presentPrice", presentPrice)
                    .toString();

            textMessage.setExtra(extra);
            message.setContent(textMessage);

            // SendMessageCallback shows the toast text only after the send succeeds; failures are
            // silent.
            RongIM.getInstance().sendMessage(message, null, null, new SendMessageCallback(this, toastText));
        } catch (JSONException e) {
            // JSONObject.put declares JSONException, so it is rethrown unchecked through
            // sneakyThrow; sneakyThrow never returns, and the throw keyword here only satisfies
            // the compiler.
            throw ConversationPresenter.<RuntimeException>sneakyThrow(e);
        }
    }
    void submitAgoraState(int type, int state, long startTime, int duration, int uid) {
        // The five arguments go to the server unchanged, and AgoraStateSubscriber receives the
        // reply.
        ServiceHolder.Companion.getService().submitAgoraState(type, state, startTime, duration, uid)
                .subscribe(new AgoraStateSubscriber(this, this));
    }

    @Override
    public void sendGift(@NotNull String sendId, @Nullable String giftId, int amount) {

        // Request code 1 is passed to SendGiftCallback, which notifies listeners and the view on
        // success; sendId must parse as a long.
        ServiceHolder.Companion.getService().sendGift(Long.parseLong(sendId), giftId, amount).subscribe(new SendGiftCallback(this,this,1));

    }

    @Override
    public void reportOption(@Nullable String optionId, @Nullable Long id, @Nullable Integer strategyType) {
        // Request code 0 is passed, and SayHelloCallback ignores the successful result.
        ServiceHolder.Companion.getService().reportReplyOption(optionId,id,strategyType).subscribe(new SayHelloCallback(this,this,0));


    }

    void callUser(TalkBean talkBean) {
        // This reads the target's profile from the IM kit's cache; when it returns null, the busy
        // toast is shown instead of starting a call.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
        if (userInfo != null) {
            CallUserInfo callUserInfo = new CallUserInfo();
            // The cached user id must be numeric, or Long.parseLong throws.
            callUserInfo.setId(Long.parseLong(userInfo.getUserId()));
            callUserInfo.setName(userInfo.getName());
            // A missing portrait becomes an empty URL rather than null.
            callUserInfo.setHeaderUrl(userInfo.getPortraitUri() != null ? userInfo.getPortraitUri().toString() : "");
            callUserInfo.setSex(0);
            callUserInfo.setAge(22);
            callUserInfo.setCity(UserData.Companion.getInstance().getCity());
            SingleVoiceInfo inModel = new SingleVoiceInfo();
            // The channel and both accounts come from the server's TalkBean, while direction and
            // type are fixed to outgoing and voice.
            inModel.setUserAccount(talkBean.getAgora_user_account());
            inModel.setPersonAccount(talkBean.getAgora_person_account());
            inModel.setChannelId(talkBean.getAgora_channel());
            inModel.setDirection(SingleVoiceInfo.Direction.CALL_OUT.getValue());
            inModel.setCallType(SingleVoiceInfo.CallType.VOICE.getValue());
            ConversationContract.View view2 = getView();
            if (view2 != null) {
                view2.callUser(inModel, callUserInfo);
            }
        } else {
            ConversationContract.View view = getView();
            if (view != null) {
                String msg = App.Companion.getContext().getString(R.string.social_action_tips_other_is_busy);
                view.shortToast(msg);
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This nested class has no members or state; the static Companion field holds an instance
     * created when the class loads.
     */
    public static final class Companion {
        public Companion() {}
    }

}
