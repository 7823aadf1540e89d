/*
 * Routes incoming IM command messages, by name, to call, shake, recall, coupon and guide-video
 * handlers. handleCommandMessage is the entry point: it parses the command data as JSON and passes
 * it on. The call and shake paths look at the activity stack. When it has an activity, they open
 * the sender's private chat from it and then start a call screen. When the stack is empty, the
 * chat opens through a conversation URI and each activity starts from the application context with
 * FLAG_ACTIVITY_NEW_TASK. JSON errors are printed and the command is dropped.
 */
package com.valleza.indin.third.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.model.entity.CallUserInfo;
import com.valleza.indin.model.entity.GuideVideoBean;
import com.valleza.indin.module.message.conversation.ConversationActivity;
import com.valleza.indin.module.video.CamCallActivity;
import com.valleza.indin.module.video.GuideVideoActivity;
import com.valleza.indin.module.voice.SingleVoiceActivity;
import com.valleza.indin.third.voice.SingleVoiceInfo;
import com.google.gson.Gson;

import app.analytics.MobclickEvents;
import app.config2.SettingsStore;
import app.core.UserData;
import app.media.ActivityStack;
import app.media.AppUtils;
import app.media.StatusBarHelper;
import app.signal.VoiceTalkPrefs;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 命令消息处理
 */
public class CommandMessageUtil {

    /**
     * 点亮屏幕，按需振动
     *
     * @param isVibrate 是否允许播放振动
     */
    public static void callingDeviceProperties(Context context, boolean isVibrate) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The lock is taken and released at once, only when the screen is off. It just wakes the
        // display and does not keep it on.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        if (!powerManager.isScreenOn()) {
            wakeLock.acquire(); //点亮屏幕
            wakeLock.release();
        }
        // Vibrates 200 ms. On API 11 and later it first checks hasVibrator; older releases vibrate
        // without checking.
        if (isVibrate) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(200);
                }
            } else {
                vibrator.vibrate(200);
            }
        }
    }

    public static void handlerCouponCommand(JSONObject jsonObject) {
    }

    /**
     * 语音实时通话策略处理
     */
    public static synchronized void enterAudioTalkCall(JSONObject jsonObject, String strategyUserId) {
        // Does nothing if the top activity is finishing or is already a video or voice call
        // screen, so call screens do not stack. Synchronized on the class, so it never runs at the
        // same time as enterVideoCall or handlerShakeCommand.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (StatusBarHelper.isActivityFinishing(topActivity)
                || topActivity instanceof CamCallActivity
                || topActivity instanceof SingleVoiceActivity) {
            return;
        }
        try {
            // Changes the caller's JSON in place: it is tagged as an audio_talk_delay voice call
            // and stored as the extra of a rich message in the strategy user's conversation. The
            // same changed object is passed to startVoiceCall later.
            jsonObject.put("extratype", "audio_talk_delay");
            jsonObject.put("call_type", SingleVoiceInfo.CallType.VOICE.getValue());
            RichContentMessage msg = RichContentMessage.obtain(App.context.getString(R.string.chat_receive_a_voice_invite), App.context.getString(R.string.chat_voice_invite_desc), null);
            msg.setExtra(jsonObject.toString());
            RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, strategyUserId, strategyUserId, msg, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reads the top activity again after the insert. If it is now finishing, nothing opens,
        // but the inserted message stays.
        topActivity = ActivityStack.getInstance().getTopActivity();
        if (StatusBarHelper.isActivityFinishing(topActivity)) {
            return;
        }
        // The chat with virtual_id is started first and the voice screen after it.
        if (topActivity != null) {
            RongIM.getInstance().startPrivateChat(topActivity, jsonObject.optString("virtual_id"), jsonObject.optString("virtual_nickname"));
            startVoiceCall(App.context, jsonObject.toString());
        } else {
            // With no activity, builds a conversation URI from the package name and the
            // lower-cased PRIVATE type. virtual_id becomes targetId and virtual_nickname becomes
            // title.
            App.context.startActivity(new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse("rong://" + App.context.getPackageName()).buildUpon()
                    .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                    .appendQueryParameter("targetId", jsonObject.optString("virtual_id"))
                    .appendQueryParameter("title", jsonObject.optString("virtual_nickname")).build()));
            startVoiceCall(App.context, jsonObject.toString());
        }
    }

    /**
     * 撤回消息，进行插入操作
     */
    public static void enterRecallMessage(Message message, JSONObject jsonObject) {
        // Unless ConversationActivity is on top and App.getTitleText() equals the target id, the
        // content is inserted as an incoming message and then marked RECEIVED. Otherwise
        // insertMessage is used. Both keep the original message's sent time.
        if (!TextUtils.equals(AppUtils.getTopActivityName(App.context), ConversationActivity.class.getCanonicalName()) || !TextUtils.equals(message.getTargetId(), App.getTitleText())) {
            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), message.getTargetId(),
                    new Message.ReceivedStatus(0), TextMessage.obtain(jsonObject.optString("content")),
                    message.getSentTime(), new RongIMClient.ResultCallback<Message>() {
                        @Override
                        public void onSuccess(Message message) {
                            RongIM.getInstance().setMessageSentStatus(message.getMessageId(), Message.SentStatus.RECEIVED, null);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
        } else {
            RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), message.getTargetId(), TextMessage.obtain(jsonObject.optString("content")), message.getSentTime(), null);

        }
        showRecallMessage(jsonObject.optString("user_id"), jsonObject.optString("content"));
    }

    /**
     * 显示撤回消息通知
     */
    public static void showRecallMessage(String userId, String content) {

    }

    /**
     * 进入视频通话
     */
    public static synchronized void enterVideoCall(JSONObject jsonObject) {
        // The name is only logged; the checks below use the activity stack instead.
        String topActivityName = AppUtils.getTopActivityName(App.context);
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        // Apart from the finishing and busy-screen checks, a VIP user always gets this invite
        // dropped.
        if (StatusBarHelper.isActivityFinishing(topActivity)
                || topActivity instanceof CamCallActivity
                || topActivity instanceof SingleVoiceActivity
                || UserData.isVip()) {
            Logger.e("AtQAVideo: currentActivity=" + topActivityName);
            return;
        }
        // Both branches open the same screen. Only call_type 2 first records qaVideoPlusReceive.
        // Example: call_type 1 jumps at once; call_type 2 logs the event and then jumps.
        if (jsonObject.optInt("call_type") != 2) {
            jumpToVideoCallActivity(topActivityName, jsonObject, null);
            return;
        }
        MobclickEvents.qaVideoPlusReceive();
        jumpToVideoCallActivity(topActivityName, jsonObject, null);
    }


    /**
     * 跳转到视频通话界面
     */
    public static void jumpToVideoCallActivity(String topActivityName, JSONObject jsonObject, String localVideoFile) {
        // Absent keys become "" or 0 through optString and optInt. localVideoPath is null when
        // called from enterVideoCall.
        Intent intent = new Intent().putExtra("head_img_url", jsonObject.optString("headimg"))
                .putExtra("nick_name", jsonObject.optString("nickname"))
                .putExtra("user_id", jsonObject.optString("user_id"))
                .putExtra("call_time", jsonObject.optInt("call_time"))
                .putExtra("call_type", jsonObject.optInt("call_type"))
                .putExtra("video_url", jsonObject.optString("video_url"))
                .putExtra("localVideoPath", localVideoFile);
        // A live activity starts the chat and CamCallActivity itself. Otherwise the application
        // context does it, which needs FLAG_ACTIVITY_NEW_TASK.
        if (ActivityStack.getInstance().getSize() > 0) {
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            // Wakes the screen without vibrating.
            callingDeviceProperties(topActivity, false);
            RongIM.getInstance().startPrivateChat(topActivity, jsonObject.optString("user_id"), jsonObject.optString("nickname"));
            intent.setClass(topActivity, CamCallActivity.class);
            topActivity.startActivity(intent);
        } else {
            callingDeviceProperties(App.context, false);
            App.context.startActivity(new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse("rong://" + App.context.getPackageName()).buildUpon()
                    .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                    .appendQueryParameter("targetId", jsonObject.optString("user_id"))
                    .appendQueryParameter("title", jsonObject.optString("nickname")).build()));
            intent.setClass(App.context, CamCallActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.context.startActivity(intent);
        }
    }

    /**
     * 收到策略发起的通话，处理
     */
    public static void startVoiceCall(Context context, String info) {
        Logger.d("收到策略语音通话:" + info);
        // Gson maps the JSON onto CallUserInfo. The voice info is set as an incoming call with the
        // parsed call type.
        CallUserInfo userInfo = new Gson().fromJson(info, CallUserInfo.class);
        SingleVoiceInfo voiceInfo = new SingleVoiceInfo();
        voiceInfo.setDirection(SingleVoiceInfo.Direction.CALL_IN.getValue());
        voiceInfo.setCallType(userInfo.getCallType());
        SingleVoiceActivity.start(context, voiceInfo, userInfo, 1);


    }

    /**
     * 收到摇一摇推送
     */
    public static synchronized void handlerShakeCommand(JSONObject jsonObject) {
        // Wakes the screen and vibrates, then opens the sender's chat unless ConversationActivity
        // is already on top. Unlike the call handlers, it starts no other screen.
        String topActivityName = AppUtils.getTopActivityName(App.context);
        Activity topActivity;
        if (ActivityStack.getInstance().getSize() > 0) {
            topActivity = ActivityStack.getInstance().getTopActivity();
            callingDeviceProperties(topActivity, true);
            if (!TextUtils.equals(topActivityName, ConversationActivity.class.getCanonicalName())) {
                RongIM.getInstance().startPrivateChat(topActivity, jsonObject.optString("user_id"), jsonObject.optString("nickname"));
            }
        } else {
            callingDeviceProperties(App.context, true);
            if (!TextUtils.equals(topActivityName, ConversationActivity.class.getCanonicalName())) {
                App.context.startActivity(new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse("rong://" + App.context.getPackageName()).buildUpon()
                        .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                        .appendQueryParameter("targetId", jsonObject.optString("user_id"))
                        .appendQueryParameter("title", jsonObject.optString("nickname")).build()));
            }
        }

    }


    public static void jumpToGuideVideoAcitvity(String commandData) {
        // The command data goes straight to Gson with no JSON check, and the bean travels as the
        // "GVO" extra. Launching follows the same stack-or-application-context rule as
        // jumpToVideoCallActivity, with no vibration.
        GuideVideoBean guideVideoBean = new Gson().fromJson(commandData, GuideVideoBean.class);
        Intent intent = new Intent().putExtra("GVO", guideVideoBean);
        if (ActivityStack.getInstance().getSize() > 0) {
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            callingDeviceProperties(topActivity, false);
            intent.setClass(topActivity, GuideVideoActivity.class);
            topActivity.startActivity(intent);
        } else {
            callingDeviceProperties(App.context, false);
            intent.setClass(App.context, GuideVideoActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.context.startActivity(intent);
        }
    }

    /**
     * 命令
     */
    public static void handleCommandMessage(Message message, CommandMessage jsonStr) {
        // A name not matched below is ignored, and AtBaobaoPush is ignored on purpose.
        String name = jsonStr.getName();
        if (TextUtils.equals(name, "AtQAVideo")) {// 视频聊天邀请
            MobclickEvents.qaVideoReceive();
            // With both flags on, a video invite becomes a voice call. The JSON gets call_type
            // VOICE and virtual_* fields copied from user_id, nickname and headimg, plus fixed sex
            // and age values and the user's city. It then goes to enterAudioTalkCall with the
            // sender as the conversation target. Otherwise the invite stays a video call.
            if (VoiceTalkPrefs.isOpenAgora() && SettingsStore.isVoiceNoVipService()) {
                try {
                    JSONObject obj = new JSONObject(jsonStr.getData());
                    obj.put("call_type", SingleVoiceInfo.CallType.VOICE.getValue());
                    // optLong stores user_id as a number, or 0 when it is missing or not numeric.
                    obj.put("virtual_id", obj.optLong("user_id"));
                    obj.put("virtual_nickname", obj.optString("nickname"));
                    obj.put("virtual_sex", 0);
                    obj.put("virtual_age", 22);
                    obj.put("virtual_head_img", obj.optString("headimg"));
                    obj.put("virtual_loc_city", UserData.getInstance().getCity());
                    enterAudioTalkCall(obj, message.getSenderUserId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    enterVideoCall(new JSONObject(jsonStr.getData()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.equals(name, "AtBaobaoPush")) {
            // 无需处理
        } else if (TextUtils.equals(name, "AtMessageShake")) {
            try {
                handlerShakeCommand(new JSONObject(jsonStr.getData()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //语音对讲
        } else if (TextUtils.equals(name, "audio_talk_delay")) {
            // Voice-talk commands are dropped unless VoiceTalkPrefs.isOpenAgora() is true.
            if (VoiceTalkPrefs.isOpenAgora()) {
                try {
                    enterAudioTalkCall(new JSONObject(jsonStr.getData()), message.getSenderUserId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // 撤回消息
        } else if (TextUtils.equals(name, "AtRecallMessage")) {
            // Empty data is logged and dropped. Non-empty data that AppUtils.isJson rejects is
            // dropped without a log.
            if (TextUtils.isEmpty(jsonStr.getData())) {
                //无内容处理
                Logger.e("AtRecallMessage: isEmpty");
                return;
            }
            if (AppUtils.isJson(jsonStr.getData())) {
                try {
                    enterRecallMessage(message, new JSONObject(jsonStr.getData()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //优惠券推送
        } else if (TextUtils.equals(name, "PushUserCashCoupon")) {
            try {
                handlerCouponCommand(new JSONObject(jsonStr.getData()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (TextUtils.equals(name, "AtGuideVideoPush")) {
            //指南视频推送
            jumpToGuideVideoAcitvity(jsonStr.getData());
        }

    }


}
