/*
 * Turns call-related messages into changes on a VideoChatViewActivity. Each branch is chosen by
 * msg.what and reads its payload from msg.obj, which is a String or a JSONObject response; some
 * codes also read a sub-code or a call type from msg.arg1. Several branches parse the same
 * response fields: supportLiveMode sets the RTC engine's channel profile and client role,
 * canLoveyou and isSupportLovePrice set feature flags, and nowLoveprice over maxLoveprice drives a
 * progress bar. Balance changes and outgoing call parameters go through VideoManager's host comm
 * utilities, and call signalling goes through the activity's callService. All branches share
 * activity flags such as callState, isJoinReady, isAcceptPending and isBalanceEnough, so the order
 * in which messages arrive decides what each one does.
 */
package app.videochat.callback;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.cysaro.plugin.R;
import com.cysaro.plugin.body.ui.video1to1.VideoChatViewActivity;

import app.util.CallEndCallback;
import app.util.DisplayUtils;
import app.util.ToastUtil;
import app.manager.VideoManager;

import io.agora.rtc.RtcEngine;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built with Handler's no-argument constructor, so messages run on the Looper of the thread that
 * creates it. The branches touch views and dialogs directly, which Android allows only on the main
 * thread.
 */
public class VideoChatMessageHandler extends Handler {

    /**
     * Held for the handler's whole lifetime. Because the activity lives in another package, every
     * field and method the branches reach on it must be public.
     */
    private final VideoChatViewActivity activity;

    public VideoChatMessageHandler(VideoChatViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Codes that are not listed fall to default and are ignored. Each case casts msg.obj to the
     * type it expects without checking it first.
     */
    @Override
    public void handleMessage(Message msg) {
        int whatId = msg.what;
        switch (whatId) {
        case 22:
            // The word is queued before the send, so it stays in pendingTrueWords even if building
            // the JSON fails below.
            String words = (String) msg.obj;
            activity.pendingTrueWords.add(words);
            Map<String, Object> callParams22 = activity.buildCallParams();
            JSONObject trueWordMsg = new JSONObject();
            try {
                trueWordMsg.put("type", "trueWords");
                // Puts the raw msg.obj, which is the same object as words.
                trueWordMsg.put("content", msg.obj);
                callParams22.put("message", trueWordMsg.toString());
                // Sent as a JSON string under "message" with host send code 4, the same code that
                // message 1001 uses for "receiveInvite".
                VideoManager.getInstance().getHostCommUtils().sendParams(4, callParams22);
                // Skipped when a JSONException is thrown, which leaves the queued word unshown.
                activity.showNextTrueWord();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        case 25:
            ToastUtil.show(activity, activity.getString(R.string.live_get_error));
            break;
        case 23:
            String errorMsg = (String) msg.obj;
            // Null or empty text shows no toast.
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.show(activity, errorMsg);
            }
            break;
        case 20:
            // Here arg1 carries the call type, and it overwrites mCallType before the end reason
            // is checked.
            int callType = msg.arg1;
            activity.mCallType = callType;
            // Branches on the reason already stored on the activity, not on anything in the
            // message. Any other reason changes only the call type.
            int endReason = activity.endReason;
            if (endReason == 12) {
                activity.onCallAccepted();
            } else if (endReason == 13 || endReason == 3) {
                activity.isEndingCall = false;
            } else if (endReason == 11) {
                activity.isAccepting = true;
            }
            break;
        case 19:
            // Only the caller reports the ended call; the callee just stops the ringing sound and
            // vibration.
            if (activity.isCallerSide) {
                VideoManager.getInstance().addVideoMark(VideoManager.MARK_WARNING_OR_BAN, "", "");
                // Duration in milliseconds since mStartTime; for example, a start of 10000 and a
                // current time of 70000 give 60000.
                long callDuration = System.currentTimeMillis() - activity.mStartTime;
                int sendCallType = activity.mCallType;
                // Call-ID calls send text message 10. Free calls send timed message 2 with an
                // empty policy ID, and every other type sends timed message 2 with the activity's
                // policyId.
                if (sendCallType == VideoChatViewActivity.CALL_TYPE_CALL_ID) {
                    activity.callService.sendTextMessage(10, 
                        activity.mUserId, 
                        activity.callId, 
                        callDuration, 
                        activity.logFilePath);
                } else if (sendCallType == VideoChatViewActivity.CALL_TYPE_FREE) {
                    activity.callService.sendTimedMessage(2, 
                        activity.mUserId, 
                        activity.callId, 
                        "", 
                        callDuration, 
                        activity.logFilePath);
                } else {
                    activity.callService.sendTimedMessage(2, 
                        activity.mUserId, 
                        activity.callId, 
                        activity.policyId, 
                        callDuration, 
                        activity.logFilePath);
                }
                // The host's end callback may not be set, so it is null-checked before onComplete.
                CallEndCallback callback = VideoManager.getInstance().getHostCommUtils().getCallEndCallback();
                if (callback != null) {
                    callback.onComplete();
                }
            } else {
                activity.stopMediaPlayer();
                activity.stopVibrator();
            }
            // Skips the ban dialog once the activity is finishing; the dialog text comes from
            // msg.obj.
            if (!activity.isFinishing()) {
                VideoManager.getInstance().showBanDialog(activity, (String) msg.obj);
            }
            break;
        case 18:
            // Callee only; on the caller side this message is ignored.
            if (!activity.isCallerSide) {
                ToastUtil.show(activity, activity.getString(R.string.liveerror));
                // Resets host readiness, the pending token and the timestamp, and calls joinRoom
                // with the current call ID, all before finishCallPreparation closes the screen
                // state.
                VideoManager.getInstance().getHostCommUtils().notifyAppReady();
                VideoManager.getInstance().getHostCommUtils().setPendingToken("");
                VideoManager.getInstance().getHostCommUtils().setTimestamp(0);
                activity.callService.joinRoom(activity.logFilePath, activity.callId);
                ToastUtil.show(activity, (String) msg.obj);
                activity.finishCallPreparation();
            }
            break;
        case 17:
            activity.isEndingCall = true;
            activity.startCleanupThread();
            VideoManager.getInstance().getHostCommUtils().logout();
            break;
        case 16:
            // Only sub-code 7 carries a JSON body. The flags after this if are set for every
            // sub-code.
            if (msg.arg1 == 7) {
                JSONObject countingInfo = (JSONObject) msg.obj;
                String supportLiveMode = countingInfo.optString("supportLiveMode");
                // A value of "1" sets channel profile 1 and client role 1 on the engine; any other
                // value leaves the engine as it is.
                if (TextUtils.equals(supportLiveMode, "1")) {
                    activity.mRtcEngine.setChannelProfile(1);
                    activity.mRtcEngine.setClientRole(1);
                }
                activity.isFreeCallEnabled = countingInfo.optInt("isSupportLovePrice", 0) == 1;
                // A missing key defaults to 1, so the feature is enabled only when the response
                // sends 0.
                int countingCanLoveYou = countingInfo.optInt("canLoveyou", 1);
                activity.isLoveYouEnabled = countingCanLoveYou == 0;
                double nowLoveprice = countingInfo.optDouble("nowLoveprice");
                double maxLoveprice = countingInfo.optDouble("maxLoveprice");
                // Percent of the maximum price reached, truncated to an int: now 30 and max 120
                // give 25, and now 45 and max 120 give 37.
                int progress = (int) (nowLoveprice * 100.0 / maxLoveprice);
                activity.freeCallProgress.setProgress(progress, 500L);
            }
            activity.isJoinReady = true;
            // Marks the balance as short. If an accept was waiting on this reply, the pending flag
            // is cleared and the recharge dialog is shown instead of changing callState.
            activity.isBalanceEnough = false;
            if (activity.isAcceptPending) {
                activity.isAcceptPending = false;
                activity.showRechargeDialog();
            } else {
                if (activity.isCallerSide) {
                    activity.callState = 2;
                }
            }
            break;
        case 15:
            // Busy refusal. Only the policy type shows the generic error string; every other type
            // shows the text from msg.obj.
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_REFUSE_BUSY, "", "");
            activity.callService.joinRoom(activity.logFilePath, activity.callId);
            if (activity.mCallType == VideoChatViewActivity.CALL_TYPE_POLICY) {
                ToastUtil.show(activity, activity.getString(R.string.liveerror));
            } else {
                ToastUtil.show(activity, (String) msg.obj);
            }
            VideoManager.getInstance().getHostCommUtils().notifyAppReady();
            VideoManager.getInstance().getHostCommUtils().setPendingToken("");
            // Vibration stops here for every call type.
            activity.stopVibrator();
            VideoManager.getInstance().getHostCommUtils().setTimestamp(0);
            activity.finishCallPreparation();
            break;
        case 14:
            if (!activity.isCallerSide) {
                // The countdown is reset only when the thread exists and is still running.
                if (activity.ringCountdown != null && 
                    activity.ringCountdown.isAlive()) {
                    activity.ringCountdown.resetRingCountdown();
                }
                activity.stopMediaPlayer();
                // For free calls, vibration is left running while the recharge dialog shows.
                if (activity.mCallType != VideoChatViewActivity.CALL_TYPE_FREE) {
                    activity.stopVibrator();
                }
                activity.showRechargeDialog();
            } else {
                // The caller side only moves callState to 2, the same value that messages 9 and 16
                // set.
                activity.callState = 2;
            }
            break;
        case 11:
            // Only sub-code 7 is treated as the other side being gone.
            if (msg.arg1 == 7) {
                activity.isJoinReady = true;
                activity.onCallOtherDead();
            }
            break;
        case 10:
            // Unlike message 16, this reply marks the balance as enough.
            activity.isJoinReady = true;
            activity.isBalanceEnough = true;
            JSONObject responseData10 = (JSONObject) msg.obj;
            int status10 = responseData10.optInt("status");
            // For status 9 and 10, silvers is passed as is and coppers is negated; for example,
            // silvers 50 and coppers 20 give updateBalance(50) and then updateBalance(-20).
            if (status10 == 9 || status10 == 10) {
                VideoManager.getInstance().getHostCommUtils().updateBalance(responseData10.optDouble("silvers"));
                VideoManager.getInstance().getHostCommUtils().updateBalance(-responseData10.optDouble("coppers"));
            }
            if (status10 == 9) {
                // Defaults to 1 when the key is missing, so the recharge dialog appears only on an
                // explicit 0.
                int nextTimeCheck = responseData10.optInt("whetherAffordNextTime", 1);
                boolean noEnoughMoney = nextTimeCheck == 0;
                activity.applyLoveProgress(responseData10);
                if (noEnoughMoney) {
                    activity.showRechargeDialog();
                }
            } else if (status10 == 7) {
                String loveMode = responseData10.optString("supportLiveMode");
                if (TextUtils.equals(loveMode, "1")) {
                    activity.mRtcEngine.setChannelProfile(1);
                    activity.mRtcEngine.setClientRole(1);
                }
                int canLoveYou10 = responseData10.optInt("canLoveyou", 1);
                activity.isLoveYouEnabled = canLoveYou10 == 0;
                double now10 = responseData10.optDouble("nowLoveprice");
                double max10 = responseData10.optDouble("maxLoveprice");
                int prog10 = (int) (now10 * 100.0 / max10);
                activity.freeCallProgress.setProgress(prog10, 500L);
                activity.isFreeCallEnabled = responseData10.optInt("isSupportLovePrice", 0) == 1;
                activity.setupVideoProfile();
                if (activity.isAcceptPending) {
                    activity.joinChannel();
                    // Joining the channel is followed by text message 11 with zero duration and
                    // host send code 1 with fresh call params.
                    activity.callService.sendTextMessage(11, 
                        activity.mUserId, 
                        activity.callId, 
                        0L, 
                        activity.logFilePath);
                    VideoManager.getInstance().getHostCommUtils().sendParams(1, activity.buildCallParams());
                }
            }
            break;
        case 9:
            activity.callState = 2;
            break;
        case 26:
            // Shows the love-you view before applying progress from the response.
            activity.showLoveYou();
            JSONObject sendLoveResp = (JSONObject) msg.obj;
            activity.applyLoveProgress(sendLoveResp);
            break;
        case 27:
            // Any payload is shown through toString, so a non-String object still displays.
            ToastUtil.show(activity, msg.obj.toString());
            break;
        case 24:
            activity.showFreeCall((JSONObject) msg.obj);
            break;
        case 5:
            // The catch covers a failed cast or any error from the host calls; the error is only
            // printed.
            try {
                JSONObject responseData5 = (JSONObject) msg.obj;
                activity.applyLoveProgress(responseData5);
                // Records the time of this reply on the host side.
                VideoManager.getInstance().getHostCommUtils().setTimestamp(System.currentTimeMillis());
                VideoManager.getInstance().getHostCommUtils().updateBalance(responseData5.optDouble("silvers"));
                VideoManager.getInstance().getHostCommUtils().updateBalance(-responseData5.optDouble("coppers"));
                // No default is given, so a missing key reads as 0 and shows the recharge dialog.
                int whetherAffordNextTime5 = responseData5.optInt("whetherAffordNextTime");
                boolean noEnoughMoney5 = whetherAffordNextTime5 == 0;
                if (noEnoughMoney5) {
                    activity.showRechargeDialog();
                }
            } catch (Exception e5) {
                e5.printStackTrace();
            }
            break;
        case 4:
            int failReason4 = msg.arg1;
            // Sub-codes 4 and 1 both mark no signal and end on onCallOtherDead; other sub-codes
            // are ignored.
            if (failReason4 == 4 || failReason4 == 1) {
                VideoManager.getInstance().addVideoMark(VideoManager.MARK_NO_SIGNAL, "", "");
                activity.onCallOtherDead();
            }
            break;
        case 3:
            JSONObject responseData3 = (JSONObject) msg.obj;
            int status3 = responseData3.optInt("status");
            // Status 4 stores the response's callId and starts the outgoing call. Status 1 and 2
            // only adjust the balance, and any other status touches neither.
            if (status3 == 4) {
                activity.callId = responseData3.optString("callId");
                int callTypeVal = activity.mCallType;
                // Free calls start the call timer. Policy calls switch the screen to the
                // connecting layout and start a new countdown thread. Other types skip both but
                // still get the engine and flag setup below.
                if (callTypeVal == VideoChatViewActivity.CALL_TYPE_FREE) {
                    activity.callTimer.start();
                    VideoManager.getInstance().addVideoMark(VideoManager.MARK_CALL, activity.callId, activity.mUserId);
                    VideoManager.getInstance().getHostCommUtils().sendParams(0, activity.buildCallParams());
                    // inviteFailCount is incremented for every invite sent in either branch.
                    activity.inviteFailCount++;
                } else if (callTypeVal == VideoChatViewActivity.CALL_TYPE_POLICY) {
                    VideoManager.getInstance().addVideoMark(VideoManager.MARK_CALL, activity.callId, activity.mUserId);
                    activity.stopMediaPlayer();
                    activity.stopVibrator();
                    activity.callReceiveLayout.setVisibility(View.GONE);
                    activity.waitingLayout.setVisibility(View.GONE);
                    activity.connectingLayout.setVisibility(View.VISIBLE);
                    activity.connectingBackground.setVisibility(View.VISIBLE);
                    activity.isConnectingVisible = true;
                    activity.callRefuseButton.setSelected(false);
                    activity.timeText.setVisibility(View.VISIBLE);
                    // Converts 4 sp to pixels before setting the text size.
                    activity.timeText.setTextSize(DisplayUtils.sp2px(activity, 4.0F));
                    // Builds the connecting label with the countdown length in seconds between two
                    // strings.
                    activity.timeText.setText(activity.getString(R.string.conncecting) + VideoChatViewActivity.CONNECT_COUNTDOWN_SECONDS + " " + activity.getString(R.string.conncecting2));
                    VideoChatViewActivity chatRef = activity;
                    // Creates a new inner-class thread bound to the activity and replaces any
                    // earlier reference before it is started.
                    chatRef.ringCountdown = chatRef.new RingCountdownThread();
                    activity.ringCountdown.start();
                    VideoManager.getInstance().getHostCommUtils().sendParams(0, activity.buildCallParams());
                    activity.inviteFailCount++;
                }
                // Applied to every status-4 reply, whatever the call type.
                String supportLiveMode3 = responseData3.optString("supportLiveMode");
                if (TextUtils.equals(supportLiveMode3, "1")) {
                    Log.e("dev_tag", "直播");
                    activity.mRtcEngine.setChannelProfile(1);
                    activity.mRtcEngine.setClientRole(1);
                }
                int canLoveYou3 = responseData3.optInt("canLoveyou", 1);
                activity.isLoveYouEnabled = canLoveYou3 == 0;
                double now3 = responseData3.optDouble("nowLoveprice");
                double max3 = responseData3.optDouble("maxLoveprice");
                int prog3 = (int) (now3 * 100.0 / max3);
                activity.freeCallProgress.setProgress(prog3, 500L);
                activity.isFreeCallEnabled = responseData3.optInt("isSupportLovePrice", 0) == 1;
                activity.setupVideoProfile();
            } else if (status3 == 1 || status3 == 2) {
                VideoManager.getInstance().getHostCommUtils().updateBalance(responseData3.optDouble("silvers"));
                VideoManager.getInstance().getHostCommUtils().updateBalance(-responseData3.optDouble("coppers"));
            }
            // Checked apart from the status branch, so a status-1 reply updates the balance above
            // and applies progress here. A missing whetherAffordNextTime reads as 0.
            if (!activity.isFinishing() && status3 == 1) {
                int whetherAffordNextTime3 = responseData3.optInt("whetherAffordNextTime");
                boolean noEnoughMoney3 = whetherAffordNextTime3 == 0;
                activity.applyLoveProgress(responseData3);
                if (noEnoughMoney3) {
                    activity.showRechargeDialog();
                }
            }
            break;
        case 1001:
            // The video profile is set before the local renderer view is created from the base
            // context and attached.
            activity.setupVideoProfile();
            activity.localSurface = RtcEngine.CreateRendererView(activity.getBaseContext());
            activity.setupLocalVideoView();
            // Call-ID calls announce receipt with host code 4 "receiveInvite" and text message 7.
            // Free calls send timed message 4 with an empty policy ID, and other types send
            // nothing.
            if (activity.mCallType == VideoChatViewActivity.CALL_TYPE_CALL_ID) {
                VideoManager.getInstance().addVideoMark(VideoManager.MARK_RECEIVE, activity.callId, activity.mUserId);
                Map<String, Object> inviteParams1001 = activity.buildCallParams();
                inviteParams1001.put("message", "receiveInvite");
                VideoManager.getInstance().getHostCommUtils().sendParams(4, inviteParams1001);
                activity.callService.sendTextMessage(7, 
                    activity.mUserId, 
                    activity.callId, 
                    0L, 
                    activity.logFilePath);
            } else if (activity.mCallType == VideoChatViewActivity.CALL_TYPE_FREE) {
                activity.callService.sendTimedMessage(4, 
                    activity.mUserId, 
                    activity.callId, 
                    "", 
                    0L, 
                    activity.logFilePath);
            }
            break;
        default:
            break;
        }
    }
}
