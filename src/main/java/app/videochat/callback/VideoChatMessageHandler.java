package app.videochat.callback;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cysaro.plugin.R;
import com.cysaro.plugin.body.ui.video1to1.VideoChatViewActivity;

import app.util.Callback2;
import app.util.DisplayUtils;
import app.util.ToastUtil;
import app.manager.VideoManager;

import io.agora.rtc.RtcEngine;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes call events by message code to the activity. The message's obj type depends on the code,
 * so a mismatched payload throws ClassCastException. The implicit no-argument Handler constructor
 * binds to the creating thread's looper. Views are changed here, so that thread must be the main
 * thread.
 */
public class VideoChatMessageHandler extends Handler {

    private final VideoChatViewActivity activity;

    public VideoChatMessageHandler(VideoChatViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int whatId = msg.what;
        switch (whatId) {
        // The words are queued before sending, so callShowNextTrueWord can find them. A
        // JSONException leaves the words queued but skips the send.
        case 22:
            String words = (String) msg.obj;
            activity.pendingTrueWords.add(words);
            Map<String, Object> callParams22 = VideoChatViewActivity.getCallParams(activity);
            JSONObject trueWordMsg = new JSONObject();
            try {
                trueWordMsg.put("type", "trueWords");
                trueWordMsg.put("content", msg.obj);
                callParams22.put("message", trueWordMsg.toString());
                VideoManager.getInstance().getHostCommUtils().sendMessage(4, callParams22);
                VideoChatViewActivity.callShowNextTrueWord(activity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        case 25:
            ToastUtil.show(activity, activity.getString(R.string.live_get_error));
            break;
        case 23:
            // A null or empty text shows no toast.
            String errorMsg = (String) msg.obj;
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.show(activity, errorMsg);
            }
            break;
        case 20:
            // arg1 is stored as the call type before branching. End reasons other than 12, 13, 3
            // and 11 change nothing else.
            int callType = msg.arg1;
            VideoChatViewActivity.setCallType(activity, callType);
            int endReason = VideoChatViewActivity.getEndReason(activity);
            if (endReason == 12) {
                VideoChatViewActivity.callOnCallAccepted(activity);
            } else if (endReason == 13 || endReason == 3) {
                VideoChatViewActivity.setLoggingOut(activity, false);
            } else if (endReason == 11) {
                VideoChatViewActivity.setCallHangingUp(activity, true);
            }
            break;
        case 19:
            // Only the caller reports the end with its duration. The callee just stops ringing and
            // vibration.
            if (VideoChatViewActivity.isCallerSide(activity)) {
                VideoManager.getInstance().addVideoMark(21, "", "");
                // The duration is in milliseconds, e.g. start 1,000,000 and now 1,065,000 gives
                // 65,000.
                long callDuration = System.currentTimeMillis() - VideoChatViewActivity.getStartTime(activity);
                int sendCallType = VideoChatViewActivity.getCallType(activity);
                // Type 1 uses the overload without a policy argument. Type 0 passes an empty
                // policy and any other type passes getPolicyId.
                if (sendCallType == 1) {
                    VideoChatViewActivity.getCallService(activity).sendTextMessage(10, 
                        VideoChatViewActivity.getUserId(activity), 
                        VideoChatViewActivity.getCallId(activity), 
                        callDuration, 
                        VideoChatViewActivity.getFhLogPath(activity));
                } else if (sendCallType == 0) {
                    VideoChatViewActivity.getCallService(activity).sendTimedMessage(2, 
                        VideoChatViewActivity.getUserId(activity), 
                        VideoChatViewActivity.getCallId(activity), 
                        "", 
                        callDuration, 
                        VideoChatViewActivity.getFhLogPath(activity));
                } else {
                    VideoChatViewActivity.getCallService(activity).sendTimedMessage(2, 
                        VideoChatViewActivity.getUserId(activity), 
                        VideoChatViewActivity.getCallId(activity), 
                        VideoChatViewActivity.getPolicyId(activity), 
                        callDuration, 
                        VideoChatViewActivity.getFhLogPath(activity));
                }
                // The host callback may be unset, hence the null check.
                Callback2 callback = VideoManager.getInstance().getHostCommUtils().getCallback();
                if (callback != null) {
                    callback.onComplete();
                }
            } else {
                VideoChatViewActivity.callStopMediaPlayer(activity);
                VideoChatViewActivity.callStopVibrator(activity);
            }
            // A dialog is not shown on a finishing activity, whose window may already be going
            // away.
            if (!activity.isFinishing()) {
                VideoManager.getInstance().showBanDialog(activity, (String) msg.obj);
            }
            break;
        case 18:
            // Callee only. The host call status, id and start time are reset before ending the
            // call and restarting the call flow.
            if (!VideoChatViewActivity.isCallerSide(activity)) {
                ToastUtil.show(activity, activity.getString(R.string.liveerror));
                VideoManager.getInstance().getHostCommUtils().clearCallStatus();
                VideoManager.getInstance().getHostCommUtils().setCurrentCallId("");
                VideoManager.getInstance().getHostCommUtils().setCallStartTime(0);
                VideoChatViewActivity.getCallService(activity).joinRoom(VideoChatViewActivity.getFhLogPath(activity), VideoChatViewActivity.getCallId(activity));
                ToastUtil.show(activity, (String) msg.obj);
                VideoChatViewActivity.callStartCallFlow(activity);
            }
            break;
        case 17:
            VideoChatViewActivity.setLoggingOut(activity, true);
            VideoChatViewActivity.callStartCleanupThread(activity);
            VideoManager.getInstance().getHostCommUtils().logout();
            break;
        case 16:
            // Only arg1 7 carries a JSONObject with pricing data. Other values skip it but still
            // lock and stop the timer.
            if (msg.arg1 == 7) {
                JSONObject countingInfo = (JSONObject) msg.obj;
                String supportLiveMode = countingInfo.optString("supportLiveMode");
                // In the Agora engine, profile 1 is live broadcasting and role 1 is broadcaster.
                if (TextUtils.equals(supportLiveMode, "1")) {
                    VideoChatViewActivity.setRtcEngineChannel(activity).setChannelProfile(1);
                    VideoChatViewActivity.setRtcEngineChannel(activity).setClientRole(1);
                }
                VideoChatViewActivity.setSupportLovePrice(activity, countingInfo.optInt("isSupportLovePrice", 0) == 1);
                // A missing key defaults to 1, which means not allowed. Only 0 enables it.
                int countingCanLoveYou = countingInfo.optInt("canLoveyou", 1);
                VideoChatViewActivity.setCanLoveYou(activity, countingCanLoveYou == 0);
                double nowLoveprice = countingInfo.optDouble("nowLoveprice");
                double maxLoveprice = countingInfo.optDouble("maxLoveprice");
                // Percentage of the maximum, e.g. now 30 and max 120 gives 25. A missing key makes
                // optDouble return NaN, and casting NaN to int gives 0.
                int progress = (int) (nowLoveprice * 100.0 / maxLoveprice);
                VideoChatViewActivity.getFreeCallProgress(activity).setProgress(progress, 500L);
            }
            VideoChatViewActivity.setLockedFlag(activity, true);
            VideoChatViewActivity.setTimerRunning(activity, false);
            // A callee with no pending accept is left in its current state.
            if (VideoChatViewActivity.isAcceptPending(activity)) {
                VideoChatViewActivity.setRingEnabled(activity, false);
                activity.joinRetryCount();
            } else {
                if (VideoChatViewActivity.isCallerSide(activity)) {
                    VideoChatViewActivity.setCallState(activity, 2);
                }
            }
            break;
        case 15:
            VideoManager.getInstance().addVideoMark(6, "", "");
            VideoChatViewActivity.getCallService(activity).joinRoom(VideoChatViewActivity.getFhLogPath(activity), VideoChatViewActivity.getCallId(activity));
            // Type 2 shows the generic error instead of the text in msg.obj.
            if (VideoChatViewActivity.getCallType(activity) == 2) {
                ToastUtil.show(activity, activity.getString(R.string.liveerror));
            } else {
                ToastUtil.show(activity, (String) msg.obj);
            }
            VideoManager.getInstance().getHostCommUtils().clearCallStatus();
            VideoManager.getInstance().getHostCommUtils().setCurrentCallId("");
            VideoChatViewActivity.callStopVibrator(activity);
            VideoManager.getInstance().getHostCommUtils().setCallStartTime(0);
            VideoChatViewActivity.callStartCallFlow(activity);
            break;
        case 14:
            // The countdown is stopped only if it exists and is still alive. Vibration is stopped
            // only for a nonzero call type.
            if (!VideoChatViewActivity.isCallerSide(activity)) {
                if (VideoChatViewActivity.getRingCountdown(activity) != null && 
                    VideoChatViewActivity.getRingCountdown(activity).isAlive()) {
                    VideoChatViewActivity.getRingCountdown(activity).stopCountdown();
                }
                VideoChatViewActivity.callStopMediaPlayer(activity);
                if (VideoChatViewActivity.getCallType(activity) != 0) {
                    VideoChatViewActivity.callStopVibrator(activity);
                }
                activity.joinRetryCount();
            } else {
                VideoChatViewActivity.setCallState(activity, 2);
            }
            break;
        case 11:
            // Only arg1 7 locks and hangs up. Other values are ignored.
            if (msg.arg1 == 7) {
                VideoChatViewActivity.setLockedFlag(activity, true);
                VideoChatViewActivity.callHangUpCall(activity);
            }
            break;
        case 10:
            // Lock and timer flags are set whatever the status.
            VideoChatViewActivity.setLockedFlag(activity, true);
            VideoChatViewActivity.setTimerRunning(activity, true);
            JSONObject responseData10 = (JSONObject) msg.obj;
            int status10 = responseData10.optInt("status");
            if (status10 == 9 || status10 == 10) {
                VideoManager.getInstance().getHostCommUtils().addBalance(responseData10.optDouble("silvers"));
                VideoManager.getInstance().getHostCommUtils().addBalance(-responseData10.optDouble("coppers"));
            }
            if (status10 == 9) {
                // A missing key defaults to 1, so it counts as affordable.
                int nextTimeCheck = responseData10.optInt("whetherAffordNextTime", 1);
                boolean noEnoughMoney = nextTimeCheck == 0;
                VideoManager.getInstance().getHostCommUtils().addBalance(-responseData10.optDouble("coppers"));
                VideoChatViewActivity.applyCallResult(activity, responseData10);
                if (noEnoughMoney) {
                    activity.joinRetryCount();
                }
            } else if (status10 == 7) {
                // Same pricing and mode handling as code 16 with arg1 7. The channel is joined and
                // the host notified only while an accept is pending.
                String loveMode = responseData10.optString("supportLiveMode");
                if (TextUtils.equals(loveMode, "1")) {
                    VideoChatViewActivity.setRtcEngineChannel(activity).setChannelProfile(1);
                    VideoChatViewActivity.setRtcEngineChannel(activity).setClientRole(1);
                }
                int canLoveYou10 = responseData10.optInt("canLoveyou", 1);
                VideoChatViewActivity.setCanLoveYou(activity, canLoveYou10 == 0);
                double now10 = responseData10.optDouble("nowLoveprice");
                double max10 = responseData10.optDouble("maxLoveprice");
                int prog10 = (int) (now10 * 100.0 / max10);
                VideoChatViewActivity.getFreeCallProgress(activity).setProgress(prog10, 500L);
                VideoChatViewActivity.setSupportLovePrice(activity, responseData10.optInt("isSupportLovePrice", 0) == 1);
                VideoChatViewActivity.callSetupVideoProfile(activity);
                if (VideoChatViewActivity.isAcceptPending(activity)) {
                    VideoChatViewActivity.callJoinChannel(activity);
                    VideoChatViewActivity.getCallService(activity).sendTextMessage(11, 
                        VideoChatViewActivity.getUserId(activity), 
                        VideoChatViewActivity.getCallId(activity), 
                        0L, 
                        VideoChatViewActivity.getFhLogPath(activity));
                    VideoChatViewActivity.getCallService(activity).sendTextMessage(11, 
                        VideoChatViewActivity.getUserId(activity), 
                        VideoChatViewActivity.getCallId(activity), 
                        0L, 
                        VideoChatViewActivity.getFhLogPath(activity));
                    VideoManager.getInstance().getHostCommUtils().sendMessage(1, VideoChatViewActivity.getCallParams(activity));
                }
            }
            break;
        case 9:
            VideoChatViewActivity.setCallState(activity, 2);
            break;
        case 26:
            VideoChatViewActivity.callSendLoveYou(activity);
            JSONObject sendLoveResp = (JSONObject) msg.obj;
            VideoChatViewActivity.applyCallResult(activity, sendLoveResp);
            break;
        case 27:
            ToastUtil.show(activity, msg.obj.toString());
            break;
        case 24:
            activity.onCallMessage((JSONObject) msg.obj);
            break;
        case 5:
            // The whole step is wrapped, so a wrong payload or any failure skips the remaining
            // steps.
            try {
                JSONObject responseData5 = (JSONObject) msg.obj;
                VideoChatViewActivity.applyCallResult(activity, responseData5);
                // The host call start time is recorded only after the result is applied.
                VideoManager.getInstance().getHostCommUtils().setCallStartTime(System.currentTimeMillis());
                VideoManager.getInstance().getHostCommUtils().addBalance(responseData5.optDouble("silvers"));
                VideoManager.getInstance().getHostCommUtils().addBalance(-responseData5.optDouble("coppers"));
                // Without a default, optInt returns 0 for a missing key, which counts as not
                // affordable here.
                int whetherAffordNextTime5 = responseData5.optInt("whetherAffordNextTime");
                boolean noEnoughMoney5 = whetherAffordNextTime5 == 0;
                if (noEnoughMoney5) {
                    activity.joinRetryCount();
                }
            } catch (Exception e5) {
                e5.printStackTrace();
            }
            break;
        case 4:
            int failReason4 = msg.arg1;
            // Only reasons 4 and 1 end the call.
            if (failReason4 == 4 || failReason4 == 1) {
                VideoManager.getInstance().addVideoMark(18, "", "");
                VideoChatViewActivity.callHangUpCall(activity);
            }
            break;
        case 3:
            JSONObject responseData3 = (JSONObject) msg.obj;
            int status3 = responseData3.optInt("status");
            // Status 4: the call id is stored first because the marks and call params below read
            // it.
            if (status3 == 4) {
                VideoChatViewActivity.setCallId(activity, responseData3.optString("callId"));
                int callTypeVal = VideoChatViewActivity.getCallType(activity);
                // Types other than 0 and 2 get no timer or invite message but still get the mode
                // and pricing setup.
                if (callTypeVal == 0) {
                    VideoChatViewActivity.getCallTimer(activity).start();
                    VideoManager.getInstance().addVideoMark(1, VideoChatViewActivity.getCallId(activity), VideoChatViewActivity.getUserId(activity));
                    VideoManager.getInstance().getHostCommUtils().sendMessage(0, VideoChatViewActivity.getCallParams(activity));
                    VideoChatViewActivity.incrementInviteFailCount(activity);
                } else if (callTypeVal == 2) {
                    VideoManager.getInstance().addVideoMark(1, VideoChatViewActivity.getCallId(activity), VideoChatViewActivity.getUserId(activity));
                    VideoChatViewActivity.callStopMediaPlayer(activity);
                    VideoChatViewActivity.callStopVibrator(activity);
                    // View.GONE (8) hides the receive and waiting layouts. View.VISIBLE (0) shows
                    // the connecting views.
                    VideoChatViewActivity.getCallReceiveLayout(activity).setVisibility(8);
                    VideoChatViewActivity.getMaskWaitingLayout(activity).setVisibility(8);
                    VideoChatViewActivity.getFreeCallContainer(activity).setVisibility(0);
                    VideoChatViewActivity.getConnectingBackground(activity).setVisibility(0);
                    VideoChatViewActivity.setConnectingLayoutVisible(activity, true);
                    VideoChatViewActivity.getCallRefuseButton(activity).setSelected(false);
                    VideoChatViewActivity.getTimeText(activity).setVisibility(0);
                    VideoChatViewActivity.getTimeText(activity).setTextSize(DisplayUtils.sp2px(activity, 4.0F));
                    VideoChatViewActivity.getTimeText(activity).setText(activity.getString(R.string.conncecting) + "10 " + activity.getString(R.string.conncecting2));
                    VideoChatViewActivity chatRef = activity;
                    // RingCountdown is an inner class of the activity, so it is built through the
                    // instance.
                    VideoChatViewActivity.setRingCountdown(chatRef, chatRef.new RingCountdown());
                    VideoChatViewActivity.getRingCountdown(activity).start();
                    VideoManager.getInstance().getHostCommUtils().sendMessage(0, VideoChatViewActivity.getCallParams(activity));
                    VideoChatViewActivity.incrementInviteFailCount(activity);
                }
                String supportLiveMode3 = responseData3.optString("supportLiveMode");
                if (TextUtils.equals(supportLiveMode3, "1")) {
                    Log.e("dev_tag", "直播");
                    VideoChatViewActivity.setRtcEngineChannel(activity).setChannelProfile(1);
                    VideoChatViewActivity.setRtcEngineChannel(activity).setClientRole(1);
                }
                int canLoveYou3 = responseData3.optInt("canLoveyou", 1);
                VideoChatViewActivity.setCanLoveYou(activity, canLoveYou3 == 0);
                double now3 = responseData3.optDouble("nowLoveprice");
                double max3 = responseData3.optDouble("maxLoveprice");
                int prog3 = (int) (now3 * 100.0 / max3);
                VideoChatViewActivity.getFreeCallProgress(activity).setProgress(prog3, 500L);
                VideoChatViewActivity.setSupportLovePrice(activity, responseData3.optInt("isSupportLovePrice", 0) == 1);
                VideoChatViewActivity.callSetupVideoProfile(activity);
            } else if (status3 == 1 || status3 == 2) {
                // Status 1 or 2 credits silvers and debits coppers.
                VideoManager.getInstance().getHostCommUtils().addBalance(responseData3.optDouble("silvers"));
                VideoManager.getInstance().getHostCommUtils().addBalance(-responseData3.optDouble("coppers"));
            }
            // Status 1 also settles the result, but not on a finishing activity.
            if (!activity.isFinishing() && status3 == 1) {
                // As in code 5, a missing key reads as 0 and counts as not affordable.
                int whetherAffordNextTime3 = responseData3.optInt("whetherAffordNextTime");
                boolean noEnoughMoney3 = whetherAffordNextTime3 == 0;
                VideoManager.getInstance().getHostCommUtils().addBalance(-responseData3.optDouble("coppers"));
                VideoChatViewActivity.applyCallResult(activity, responseData3);
                if (noEnoughMoney3) {
                    activity.joinRetryCount();
                }
            }
            break;
        case 1001:
            // The video profile and renderer view are set up before the local video, which uses
            // them.
            VideoChatViewActivity.callSetupVideoProfile(activity);
            VideoChatViewActivity.setRtcEngine(activity, RtcEngine.CreateRendererView(activity.getBaseContext()));
            VideoChatViewActivity.callSetupLocalVideo(activity);
            // Type 1 reports receipt of the invite to both the host and the call service. Type 0
            // sends code 4 with an empty policy. Other types send nothing.
            if (VideoChatViewActivity.getCallType(activity) == 1) {
                VideoManager.getInstance().addVideoMark(2, VideoChatViewActivity.getCallId(activity), VideoChatViewActivity.getUserId(activity));
                Map<String, Object> inviteParams1001 = VideoChatViewActivity.getCallParams(activity);
                inviteParams1001.put("message", "receiveInvite");
                VideoManager.getInstance().getHostCommUtils().sendMessage(4, inviteParams1001);
                VideoChatViewActivity.getCallService(activity).sendTextMessage(7, 
                    VideoChatViewActivity.getUserId(activity), 
                    VideoChatViewActivity.getCallId(activity), 
                    0L, 
                    VideoChatViewActivity.getFhLogPath(activity));
            } else if (VideoChatViewActivity.getCallType(activity) == 0) {
                VideoChatViewActivity.getCallService(activity).sendTimedMessage(4, 
                    VideoChatViewActivity.getUserId(activity), 
                    VideoChatViewActivity.getCallId(activity), 
                    "", 
                    0L, 
                    VideoChatViewActivity.getFhLogPath(activity));
            }
            break;
        default:
            break;
        }
    }
}
