/*
 * Reacts to voice-engine callbacks for a one-to-one call by updating presenter flags, sending call
 * records and queueing view tasks. The flags live on the presenter and link the handlers:
 * onPlaybackStateChanged sets isRinging, which makes onError skip its record, and isCallStarted,
 * set elsewhere, decides whether a real duration and a chat message are reported.
 */
package app.call;

import com.valleza.indin.R;
import com.valleza.indin.app.App;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.message.TextMessage;

import org.jetbrains.annotations.NotNull;

import app.signal.AgoraSignalClient;
import app.signal.VoiceEventListener;
import com.orhanobut.logger.Logger;

public final class CallSignalListener implements VoiceEventListener {

   public final SingleVoicePresenter presenter;

   @Override
   public void onVolumeChanged(int volume) {
      Logger.d("通信 当前在线用户数：" + volume);
      this.presenter.sendCallRecord(1,
              2,
              System.currentTimeMillis(),
              0,
              this.presenter.isAuto);
      // The record is sent on the calling thread; only the view update goes through runOnUIThread,
      // carrying the volume value.
      this.presenter.runOnUIThread(new StateEndCallTask(this, volume));
   }

   @Override
   public void onPlaybackStateChanged(final int totalDuration) {
      AgoraSignalClient signalManager = AgoraSignalClient.getInstance();
      signalManager.getSignal().channelLeave(this.presenter.voiceInfo.getChannelId());
      this.presenter.isConnected = false;
      // With isRinging true a later onError sends no record of its own, so this end is reported
      // once.
      this.presenter.isRinging = true;
      io.reactivex.disposables.Disposable durationDisposable = this.presenter.durationDisposable;
      // Disposing stops the duration subscription; the field is null if none was made.
      if (durationDisposable != null) {
         durationDisposable.dispose();
      }

      // When isCallStarted is false the length is posted as a text message and reported as the
      // duration, e.g. totalDuration 65 gives a record with 65; otherwise the record carries 0.
      if (!this.presenter.isCallStarted) {
         String callTimeText = App.Companion.getContext().getString(R.string.social_action_message_call_time);
         TextMessage message = TextMessage
                 .obtain(callTimeText + this.presenter.formatDuration((long)totalDuration));
      this.presenter.sendExtraTalkMessage("/AudioTalk",
              message,
              String.valueOf(this.presenter.userInfo.getId()),
              String.valueOf(this.presenter.userInfo.getId())
      );
         this.presenter.sendCallRecord(2,
                 4,
                 System.currentTimeMillis(),
                 totalDuration,
                 this.presenter.isAuto);
      } else {
         this.presenter.sendCallRecord(2,
                 4,
                 System.currentTimeMillis(),
                 0,
                 this.presenter.isAuto);
      }

   }

   // 错误回调
   @Override
   public void onError(final int errorCode) {
      // Skipped once onPlaybackStateChanged has set isRinging, so the two paths do not both
      // report.
      if (!this.presenter.isRinging) {
         // Duration is freeSeconds only when isCallStarted is false, else 0; e.g. freeSeconds 30
         // with isCallStarted false sends 30.
         this.presenter.sendCallRecord(2,
                 4,
                 System.currentTimeMillis(),
                 this.presenter.isCallStarted ? 0 : this.presenter.freeSeconds,
                 this.presenter.isAuto);
      }

      this.presenter.runOnUIThread(new HangUpEnableTask(this));
   }

   @Override
   public void onRecordingStopped() {
      Logger.d("通信 其他用户加入当前频道回调(onUserJoined)");
   }

   @Override
   public void onRemoteUserLeft(@NotNull String callee) {
      // Set on the calling thread before the id moves to the main thread, so an
      // InviteAcceptedRunnable running after this only marks the call started instead of joining.
      this.presenter.isConnected = true;
      // observeOn(AndroidSchedulers.mainThread()) delivers the callee id to ChannelIdSubscriber on
      // the main thread.
      io.reactivex.Observable.just(callee)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new ChannelIdSubscriber(this));
   }

   @Override
   public void onConnectionInterrupted() {
      Logger.d("通信 连接中断回调");
      this.presenter.runOnUIThread(new ConnectionLostTask(this));
   }

   @Override
   public void onStarted() {
      Logger.d("通信 连接丢失回调")  ;
      this.presenter.runOnUIThread(new TimerStopTask(this));
   }

   @Override
   public void onStatusChanged(final int networkStatus) {
      this.presenter.runOnUIThread(new RequiredStateEndTask(this, networkStatus));
   }

   @Override
   public void onRemoteUserJoined(@NotNull String callee) {
   }

   public CallSignalListener(SingleVoicePresenter presenter) {
      this.presenter = presenter;
   }
}
