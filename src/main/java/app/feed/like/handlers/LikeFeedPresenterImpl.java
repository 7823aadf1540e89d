/*
 * Presenter for the like feed that turns view requests into network calls through ServiceHolder
 * and subscribes a matching callback from this package to each one. Every callback gets this
 * presenter twice: once to reach the view and once for the base observer. Feeds flow back to
 * showFeeds, and blacklist and report results become toasts. A talk reply can come back into
 * placeVoiceCall through dispatchVoiceCall, which builds the call info and hands it to the view.
 */
package app.feed.like.handlers;

import com.valleza.indin.model.entity.CallUserInfo;
import com.valleza.indin.model.entity.LikeFeedBean;
import com.valleza.indin.model.entity.TalkBean;
import com.valleza.indin.third.voice.SingleVoiceInfo;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LikeFeedPresenterImpl extends BasePresenter<LikeFeedContract.LikeFeedView> implements LikeFeedContract.LikeFeedPresenter {

    @Override
    public void loadFeeds(int type, @Nullable Long feedId) {
        // feedId may be null and is passed unchanged to getLikeFeeds along with type.
        ServiceHolder.Companion.getService().getLikeFeeds(type, feedId)
            .subscribe(new LikeFeedCallback(this, this));
    }

    @Override
    public void commentFeed(@NotNull String targetId, int commentType, int giftId, @NotNull LikeFeedBean likeFeedBean) {
        Intrinsics.checkParameterIsNotNull(targetId, "targetId");
        Intrinsics.checkParameterIsNotNull(likeFeedBean, "likeFeedBean");
        // targetId must hold a decimal long, since Long.parseLong throws NumberFormatException
        // otherwise; CallUserClickListener builds it with String.valueOf from the user id.
        ServiceHolder.Companion.getService().requestTalk(Long.parseLong(targetId), commentType, giftId)
            .subscribe(new CallStateCallback(this, likeFeedBean, this));
    }

    @Override
    public void followUser(long feedId) {
        // The id goes to addToBlacklist rather than to any follow endpoint; BlockSuccessCallback
        // turns a success into the block toast.
        ServiceHolder.Companion.getService().addToBlacklist(feedId)
            .subscribe(new BlockSuccessCallback(this, this));
    }

    @Override
    public void unfollowUser(long feedId) {
        // The id goes to report; ReportSuccessCallback turns a success into the report toast.
        ServiceHolder.Companion.getService().report(feedId)
            .subscribe(new ReportSuccessCallback(this, this));
    }

    private void requestAgoraState(int callType, int state, long timeStamp, int who, int reason) {
        ServiceHolder.Companion.getService().uploadAgoraState(callType, state, timeStamp, who, reason)
            .subscribe(new AgoraStateCallback(this, this));
    }

    /**
     * 上报通话状态
     */
    public static void record(LikeFeedPresenterImpl presenter, int callType, int state, long timeStamp, int who, int reason) {
        // Static entry point that lets CallStateCallback reach the private requestAgoraState.
        presenter.requestAgoraState(callType, state, timeStamp, who, reason);
    }

    /**
     * 发起语音通话
     */
    private void placeVoiceCall(TalkBean talkBean, LikeFeedBean likeBean) {
        // The callee profile shown by the view is copied from the liked-feed entry, not from the
        // talk reply.
        CallUserInfo userInfo = new CallUserInfo();
        userInfo.setId(likeBean.getUserId());
        userInfo.setName(likeBean.getUsernickname());
        userInfo.setHeaderUrl(likeBean.getHead_url_src());
        userInfo.setSex(likeBean.getSex());
        userInfo.setAge(likeBean.getAge());
        userInfo.setCity(likeBean.getCity());

        SingleVoiceInfo voiceInfo = new SingleVoiceInfo();
        voiceInfo.setUserAccount(talkBean.getAgora_user_account());
        voiceInfo.setPersonAccount(talkBean.getAgora_person_account());
        voiceInfo.setChannelId(talkBean.getAgora_channel());
        // The call is marked as an outgoing voice call, while its accounts and channel come from
        // the talk reply.
        voiceInfo.setDirection(SingleVoiceInfo.Direction.CALL_OUT.getValue());
        voiceInfo.setCallType(SingleVoiceInfo.CallType.VOICE.getValue());

        LikeFeedContract.LikeFeedView view = getView();
        if (view != null) {
            view.callUser(voiceInfo, userInfo);
        }
    }

    public static void dispatchVoiceCall(LikeFeedPresenterImpl presenter, TalkBean talkBean, LikeFeedBean likeBean) {
        presenter.placeVoiceCall(talkBean, likeBean);
    }
}
