/*
 * Receives Agora engine callbacks for a video call and turns them into activity state changes, UI
 * updates, host messages and VideoManager marks. Most callbacks arrive off the main thread, so any
 * view work is posted through runOnUiThread. Join success starts the connect-timeout watch, and
 * either the first remote audio frame or the first decoded video frame reports the call as
 * connected. Leaving the channel resets callState, clears the handler, starts cleanup and finishes
 * the activity.
 */
package app.videochat.callback;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaro.plugin.R;
import com.cysaro.plugin.body.ui.video1to1.VideoChatViewActivity;

import app.manager.VideoManager;
import app.util.DisplayUtils;
import app.util2.DebugLog;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.Map;

public class RtcEventHandler extends IRtcEngineEventHandler {
    public final VideoChatViewActivity activity;

    public RtcEventHandler(VideoChatViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onWarning(int warn) {
        DebugLog.i("Video","onWarning:"+warn);
        VideoManager.getInstance().addVideoMark(VideoManager.MARK_ENGINE_CALLBACK_WARNING,String.valueOf(warn),"");
    }

    @Override
    public void onError(int err) {
        DebugLog.i("Video","onError:"+err);
        VideoManager.getInstance().addVideoMark(VideoManager.MARK_ENGINE_CALLBACK_ERROR,String.valueOf(err),"");

        // Any engine error ends the call; warnings above are only logged and marked.
        activity.endCall(true);
    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
        DebugLog.i("Video","第一帧远端音频显示");
        activity.runOnUiThread(() -> {
            // Reached from both the first audio frame and the first video frame, so
            // onCallConnected can be called twice for a single call.
            activity.connectTimeoutThread.onCallConnected();
        });
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        DebugLog.i("Video","第一帧远端视频显示");
        activity.runOnUiThread(() -> {

            // Binds the remote view for the uid stored in onUserJoined, so that callback must have
            // run first.
            activity.setupRemoteVideo(activity.remoteUid);
            activity.connectTimeoutThread.onCallConnected();
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_FIRST_FRAMES,"","");
            activity.waitingMask.setVisibility(View.GONE);
            activity.connectingBackground.setVisibility(View.GONE);
            activity.presentLayout.setVisibility(View.VISIBLE);
            // The small local preview is sized to 100×144 dp at the top-right with 16 dp margins
            // only when the views are not swapped. A swapped state is reset to false instead, and
            // the layout is left unchanged.
            if(!activity.isVideoSwapped) {

                RelativeLayout.LayoutParams localParams=(RelativeLayout.LayoutParams) activity.localVideoContainer.getLayoutParams();
                localParams.height=DisplayUtils.dp2px(activity,144);
                localParams.width=DisplayUtils.dp2px(activity,100);
                localParams.topMargin=DisplayUtils.dp2px(activity,16);
                localParams.rightMargin=DisplayUtils.dp2px(activity,16);
                activity.localVideoContainer.setLayoutParams(localParams);
            }else{
                activity.isVideoSwapped = false;
            }
            activity.localVideoContainer.setVisibility(View.VISIBLE);
            // VideoDragListener ignores touches on the preview until this flag is set.
            activity.videoReadyFlag = true;
        });
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        DebugLog.i("Video","本地用户进入频道");
        activity.runOnUiThread(() -> {
            // The call timer is stopped and the connect-timeout watch is started at this point, so
            // connect timing begins at join rather than at dial.
            activity.callTimer.end();
            activity.connectTimeoutThread.start();
            Map<String,Object> params = activity.buildCallParams();
            params.put("message","hasJoin");
            VideoManager.getInstance().getHostCommUtils().sendParams(4,params);
            // Counts each successful join.
            activity.joinRetryCount++;
            // The mark reads "0_<uid>_<callType>_<isCallerSide>"; for example, uid 42 on the
            // caller side gives "0_42_<type>_true".
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_SELF_JOIN, ("0_" + uid + "_" + activity.mCallType + "_" + activity.isCallerSide), "");

            activity.callState = 2;

            // Free and policy calls both send timed message 7 with policyId, but only free calls
            // switch from the waiting layout to the connecting layout. Call-ID calls send text
            // message 12 instead.
            if (activity.mCallType == VideoChatViewActivity.CALL_TYPE_FREE) {
                activity.callService.sendTimedMessage(7, activity.mUserId, activity.callId, activity.policyId, 0L, "");
                activity.waitingLayout.setVisibility(View.GONE);
                activity.connectingLayout.setVisibility(View.VISIBLE);
                activity.connectingBackground.setVisibility(View.VISIBLE);
            } else if(activity.mCallType == VideoChatViewActivity.CALL_TYPE_CALL_ID){
                activity.callService.sendTextMessage(12, activity.mUserId, activity.callId, 0L, "");
                activity.isConnectingVisible = true;
                activity.callRefuseButton.setSelected(false);
                // For 3 seconds after joining, the refuse button stays unselected and
                // isConnectingVisible stays true, and then both are flipped back.
                activity.mHandler.postDelayed(() -> {
                    activity.isConnectingVisible = false;
                    activity.callRefuseButton.setSelected(true);
                }, 3000L);
            }else {
                activity.callService.sendTimedMessage(7, activity.mUserId, activity.callId, activity.policyId, 0L, "");
            }
        });

    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        DebugLog.i("Video","onLeaveChannel:"+stats.totalDuration);
        DebugLog.e("RtcEngine", "mRtcEngine.onLeaveChannel() stats: " + stats + " mIsJoin: " + activity.callState);
        VideoManager.getInstance().addVideoMark(VideoManager.MARK_LEAVE_CHANNEL, ("mIsJoin" + activity.callState), "");
        activity.callState = 0;
        // Removing all callbacks and messages also drops the pending 3-second refuse-button reset
        // and any other posted work before the activity finishes.
        activity.mHandler.removeCallbacksAndMessages(null);
        activity.startCleanupThread();
        activity.finish();
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

        activity.runOnUiThread(() -> {
            TextView connectingText=activity.findViewById(R.id.text_connecting);
            // Network quality is only handled when this side is not the caller.
            if(!activity.isCallerSide) {
                // Only quality values 3 to 6 on either direction count as poor. For example, tx=1
                // and rx=4 pass this check, type becomes "4", and the mark value is "up" because
                // tx is below 3.
                if ((txQuality >= 3 && txQuality <= 6) || (rxQuality >= 3 && rxQuality <= 6)) {
                    String type = "";
                    if (txQuality >= 3) {
                        type = (txQuality + "");
                    } else if (rxQuality >= 3) {
                        type = (rxQuality + "");
                    }
                    // uid 0 is the local user's own report and is marked MARK_NET_SELF. Remote users are
                    // marked MARK_NET_OTHER.
                    if (uid == 0) {
                        VideoManager.getInstance().addVideoMark(VideoManager.MARK_NET_SELF, (txQuality >= 3?"down":"up"), (type + ""));
                        if(!activity.isCallerSide) {
                            connectingText.setText(activity.getString(R.string.net_not_well));
                        }else {
                            activity.networkText.setText(activity.getString(R.string.net_not_well));
                        }
                    } else {
                        VideoManager.getInstance().addVideoMark(VideoManager.MARK_NET_OTHER, (txQuality >= 3?"down":"up"), (type + ""));
                        if(!activity.isCallerSide) {
                            connectingText.setText(activity.getString(R.string.net_not_well));
                        }else {
                            activity.networkText.setText(activity.getString(R.string.net_not_well));
                        }
                    }
                    if(!activity.isCallerSide) {
                        connectingText.setVisibility(View.VISIBLE);
                    }else {
                        activity.networkText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Good quality hides the connecting warning again.
                    if(!activity.isCallerSide) {
                        connectingText.setVisibility(View.GONE);
                    }
                }

            }
        });

    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        activity.runOnUiThread(() -> {
            // On the caller side a received bitrate under 300 shows the network warning. Any other
            // report, including every report on the callee side, hides it.
            if (activity.isCallerSide && ((stats.receivedBitrate) < 300)) {
                activity.networkText.setText(activity.getString(R.string.net_not_well));
                activity.networkText.setVisibility(View.VISIBLE);
            } else {
                activity.networkText.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        DebugLog.i("Video","远端用户进入频道");
        activity.runOnUiThread(() -> {
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_OTHER_JOIN, ("_" + uid + "_" + activity.mCallType + "_" + activity.isCallerSide), "");
            // Stores the uid later passed to setupRemoteVideo when the first frame is decoded.
            activity.remoteUid = uid;
            activity.remoteSurface = RtcEngine.CreateRendererView(activity.getBaseContext());
            activity.isInviteBusy = true;

            activity.remoteSurface = RtcEngine.CreateRendererView(activity.getBaseContext());
            VideoManager.getInstance().getHostCommUtils().setTimestamp(System.currentTimeMillis());
        });

    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        DebugLog.i("Video","远端用户关闭摄像头");
        activity.runOnUiThread(() -> {
            activity.onRemoteUserVideoMuted(uid,muted);
        });
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        DebugLog.i("Video","远端用户离线");
        activity.runOnUiThread(() -> {
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_NO_STREAMING, String.valueOf(reason), "");
            // The reason code is only recorded in the mark; every offline reason ends the call
            // with END_REASON_LIVE_END.
            activity.endCallWithReason(VideoChatViewActivity.END_REASON_LIVE_END);
        });
    }
}
