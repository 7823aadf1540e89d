/*
 * Receives signalling callbacks for a one-to-one voice call and turns some of them into presenter
 * actions. Handlers that act wrap their work in a small Runnable that holds this listener and
 * reaches the presenter through its public field, then hand it to presenter.runOnUIThread. Invite
 * failure, refusal and peer end are ignored unless the callback's channel id equals the
 * presenter's voiceInfo channel, so callbacks about another channel leave the current call alone.
 * Failure and refusal also send a call record stamped with the current time and a zero duration.
 */
package app.call;

import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.signal.SignalEngineManager;
import com.orhanobut.logger.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class CallEventListener implements SignalEngineManager.SignalEventListener {
   /**
    * Shared with every Runnable this class creates; they reach the view, rtcEngine and the call
    * flags through it.
    */
   public final SingleVoicePresenter presenter;

   @Override
   public void onInviteReceived(@Nullable String channelId, @Nullable String account, int uid, @Nullable String extra) {
      Logger.d("远端已收到呼叫回调");
   }

   // 呼叫失败
   @Override
   public void onInviteFailed(@Nullable String channelId, @Nullable String account, int uid, int code, @Nullable String extra) {
      Logger.d("呼叫失败回调");
      // TextUtils.equals treats two nulls as equal, so a null channel id still matches when
      // voiceInfo has none; any other mismatch drops the callback.
      if (TextUtils.equals(this.presenter.voiceInfo.getChannelId(), channelId)) {
         this.presenter.sendCallRecord(2, 4, System.currentTimeMillis(), 0, this.presenter.isAuto);
         this.presenter.runOnUIThread(new InviteFailedRunnable(this));
      }
   }

   @Override
   public void onMessageChannelReceive(@Nullable String channelId, @Nullable String account, int uid, @Nullable String msg) {
   }

   @Override
   public void onMessageAppReceived(@Nullable String msg) {
   }

   @Override
   public void onMessageSendError(@Nullable String messageId, int code) {
   }

   @Override
   public void onMessageSendSuccess(@Nullable String messageId) {
   }

   @Override
   public void onInviteReceivedByPeer(@NotNull String channelId, @Nullable String account, int uid) {
      Logger.d("远端已收到呼叫回调");
   }

   // 对方已接受通话邀请
   @Override
   public void onInviteAcceptedByPeer(@Nullable String channelId, @Nullable String account, int uid, @Nullable String extra) {
      Logger.d("请求通话邀请被接受");
      // Only the null check guards this path; the accepted channel id is handed to
      // InviteAcceptedRunnable, which joins that channel.
      if (channelId != null) {
         this.presenter.runOnUIThread(new InviteAcceptedRunnable(this, channelId));
      }
   }

   // 对方拒绝邀请
   @Override
   public void onInviteRefusedByPeer(@Nullable String channelId, @Nullable String account, int uid, @Nullable String extra) {
      Logger.d("对方拒绝邀请");
      // Here the view task is queued before the record is sent, the reverse of onInviteFailed, and
      // the record carries 3 where failure passes 4.
      if (TextUtils.equals(this.presenter.voiceInfo.getChannelId(), channelId)) {
         this.presenter.runOnUIThread(new InviteRejectedRunnable(this));
         this.presenter.sendCallRecord(2, 3, System.currentTimeMillis(), 0, this.presenter.isAuto);
      }
   }

   // 本地已结束呼叫
   @Override
   public void onInviteEndByMyself(@Nullable String channelId, @Nullable String account, int uid) {
      Logger.d("本地已结束呼叫回调");
      // No channel check here, so any local end shows the hang-up toast and stops the call view.
      this.presenter.runOnUIThread(new InviteEndByMeRunnable(this));
   }

   // 对方已结束呼叫回调
   @Override
   public void onInviteEndByPeer(@Nullable String channelId, @Nullable String account, int uid, @Nullable String extra) {
      Logger.d("对方已结束呼叫回调");
      if (TextUtils.equals(this.presenter.voiceInfo.getChannelId(), channelId)) {
         this.presenter.runOnUIThread(new InviteEndByPeerRunnable(this));
      }
   }

   // 加入频道回调
   @Override
   public void onChannelJoined(@Nullable String channelId) {
      Logger.d("加入频道回调");
   }

   // 加入频道失败回调
   @Override
   public void onChannelJoinFailed(@Nullable String channelId, int ecode) {
      Logger.d("加入频道失败回调");
   }

   // 离开频道回调
   @Override
   public void onChannelLeaved(@Nullable String channelId, int iError) {
      Logger.d("离开频道回调");
      // Leaving any channel disables hang-up and stops the call view through CallHangUpRunnable;
      // the error code is not looked at.
      this.presenter.runOnUIThread(new CallHangUpRunnable(this));
   }

   // 其他用户加入频道回调
   @Override
   public void onChannelUserJoined(@Nullable String account, int uid) {
      Logger.d("其他用户加入频道回调");
   }

   // 其他用户离开频道回调
   @Override
   public void onChannelUserLeaved(@Nullable String account, int uid) {
      Logger.d("其他用户离开频道回调");
   }

   // 登录成功回调
   @Override
   public void onLoginSuccess(int uid, int fd) {
   }

   // 退出登录回调
   @Override
   public void onLogout(int ecode) {
      Logger.d("退出登录回调");
      // Logout, login failure and reconnecting end in the same step: their runnables make the RTC
      // engine leave its channel if the presenter has one.
      this.presenter.runOnUIThread(new LogoutRunnable(this));
   }

   // 登录失败回调
   @Override
   public void onLoginFailed(int ecode) {
      Logger.d("登录失败回调");
      this.presenter.runOnUIThread(new LoginFailedRunnable(this));
   }

   // 连接丢失回调
   @Override
   public void onReconnecting(int nretry) {
      Logger.d("连接丢失回调");
      this.presenter.runOnUIThread(new ReconnectingRunnable(this));
   }

   @Override
   public void onReconnected(int fd) {
   }

   @Override
   public void onInviteMsg(@Nullable String channelId, @Nullable String account, int uid, @Nullable String msgtype, @Nullable String msg, @Nullable String msgID) {
   }

   @Override
   public void onMessageInstantReceive(@Nullable String account, int uid, @Nullable String msg) {
   }

   @Override
   public void onChannelQueryUserNumResult(@Nullable String channelID, int ecode, int num) {
   }

   @Override
   public void onQueryUserStatusResult(@Nullable String callee, @Nullable String status) {
      // Intrinsics.areEqual is a null-tolerant equals, so a null status just skips; only the exact
      // string "1" starts the voice invitation, and callee is not checked.
      if (Intrinsics.areEqual("1", status)) {
         this.presenter.runOnUIThread(new VoiceInvitationRunnable(this));
      }

   }

   public CallEventListener(SingleVoicePresenter presenter) {
      this.presenter = presenter;
   }
}
