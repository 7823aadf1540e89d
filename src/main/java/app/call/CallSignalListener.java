package app.call;

import com.valleza.indin.R;
import com.valleza.indin.app.App;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.message.TextMessage;

import org.jetbrains.annotations.NotNull;

import app.signal.AgoraSignalManager;
import app.signal.VoiceEventListener;
import com.orhanobut.logger.Logger;

/**
 * Reacts to voice engine callbacks for a one-to-one call; every view change is posted to the UI
 * thread through the presenter.
 */
public final class CallSignalListener implements VoiceEventListener {

   public final SingleVoicePresenter presenter;

   @Override
   public void onVolumeChanged(int volume) {
      Logger.d("通信 当前在线用户数：" + volume);
      // A call record with zero duration is written right away on this thread, before the UI task
      // that receives the volume value is posted.
      SingleVoicePresenter.sendCallRecordStatic(this.presenter,
              1,
              2,
              System.currentTimeMillis(),
              0,
              SingleVoicePresenter.getIsAuto(this.presenter));
      SingleVoicePresenter.runOnUiThreadStatic(this.presenter, new StateEndCallTask(this, volume));
   }

   @Override
   public void onPlaybackStateChanged(final int totalDuration) {
      // Leaves the signaling channel, then marks the call as disconnected and ringing, then stops
      // the duration timer.
      AgoraSignalManager signalManager = AgoraSignalManager.getInstance();
      signalManager.getSignal().channelLeave(SingleVoicePresenter.getVoiceInfo(this.presenter).getChannelId());
      SingleVoicePresenter.setIsConnected(this.presenter, false);
      SingleVoicePresenter.setIsRinging(this.presenter, true);
      io.reactivex.disposables.Disposable durationDisposable = SingleVoicePresenter.getDurationDisposable(this.presenter);
      // The duration timer may never have been started, hence the null check.
      if (durationDisposable != null) {
         durationDisposable.dispose();
      }

      // When the call has not started, a call-time text message with the formatted total duration
      // is sent and the record carries totalDuration. Otherwise the record reports zero duration
      // and no message is sent.
      if (!SingleVoicePresenter.isCallStarted(this.presenter)) {
         String callTimeText = App.Companion.getContext().getString(R.string.social_action_message_call_time);
         TextMessage message = TextMessage
                 .obtain(callTimeText + SingleVoicePresenter.formatDurationStatic(this.presenter, (long)totalDuration));
      SingleVoicePresenter.sendExtraTalkMessageStatic(this.presenter,
              "/AudioTalk",
              message,
              String.valueOf(SingleVoicePresenter.getUserInfo(this.presenter).getId()),
              String.valueOf(SingleVoicePresenter.getUserInfo(this.presenter).getId())
      );
         SingleVoicePresenter.sendCallRecordStatic(this.presenter,
                 2,
                 4,
                 System.currentTimeMillis(),
                 totalDuration,
                 SingleVoicePresenter.getIsAuto(this.presenter));
      } else {
         SingleVoicePresenter.sendCallRecordStatic(this.presenter,
                 2,
                 4,
                 System.currentTimeMillis(),
                 0,
                 SingleVoicePresenter.getIsAuto(this.presenter));
      }

   }

   // 错误回调
   @Override
   public void onError(final int errorCode) {
      // A record is written only when not ringing; its duration is the free seconds if the call
      // has not started, else 0.
      if (!SingleVoicePresenter.isRinging(this.presenter)) {
         SingleVoicePresenter.sendCallRecordStatic(this.presenter,
                 2,
                 4,
                 System.currentTimeMillis(),
                 SingleVoicePresenter.isCallStarted(this.presenter) ? 0 : SingleVoicePresenter.getFreeSeconds(this.presenter),
                 SingleVoicePresenter.getIsAuto(this.presenter));
      }

      // The UI task runs whether or not a record was written.
      SingleVoicePresenter.runOnUiThreadStatic(this.presenter, new HangUpEnableTask(this));
   }

   @Override
   public void onRecordingStopped() {
      Logger.d("通信 其他用户加入当前频道回调(onUserJoined)");
   }

   @Override
   public void onRemoteUserLeft(@NotNull String callee) {
      // The connected flag is set on the callback thread; only the callee is forwarded to the main
      // thread.
      SingleVoicePresenter.setIsConnected(this.presenter, true);
      io.reactivex.Observable.just(callee)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new ChannelIdSubscriber(this));
   }

   @Override
   public void onConnectionInterrupted() {
      Logger.d("通信 连接中断回调");
      SingleVoicePresenter.runOnUiThreadStatic(this.presenter, new ConnectionLostTask(this));
   }

   @Override
   public void onStarted() {
      Logger.d("通信 连接丢失回调")  ;
      SingleVoicePresenter.runOnUiThreadStatic(this.presenter, new TimerStopTask(this));
   }

   @Override
   public void onStatusChanged(final int networkStatus) {
      // The network status is passed unchanged to the UI task.
      SingleVoicePresenter.runOnUiThreadStatic(this.presenter, new RequiredStateEndTask(this, networkStatus));
   }

   @Override
   public void onRemoteUserJoined(@NotNull String callee) {
   }

   public CallSignalListener(SingleVoicePresenter presenter) {
      this.presenter = presenter;
   }
}
