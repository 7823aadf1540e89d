/*
 * Turns like-show screen actions into service requests and gives each reply its own observer.
 * Every request subscribes a new callback that holds this presenter and reaches the view through
 * getView(), which can return null, so results for a missing view are dropped. A call runs
 * startCall, then requestCall, then CallRequestCallback, which on acceptance comes back through
 * startCallFlow to build caller and callee info for the view's callUser, and on failure comes back
 * through fetchAgoraStateFor.
 */
package app.showfeed.likeshow;

import com.valleza.indin.model.entity.CallUserInfo;
import com.valleza.indin.model.entity.LikeShowBean;
import com.valleza.indin.model.entity.TalkBean;
import com.valleza.indin.third.voice.SingleVoiceInfo;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LikeShowPresenterImpl extends BasePresenter<LikeShowContract.View> implements LikeShowContract.Presenter {
   @Override
   public void setLikeState(long id, int isLike) {
      // this is passed twice: once as the presenter the callback uses to reach the view, and once
      // as the BasePresenter the base observer needs.
      ServiceHolder.Companion.getService().likeShow(id, isLike).subscribe(new LikeCallback(this, this));
   }

   @Override
   public void loadLikeShows(int page) {
      ServiceHolder.Companion.getService().getLikeShowList(page, null).subscribe(new LikeShowListCallback(this, this));
   }

   @Override
   public void blockUser(long userId) {
      ServiceHolder.Companion.getService().blockUser(userId).subscribe(new BlockCallback(this, this));
   }

   @Override
   public void reportUser(long userId) {
      ServiceHolder.Companion.getService().reportUser(userId).subscribe(new ReportCallback(this, this));
   }

   /**
    * Sends all five values as given; callers decide the codes, as CallRequestCallback does after a
    * failure.
    */
   private final void fetchAgoraState(int sponsorType, int operation, long timestamp, int messageId, int giftId) {
      ServiceHolder.Companion.getService().updateAgoraState(sponsorType, operation, timestamp, messageId, giftId)
         .subscribe(new AgoraStateCallback(this, this));
   }

   // Static accessor so the callbacks can reach the private method
   public static final void fetchAgoraStateFor(LikeShowPresenterImpl presenter, int sponsorType, int operation, long timestamp, int messageId, int giftId) {
        presenter.fetchAgoraState(sponsorType, operation, timestamp, messageId, giftId);
   }

   @Override
   public void startCall(@NotNull String targetId, int callType, int callMode, @NotNull LikeShowBean likeShowBean) {
      Intrinsics.checkParameterIsNotNull(targetId, "targetId");
      Intrinsics.checkParameterIsNotNull(likeShowBean, "likeShowBean");
      // Long.parseLong throws NumberFormatException for a targetId that is not a decimal long, and
      // then no request is sent; callType and callMode are forwarded unchanged.
      ServiceHolder.Companion.getService().requestCall(Long.parseLong(targetId), callType, callMode).subscribe(new CallRequestCallback(this, likeShowBean, this));
   }

   /**
    * Combines two sources: the callee profile comes from the tapped bean, with its video shot
    * image as the header picture, and the accounts and channel come from the server reply.
    */
   private final void notifyCallUser(TalkBean data, LikeShowBean likeBean) {
      CallUserInfo userInfo = new CallUserInfo();
      userInfo.setId(likeBean.getUserId());
      userInfo.setName(likeBean.getUsernickname());
      userInfo.setHeaderUrl(likeBean.getVideoShotIMG());
      userInfo.setSex(likeBean.getSex());
      userInfo.setAge(likeBean.getAge());
      userInfo.setCity(likeBean.getCity());
      SingleVoiceInfo voiceInfo = new SingleVoiceInfo();
      voiceInfo.setUserAccount(data.getAgora_user_account());
      voiceInfo.setPersonAccount(data.getAgora_person_account());
      voiceInfo.setChannelId(data.getAgora_channel());
      // The call info is always marked as an outgoing voice call here.
      voiceInfo.setDirection(SingleVoiceInfo.Direction.CALL_OUT.getValue());
      voiceInfo.setCallType(SingleVoiceInfo.CallType.VOICE.getValue());
      LikeShowContract.View view = this.getView();
      // With no view attached, the call info is built but no call starts.
      if (view != null) {
         view.callUser(voiceInfo, userInfo);
      }
   }

   // Static accessor so the callbacks can reach the private method
   public static final void startCallFlow(LikeShowPresenterImpl presenter, TalkBean data, LikeShowBean likeBean) {
        presenter.notifyCallUser(data, likeBean);
   }
}
