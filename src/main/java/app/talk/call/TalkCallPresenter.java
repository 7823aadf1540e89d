/*
 * Presenter for the one-to-one chat screen: it sends follow, greeting, call, report, block,
 * last-message and user-info requests, and watches SecretEvent broadcasts once start runs. Each
 * network request is subscribed with its own subscriber class, which is handed this presenter as
 * both owner and base presenter. userInfo holds the chat partner; startVoiceCall reads it and is
 * reachable from outside only through dispatchCall.
 */
package app.talk.call;

import com.valleza.indin.model.entity.CallUserInfo;
import com.valleza.indin.model.entity.TalkBean;
import com.valleza.indin.model.entity.UserInfoBean;
import com.valleza.indin.third.im.RongIMUtils;
import com.valleza.indin.third.voice.SingleVoiceInfo;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;
import app.event2.RxBus;
import app.event2.SecretEvent;

import org.jetbrains.annotations.NotNull;

/**
 * 单聊的presenter
 */
public final class TalkCallPresenter extends BasePresenter<PersonalCenterContract.PersonalCenterContractView> implements PersonalCenterContract.PersonalCenterPresenter {
    //单聊的目标人的信息
    public UserInfoBean userInfo;

    // 供订阅者类调用的访问方法
    public static final void dispatchCall(TalkCallPresenter presenter, TalkBean talkBean) {
        // Routes to the private startVoiceCall, which does nothing until userInfo and its user are
        // set.
        presenter.startVoiceCall(talkBean);
    }

    public static final UserInfoBean getUserInfo(TalkCallPresenter presenter) {
        return presenter.userInfo;
    }

    public static final void setUserInfo(TalkCallPresenter presenter, UserInfoBean userInfo) {
        presenter.userInfo = userInfo;
    }

    public static final void sendVoiceCallRequest(TalkCallPresenter presenter, int sponsorType, int operation, long timestamp, int messageId, int giftId) {
        // Lets a subscriber trigger the private requestVoiceCall with the same five values in the
        // same order.
        presenter.requestVoiceCall(sponsorType, operation, timestamp, messageId, giftId);
    }

    @Override
    public void start() {
        observeCallEvents();
    }

    public final void observeCallEvents() {
        // Each call adds a new SecretSubscriber, so calling it twice delivers each event to two
        // subscribers; events arrive on the Android main thread.
        RxBus.getInstance().observeEvent(SecretEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SecretSubscriber(TalkCallPresenter.this, this));
    }

    /**
      * 关注用户
      */
    @Override
    public void followUser(long id) {
        // The id is sent as its decimal string; for example, 42 becomes "42".
        ServiceHolder.Companion.getService().followUser(String.valueOf(id))
                .subscribe(new FollowSubscriber(TalkCallPresenter.this, this));
    }

    /**
      * 打招呼
      */
    @Override
    public void sayHello(long id, int sex, int helloStep) {
        // The id and sex are sent as decimal strings, while helloStep stays an int.
        ServiceHolder.Companion.getService().sayHello(String.valueOf(id), String.valueOf(sex), helloStep)
                .subscribe(new GreetSubscriber(TalkCallPresenter.this, this));
    }

    /**
     * 开始视频
     */
    @Override
    public void startCall(@NotNull String targetId, int callType, int callMode) {
        // targetId must be a decimal long, because Long.parseLong throws NumberFormatException on
        // anything else, such as an empty string, before any request is made.
        ServiceHolder
                .Companion
                .getService()
                .requestCall(Long.parseLong(targetId), callType, callMode)
                .subscribe(new CallSubscriber(TalkCallPresenter.this, this));
    }

    /**
      * 查询新的用户信息
      */
    @Override
    public void loadUserInfo(long id) {
        // The reply goes to UserInfoSubscriber; this method does not itself set userInfo.
        ServiceHolder.Companion.getService()
                .getUserInfo(id)
                .subscribe(new UserInfoSubscriber(TalkCallPresenter.this, this));
    }

    private void startVoiceCall(TalkBean talkBean) {
        // Without a loaded chat partner no call is started, and the talkBean is ignored.
        if (userInfo == null) return;
        final UserInfoBean.UserBean userBean = userInfo.getUser();
        if (userBean == null) return;
        //voice info
        CallUserInfo callUserInfo = new CallUserInfo();
        // Copies the partner's profile fields into the callee info handed to the view.
        callUserInfo.setId(userBean.getUser_id());
        callUserInfo.setName(userBean.getName());
        callUserInfo.setHeaderUrl(userBean.getHead_url());
        callUserInfo.setSex(userBean.getSex());
        callUserInfo.setAge(userBean.getAge());
        callUserInfo.setCity(userBean.getCity());

        final SingleVoiceInfo voiceInfo = new SingleVoiceInfo();
        // The talkBean supplies both account values and the channel id; the call is always marked
        // outgoing and voice-only.
        voiceInfo.setUserAccount(talkBean.getAgora_user_account());
        voiceInfo.setPersonAccount(talkBean.getAgora_person_account());
        voiceInfo.setChannelId(talkBean.getAgora_channel());
        voiceInfo.setDirection(SingleVoiceInfo.Direction.CALL_OUT.getValue());
        voiceInfo.setCallType(SingleVoiceInfo.CallType.VOICE.getValue());
        // If the view has detached, the assembled data is dropped and no call starts.
        PersonalCenterContract.PersonalCenterContractView viewIn = getView();
        if (viewIn != null) {
            viewIn.callUser(voiceInfo, callUserInfo);
        }
    }

    /**
     * 举报用户
     */
    @Override
    public void reportUser(long id) {
        ServiceHolder.Companion.getService()
                .reportUser(id)
                .subscribe(new ReportSubscriber(TalkCallPresenter.this, this));
    }

    /**
     * 获取与该用户的最新消息
     */
    @Override
    public void loadLastMessages(long id) {
        // The id goes to RongIMUtils as a string. ReplyCheckCallback hands the result to the
        // view's refreshSayHeelo.
        RongIMUtils.getLastestMsg(id + "", 2, new ReplyCheckCallback(TalkCallPresenter.this));
    }

    /**
     * 屏蔽用户
     */
    @Override
    public void blockUser(long id) {
        ServiceHolder.Companion
                .getService()
                .blockUser(id)
                .subscribe(new BlockSubscriber(this, this));
    }

    /**
     * 向服务发送请求，申请开通
     */
    private void requestVoiceCall(int sponsorType, int operation, long timestamp, int messageId, int giftId) {
        // The five values are forwarded unchanged and in order to updateAgoraState;
        // AgoraStateSubscriber handles the reply.
        ServiceHolder.Companion.getService().updateAgoraState(sponsorType, operation, timestamp, messageId, giftId)
                .subscribe(new AgoraStateSubscriber(this, this));
    }
}
