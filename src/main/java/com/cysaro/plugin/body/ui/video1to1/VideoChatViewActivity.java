/*
 * Runs one side of a one-to-one video call: it rings, waits for the peer through the signalling
 * callbacks, joins an Agora RTC channel, shows local and remote video, and ends the call. Most
 * paths that end the call send a report to the server through callService and to the host through
 * sendParams, using codes picked by mCallType. They then restore host state with notifyAppReady,
 * setPendingToken("") and setTimestamp(0), and call finishCallPreparation. That method leads to
 * quitRtcCall, which runs only once because of isCallQuitting. Flags shared with the helper
 * threads, the broadcast receiver and the external callback classes decide which branch each event
 * takes. Within this class, isCallerSide is set true only by ConnectTimeoutThread.onCallConnected,
 * so here it marks a call that has connected.
 */
package com.cysaro.plugin.body.ui.video1to1;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysaro.plugin.R;
import com.cysaro.plugin.body.model.video.OneToOneVideoImpl;
import com.cysaro.plugin.body.service.HeartBeatService;
import com.cysaro.plugin.body.ui.BaseActivity;
import com.cysaro.plugin.body.views.CircularProgressView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import app.host.comm.HostComm;
import app.signal.SignalEngineManager;
import app.host.comm.TimedGate;
import app.util.CallEndCallback;
import app.util.CommonUtils;
import app.util.DisplayUtils;
import app.util.ToastUtil;
import image.fresco.ImageLoaderHolder;
import app.onetoone.OneToOneVideoApi;
import app.util2.DebugLog;
import app.live.model.GiftItem;
import app.videochat.callback.CallDurationThread;
import app.videochat.callback.CallTimeoutTimer;
import app.videochat.callback.RtcEngineDestroyThread;
import app.videochat.callback.RtcEngineInitThread;
import app.videochat.callback.RtcEventHandler;
import app.videochat.callback.VideoChatMessageHandler;
import app.videochat.callback.VideoChatServiceConnection;
import app.videochat.callback.VideoDragListener;
import app.manager.VideoManager;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import media.gif.drawable.AnimatedGifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Receives signalling events as a SignalEventListener and warning events from VideoManager.
 * RtcEventHandler and VideoChatMessageHandler are built with a reference to this activity and
 * reach its public fields and methods, so members that look unused here may be driven from there.
 */
public class VideoChatViewActivity extends BaseActivity implements View.OnClickListener,
        SignalEngineManager.SignalEventListener, VideoManager.WarningListener {

    public static final String LOG_TAG = VideoChatViewActivity.class.getSimpleName();

    public final String TAG = "Video chat : ";

    /**
     * onCreate checks these in this order, and onRequestPermissionsResult reads grantResults by
     * index 0 to 2, so the order and the count of three must stay matched in both places.
     */
    public static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Request code that onRequestPermissionsResult matches before it reads the grant results.
     */
    public static final int PERMISSION_REQ_ID = 22;

    /**
     * Stays null until the engine is created from initializeAgoraEngine. joinChannel and
     * setupVideoProfile test it for null; switchVideoViews, setupLocalVideoView and
     * onCallConnected use it directly.
     */
    public RtcEngine mRtcEngine;

    /**
     * Asset name of the ringtone. playSound treats this exact name as a request to play the
     * downloaded ring0.mp3 or ring1.mp3 instead, when one exists.
     */
    public static final String VIDEO_CALL_MP3 = "plugin_video_call.mp3";

    /**
     * Asset played once from finish, only when the call had connected.
     */
    public static final String VIDEO_CALL_REFUSE_MP3 = "video_call_refuse.mp3";

    public String mRoomId;

    public String mUserId;

    public String nickname;

    public String avatarUrl;

    public String mRcId;

    // 0: ordinary call, 1: call with a call id, 2: call by policy
    public int mCallType = 0;

    /**
     * Only a CALL_TYPE_CALL_ID intent sets this. Several paths test it with CommonUtils.isEmpty
     * before they send a report, and NetworkQualityThread keeps looping while it stays empty.
     */
    public String callId = "";

    public LinearLayout callReceiveBtn;

    public View callReceiveLayout;

    public LinearLayout callRefuseButton;

    public View presentButton;

    public RelativeLayout waitingMask;
    /**
     * Counts onInviteFailed reports that were forwarded. Once it reaches 3, later failures are
     * ignored.
     */
    public int inviteFailCount = 0;

    public Vibrator vibrator;

    public SimpleDraweeView maskHeadView;

    public TextView maskNicknameText;

    public TextView maskRemainText;

    public FrameLayout remoteVideoContainer;
    public FrameLayout localVideoContainer;

    /**
     * Makes onCallAccepted run only once; endCall clears it. PeriodicCallUpdateThread stops its
     * periodic call while this is true.
     */
    public boolean isAccepting = false;

    /**
     * One-shot guard checked by endCall and onInviteRefusedByPeer. onCallAccepted clears it, so a
     * call accepted after an earlier refusal can still be ended.
     */
    public boolean isEndingCall = false;

    /**
     * Set true only in ConnectTimeoutThread.onCallConnected and false again in finish. End paths
     * branch on it: when true they report a duration, and when false they report a decline or a
     * cancel.
     */
    public boolean isCallerSide = false;
    /**
     * While true, the refuse button is deselected, so onClick ignores it, and onKeyDown returns
     * without showing the hang-up dialog.
     */
    public boolean isConnectingVisible = false;

    /**
     * Toggled by switchVideoViews. When true, each surface shows its own stream.
     */
    public boolean isLocalFullScreen = true;

    public RelativeLayout waitingLayout;
    public LinearLayout connectingLayout;

    public TextView timeText;
    public SimpleDraweeView connectingAvatar;
    public SimpleDraweeView connectingBackground;

    /**
     * Set once the peer has received the invitation. From then on onInviteFailed ignores every
     * report.
     */
    public boolean isInviteBusy = false;

    /**
     * Remote uid used by switchVideoViews when it rebinds the canvases.
     */
    public int remoteUid = 0;

    public SurfaceView remoteSurface;

    public SurfaceView localSurface;

    public OneToOneVideoApi callService;
    public String policyId = "";

    /**
     * Ring timeout. onCreate starts it at 60 or 45 seconds, and every accept, refuse and end path
     * cancels it.
     */
    public CallTimer ringTimer = null;

    public boolean isFreeCallMode = false;
    public View presentShowLayout;
    public SimpleDraweeView presentIcon;
    public View presentLayout;
    public TextView networkText;

    public ImageView trueWordButton;
    public View trueWordShowLayout;
    public TextView trueWordText;

    public ImageView freeCallButton;

    public RelativeLayout freeCallLayout;
    public CircularProgressView freeCallProgress;
    public ImageView loveYouButton;
    public RelativeLayout loveYouShowLayout;
    public GifImageView loveYouShowImage;

    public AudioManager mAudioManager;
    /**
     * The listener does nothing; it exists so the same instance can be passed to both
     * requestAudioFocus in onResume and abandonAudioFocus in onDestroy.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusListener = focusChange -> {
    };
    // 0: not in the channel, 1: joined the channel
    public int callState = 0;

    /**
     * Set when the call connects. endCallWithReason and onCallOtherDead subtract it from the
     * current time to get the duration they report, in milliseconds.
     */
    public long mStartTime = 0L;
    public ElapsedTimeCounter elapsedCounter;
    /**
     * Screen size in pixels, with the status bar taken off the height. It is used by limitPosition
     * and to size the hang-up dialog.
     */
    public int mScreenWidth = 0;
    public int mScreenHeight = 0;
    public boolean isVideoSwapped = false;
    // guards against repeated clicks
    public TimedGate timedGate;

    // set once the accept button has been clicked
    public boolean isAcceptClicked = false;

    /**
     * initData replaces this with a new instance. quitRtcCall calls end on whichever instance is
     * held then.
     */
    public PeriodicCallUpdateThread callTimer = new PeriodicCallUpdateThread();
    /**
     * Counts seconds until onCallConnected runs. It ends the call with END_REASON_ERROR if no
     * connection comes within about 15 seconds.
     */
    public ConnectTimeoutThread connectTimeoutThread = new ConnectTimeoutThread();

    // reason why the call ended
    public int endReason = 0;
    public MediaPlayer mMediaPlayer;
    public NetworkQualityThread networkThread = null;

    /**
     * Gifts waiting to be shown; showNextPresent shows them one at a time, 5 seconds each.
     */
    public List<GiftItem> pendingGifts = new ArrayList<>();
    /**
     * Text messages of type "trueWords" waiting to be shown, one every 5 seconds, by
     * showNextTrueWord.
     */
    public List<String> pendingTrueWords = new ArrayList<>();
    /**
     * Countdown of the connecting screen. initData starts it for free calls, and onResume starts
     * it for policy calls after the recharge page. resetRingCountdown sets this field to null.
     */
    public RingCountdownThread ringCountdown;
    public boolean videoReadyFlag = false;
    public boolean isLoveYouEnabled = false;
    public boolean isFreeCallEnabled = false;
    /**
     * Accept only joins the channel while this is true. When it is false, the tap leaves
     * isAcceptPending set.
     */
    public boolean isJoinReady = false;
    /**
     * The delayed check in onCreate does not end the call while an accept tap is waiting here.
     */
    public boolean isAcceptPending = false;
    /**
     * When false, accept opens the recharge dialog instead of joining.
     */
    public boolean isBalanceEnough = true;
    /**
     * Built the first time onCallOtherDead runs and reused afterwards, so the button listener is
     * attached only once.
     */
    public AlertDialog disconnectDialog = null;
    public View disconnectView = null;
    public BroadcastReceiver mReceiver = null;
    public String mCity = "";
    /**
     * Set before bindService, so finish unbinds only when a bind was made, and only once.
     */
    public boolean isServiceBound = false;
    public ServiceConnection heartBeatConnection = new VideoChatServiceConnection(this);

    /**
     * Caps the "hasJoin" re-sends in onMessageSendError at MAX_RETRY_COUNT, which is 3.
     */
    public int joinRetryCount;
    /**
     * initData sets this to AGORA_DIR/<current millis>.txt. Every callService report passes it
     * along.
     */
    public String logFilePath;

    /**
     * Runs delayed UI tasks. quitRtcCall removes all pending callbacks on the path where no
     * channel was joined.
     */
    public Handler mHandler = new VideoChatMessageHandler(this);

    /**
     * Request code for the recharge page. onActivityResult then reads the int extra "result": 1
     * cancels the ring timer and 2 ends the call for lack of money.
     */
    public static final int RECHARGE_REQUEST_CODE = 1000;
    public static final int RECHARGE_RESULT_CODE = 1001;
    public static final int RECHARGE_RESULT_RETRY_CODE = 1001;

    /**
     * endCallWithReason turns these into a toast message; any other value shows an empty toast.
     */
    public static final int END_REASON_LIVE_END      = 0;
    public static final int END_REASON_ERROR         = 1;
    public static final int END_REASON_NO_MONEY      = 2;

    public static final int CALL_TYPE_FREE    = 0;
    public static final int CALL_TYPE_CALL_ID = 1;
    public static final int CALL_TYPE_POLICY  = 2;

    /**
     * Start value of RingCountdownThread and of the first countdown text in initData.
     */
    public static final int CONNECT_COUNTDOWN_SECONDS = 10;
    public static final int MAX_RETRY_COUNT           = 3;

    // handle SDK Callbacks
    public final IRtcEngineEventHandler mRtcEventHandler = new RtcEventHandler(this);

    /**
     * onResume and onStop keep these two in opposite states. The delayed check in onCreate reads
     * them to see whether the screen is in front.
     */
    public boolean isInBackground = false;
    public boolean isResumed = false;
    /**
     * Set when accept is tapped on a policy call, after the accept report is sent.
     */
    public boolean isServerCallPending = false;
    /**
     * Set by onNewIntent and cleared by the next onResume. While it is set, onResume keeps the
     * current call after the recharge page instead of declining it.
     */
    public boolean isNewIntentPending = false;
    /**
     * One-shot guard of quitRtcCall.
     */
    public boolean isCallQuitting = false;
    // set while the recharge page is open for this call
    public boolean isRechargePending = false;

    /**
     * The two-second check is posted first, then the views are set up, the ringtone and timers
     * start, and the engine is created only once all permissions are granted. If the screen is not
     * locked, the call has not connected, the recharge page is not open, no accept tap is waiting,
     * and the activity is in the background or not resumed, the check stops the ringtone and ends
     * the call as a cancel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStatusBarColor(this, android.R.color.black);
        // Resets host-side state before the call screen takes over. The exit paths undo this with
        // notifyAppReady, setPendingToken("") and setTimestamp(0).
        HostComm.getInstance().clearReady();
        VideoManager.getInstance().getHostCommUtils().onStopHost();
        final String ring0 = VideoManager.appPath + "ring0.mp3";
        final String ring1 = VideoManager.appPath + "ring1.mp3";
        if (new File(ring0).exists()) {
            new File(ring1).exists();
        }
        mHandler.postDelayed(() -> {

            if (!isKeyguardLocked()) {
                if (isRechargePending || isCallerSide) {
                    return;
                }
                if (!isAcceptPending && (isInBackground || !isResumed)) {
                    stopMediaPlayer();
                    endCall(true);
                }
            }
        }, 2000);
        super.onCreate(savedInstanceState);
        VideoManager.getInstance().getHostCommUtils().setTimestamp(System.currentTimeMillis());
        registerReceiver();
        setContentView(R.layout.activity_video_chat_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // initViews must run before initData, because the free-call branch of initData writes to
        // callRefuseButton and timeText. loadCallImages needs both the views and the avatar and
        // nickname that initData reads.
        initViews();
        initData();
        loadCallImages();
        // Cleared to "" on every exit path.
        VideoManager.getInstance().getHostCommUtils().setPendingToken(mUserId);
        VideoManager.getInstance().setWarningListener(this);

        // ringtone
        playSound(VIDEO_CALL_MP3, true);

        // Call-id and policy calls show the accept layout and vibrate, with ring timeouts of 60
        // and 45 seconds. Free calls show only the waiting text with a 60-second timeout, and
        // never start the vibrator.
        if (mCallType == CALL_TYPE_CALL_ID) {
            maskRemainText.setText(getString(R.string.invite_live));
            callReceiveLayout.setVisibility(View.VISIBLE);
            startVibrator();
            ringTimer.startTimer(60, 0);
        } else if (mCallType == CALL_TYPE_POLICY) {
            maskRemainText.setText(getString(R.string.invite_live));
            callReceiveLayout.setVisibility(View.VISIBLE);
            ringTimer.startTimer(45, 0);
            startVibrator();
        }else {
            maskRemainText.setText(getString(R.string.invite_await));
            ringTimer.startTimer(60, 0);
        }

        // Ask for permissions at runtime.
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {

            //Create an RtcEngine
            initializeAgoraEngine();
        }
    }

    /**
     * Lets the local preview container be moved by touch.
     */
    private void setupTouchListener() {
        localVideoContainer.setOnTouchListener(new VideoDragListener(this));
    }

    /**
     * Returns true if the permission is granted. Otherwise it asks for the whole
     * REQUESTED_PERMISSIONS array, not just this one, and returns false.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        DebugLog.i(LOG_TAG, "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    REQUESTED_PERMISSIONS,
                    requestCode);
            return false;
        }

        return true;
    }

    /**
     * The engine is created only when at least three results arrive and all three are granted. Any
     * denial stops the ringtone and reports a decline: code 8 with params code 2 for call-id
     * calls, onRoomJoined(policyId) for the others, where a free call passes "". Then finish is
     * called directly without going through quitRtcCall.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        DebugLog.i(LOG_TAG, "onRequestPermissionsResult " + grantResults.length
                + " " + requestCode);
        switch (requestCode) {
            case PERMISSION_REQ_ID: {
                if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    initializeAgoraEngine();
                } else {
                    stopMediaPlayer();
                    // Free calls never started the vibrator, so they skip stopping it.
                    if (mCallType != CALL_TYPE_FREE) {
                        stopVibrator();
                    }
                    if (mCallType == CALL_TYPE_CALL_ID) {
                        callService.sendTextMessage(8, mUserId, callId, 0, logFilePath);
                        VideoManager.getInstance().getHostCommUtils().sendParams(2, buildCallParams());
                    } else {
                        callService.onRoomJoined(policyId);
                    }
                    // permission denied: end the current call
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Besides the recharge result, a second request and result pair reads "enable", which defaults
     * to true and hides the gift entry when false, and "isShowRechargeDialog", which defaults to
     * false.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECHARGE_REQUEST_CODE && resultCode == RECHARGE_RESULT_CODE) {
            int result = data.getIntExtra("result", 0);
            if (result == 1) {
                ringTimer.cancelTimer();
            } else if (result == 2) {
                endCallWithReason(END_REASON_NO_MONEY);
            }
        } else if (requestCode == 10100 && resultCode == 10101) {
            if (!data.getBooleanExtra("enable", true)) {
                presentLayout.setVisibility(View.GONE);
            }
            if (data.getBooleanExtra("isShowRechargeDialog", false)) {
                showRechargeDialog();
            }
        }
    }

    /**
     * Starts the RTC engine on another thread.
     */
    private void initializeAgoraEngine() {
        new RtcEngineInitThread(this).start();
    }

    // back from the recharge page: the accept button may be used again
    private void onRechargeResultHandled() {
        isAcceptClicked = false;
    }

    /**
     * Every end path funnels through here. quitRtcCall ignores all calls after the first.
     */
    public void finishCallPreparation() {
        DebugLog.e("RtcEngine", "perpareFinish()");
        quitRtcCall();
    }

    /**
     * Shows any true words queued while paused and takes audio focus. After the recharge page, a
     * call that has not connected goes on only when the host reports isConnected(). A call-id call
     * then joins and reports accept (code 11, params code 1), a policy call reports accept (code
     * 4) and restarts the countdown, and a free call calls joinRoom and quits. When the host is
     * not connected, the call is declined and quit, unless a new intent arrived meanwhile.
     */
    @Override
    public void onResume() {
        super.onResume();
        showNextTrueWord();

        mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        isResumed = true;
        isInBackground = false;
        if (!isCallerSide && isRechargePending) {

            isRechargePending = false;

            DebugLog.e("tyx", "bug测试 >>>>> isRechargeSuccess ==== " + VideoManager.getInstance().getHostCommUtils().isConnected());

            if (VideoManager.getInstance().getHostCommUtils().isConnected()) {
                if (mCallType == CALL_TYPE_CALL_ID) {
                    if (!isCallerSide) {
                        setupVideoProfile();
                        joinChannel();
                        callService.sendTextMessage(11, mUserId, callId, 0, logFilePath);
                        VideoManager.getInstance().getHostCommUtils().sendParams(1, buildCallParams());
                    }
                } else if (mCallType == CALL_TYPE_POLICY) {
                    callService.sendTimedMessage(4, mUserId, callId, policyId, 0, logFilePath);
                    ringCountdown = new RingCountdownThread();
                    ringCountdown.start();
                } else {
                    callService.joinRoom(logFilePath, callId);
                    VideoManager.getInstance().getHostCommUtils().setTimestamp(0);
                    VideoManager.getInstance().getHostCommUtils().notifyAppReady();
                    VideoManager.getInstance().getHostCommUtils().setPendingToken("");
                    finishCallPreparation();
                }

            } else {
                // Another call intent arrived while the recharge page was open, so this call is
                // kept and the accept button is enabled again.
                if (isNewIntentPending) {
                    isNewIntentPending = false;
                    isAcceptClicked = false;
                    return;
                }
                if (mCallType == CALL_TYPE_CALL_ID) {
                    VideoManager.getInstance().getHostCommUtils().sendParams(2, buildCallParams());
                    callService.sendTextMessage(8, mUserId, callId, 0, logFilePath);
                } else {
                    callService.joinRoom(logFilePath, callId);
                }
                VideoManager.getInstance().getHostCommUtils().notifyAppReady();
                VideoManager.getInstance().getHostCommUtils().setPendingToken("");
                VideoManager.getInstance().getHostCommUtils().setTimestamp(0);
                stopMediaPlayer();
                stopVibrator();
                finishCallPreparation();
            }
            // Lets accept be tapped again after the recharge page, whichever branch ran.
            onRechargeResultHandled();
        } else if (isRechargePending){
            isRechargePending = false;
            isAcceptClicked = false;
        }
        // The flag covers only the resume that follows the intent.
        if(isNewIntentPending) {
            isNewIntentPending = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isResumed = false;
        isInBackground = true;
    }

    /**
     * Setting the field to null also makes any later startVibrator do nothing, since only initData
     * fetches the service.
     */
    @SuppressLint("MissingPermission")
    public synchronized void stopVibrator() {
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    /**
     * Plays a sound.
     *
     * @param fileName String
     * @param isLoop   boolean
     */
    private synchronized void playSound(final String fileName, boolean isLoop) {
        stopMediaPlayer();
        mMediaPlayer = new MediaPlayer();
        try {
            // The ringtone alternates between two downloaded files. If the stored name starts with
            // "ring0", ring1.mp3 is chosen and saved, and the next call gets ring0.mp3. A chosen
            // file that does not exist falls back to the bundled asset.
            if (fileName.equals(VIDEO_CALL_MP3)) {
                // alternate between the two downloaded ringtones, falling back to the bundled asset
                String ringName = "";
                if (VideoManager.getInstance().getRingtone().startsWith("ring0")) {
                    ringName = "ring1.mp3";
                } else {
                    ringName = "ring0.mp3";
                }
                VideoManager.getInstance().setRingtone(ringName);
                String ringPath = VideoManager.appPath + ringName;
                if (!new File(ringPath).exists()) {
                    AssetFileDescriptor assetFileDescriptor = getAssets().openFd(fileName);
                    mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                    assetFileDescriptor.close();
                } else {
                    mMediaPlayer.setDataSource(ringPath);
                }
                Log.e("kiran", "come here to ring with path :" + ringPath);
            } else {
                AssetFileDescriptor assetFileDescriptor = getAssets().openFd(fileName);
                mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                assetFileDescriptor.close();
            }

            // prepare blocks until the source is ready. start is valid only after prepare
            // succeeds, which is why both sit inside the same try.
            mMediaPlayer.setLooping(isLoop);
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.setOnErrorListener(null);
            // prepare synchronously
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops only a playing player but always releases it and clears the field, so repeated calls
     * do nothing.
     */
    public synchronized void stopMediaPlayer() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * In the pattern, the first value is the delay and the rest alternate on and off: wait 1 s,
     * buzz 0.75 s, pause 1.5 s, buzz 0.75 s. Repeat index 0 loops the whole pattern until
     * stopVibrator cancels it.
     */
    @SuppressLint("MissingPermission")
    private synchronized void startVibrator() {
        if (vibrator != null) {
            if (vibrator.hasVibrator()) {
                long[] pattern = {1000, 750, 1500, 750};
                vibrator.vibrate(pattern, 0);
            }
        }
    }

    // joins the call channel
    public void joinChannel() {
        waitingLayout.setVisibility(View.GONE);
        connectingLayout.setVisibility(View.VISIBLE);
        connectingBackground.setVisibility(View.VISIBLE);
        callReceiveLayout.setVisibility(View.GONE);
        if (mRtcEngine != null) {

            VideoManager.getInstance().addVideoMark(VideoManager.MARK_TRY_JOIN, "", "");
            int result = mRtcEngine.joinChannel(null, mRoomId, "Extra Optional Data", Integer.parseInt(VideoManager.getInstance().getHostCommUtils().getUserMode().getId()));

            VideoManager.getInstance().addVideoMark(VideoManager.MARK_SELF_JOIN, "result_" + result, "");

            if (result < 0) {  // joining the channel failed
                VideoManager.getInstance().addVideoMark(VideoManager.MARK_SELF_JOIN, "" + result, "");
                ToastUtil.show(this, getString(R.string.liveerror));
                if (mCallType == CALL_TYPE_CALL_ID) {
                    VideoManager.getInstance().getHostCommUtils().sendParams(2, buildCallParams());
                    callService.sendTextMessage(8, mUserId, callId, 0, logFilePath);
                } else {
                    VideoManager.getInstance().getHostCommUtils().sendParams(3, buildCallParams());
                    callService.sendTimedMessage(5, mUserId, callId, policyId, 0, logFilePath);
                }
                VideoManager.getInstance().getHostCommUtils().notifyAppReady();
                VideoManager.getInstance().getHostCommUtils().setPendingToken("");
                VideoManager.getInstance().getHostCommUtils().setTimestamp(0);
                finishCallPreparation();
            } else {
                callState = 1;
                return;
            }
        } else {
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_ENGINE_NOT_INIT, "", "");
            // Not done once the activity is finishing, so an end path already running does not
            // send a second report.
            if (!isFinishing()) {
                callService.joinRoom(logFilePath, callId);
                if (mCallType == CALL_TYPE_CALL_ID) {
                    VideoManager.getInstance().getHostCommUtils().sendParams(2, buildCallParams());
                    callService.sendTextMessage(8, mUserId, callId, 0, logFilePath);
                } else {
                    VideoManager.getInstance().getHostCommUtils().sendParams(3, buildCallParams());
                    callService.sendTimedMessage(5, mUserId, callId, policyId, 0, logFilePath);
                }
                VideoManager.getInstance().getHostCommUtils().notifyAppReady();
                VideoManager.getInstance().getHostCommUtils().setPendingToken("");
                VideoManager.getInstance().getHostCommUtils().setTimestamp(0);
                finishCallPreparation();
            }
        }
    }

    // leaves the call channel
    private void leaveChannel() {
        if (mRtcEngine != null) {
            int result = mRtcEngine.leaveChannel();
            DebugLog.e("RtcEngine", "mRtcEngine.leaveChannel() result: " + result);
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_LEAVE_CHANNEL, result + "", "");
        }
    }

    /**
     * Releases the engine on another thread.
     */
    public void startCleanupThread() {
        new RtcEngineDestroyThread(this).start();
    }

    /**
     * For a connected call, saves the peer's id, nickname and avatar to the host first. Then host
     * state is restored and the call quits, the same steps as the disconnect dialog's button.
     */
    @Override
    public void onWarningConfirmed() {
        if (isCallerSide) {
            Bundle bundle = new Bundle();
            bundle.putString("id", mRcId);
            bundle.putString("title", nickname);
            bundle.putString("thumb", avatarUrl);
            VideoManager.getInstance().getHostCommUtils().onSaveHost(bundle);
        }
        VideoManager.getInstance().getHostCommUtils().notifyAppReady();
        VideoManager.getInstance().getHostCommUtils().setPendingToken("");
        VideoManager.getInstance().getHostCommUtils().setTimestamp(0);
        finishCallPreparation();
    }

    @Override
    public void onMessageAppReceived(String userData) {
        DebugLog.e("tag", TAG + "onMessageAppReceived");
    }

    /**
     * Only an event for this room marks the invite as received. Events for other channels are
     * recorded with both ids so the mismatch can be traced.
     */
    @Override
    public void onInviteReceivedByPeer(String channelID, String account, int uid) {
        if (channelID.equals(mRoomId)) {
            DebugLog.e("tag", TAG + "主播接收到请求消息");
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_OTHER_RECEIVE, "", "");
            isInviteBusy = true;
        }else {
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_OTHER_RECEIVE, channelID, mRoomId);
        }
    }

    /**
     * The peer refused the invitation.
     *
     * @param channelID channel of the call
     * @param account   peer account
     * @param uid       peer uid
     * @param extra     reason
     */
    @Override
    public void onInviteRefusedByPeer(String channelID, String account, int uid, String extra) {
        runOnUiThread(() -> {
            if (isEndingCall) return;
            if (channelID.equals(mRoomId)) {
                isEndingCall = true;
                endReason = 13;
                DebugLog.e("tag", TAG + "主播拒绝消息");
                ringTimer.cancelTimer();
                String strateId = "";
                if (mCallType == CALL_TYPE_POLICY)
                    strateId = policyId;
                if(!extra.contains("isBusy")) {
                    // refused while not busy
                    VideoManager.getInstance().addVideoMark(VideoManager.MARK_REFUSE, "", "");
                    callService.sendTimedMessage(3, mUserId, callId, strateId, 0, logFilePath);
                    ToastUtil.show(this, mCallType == CALL_TYPE_POLICY ? getResources().getString(R.string.liveerror) : getResources().getString(R.string.reject_live));
                } else {
                    // peer is busy
                    VideoManager.getInstance().addVideoMark(VideoManager.MARK_REFUSE_BUSY, "", "");
                    callService.sendTimedMessage(6, mUserId, callId, strateId, 0, logFilePath);
                    ToastUtil.show(this, mCallType == CALL_TYPE_POLICY ? getResources().getString(R.string.liveerror) : getResources().getString(R.string.living_retry));
                }

                VideoManager.getInstance().getHostCommUtils().notifyAppReady();
                VideoManager.getInstance().getHostCommUtils().setPendingToken("");
                VideoManager.getInstance().getHostCommUtils().setTimestamp(0);
                finishCallPreparation();

            } else {
                // a different channel: only record the event
                if(!extra.contains("isBusy")){
                    VideoManager.getInstance().addVideoMark(VideoManager.MARK_REFUSE, channelID, mRoomId);
                }else {
                    VideoManager.getInstance().addVideoMark(VideoManager.MARK_REFUSE_BUSY, channelID, mRoomId);
                }
            }
        });

    }

    @Override
    public void onWarningDismissed() {
    }

    @Override
    public void onInviteReceived(String channelID, String account, int uid, String extra) {

    }

    /**
     * Ignored when the peer already received the invite, for other channels, for error 701, and
     * after three forwarded failures. Otherwise each failure is sent to the host with params code
     * 0.
     */
    @Override
    public void onInviteFailed(String callId, String account, int uid, int error, String extra) {
        if (isInviteBusy) return;
        if (!callId.equals(mRoomId)) return;
        if(error == 701) {
            return;
        }
        if (inviteFailCount >= 3) return;
        DebugLog.e("tag", TAG + "主播呼叫失败 ecode:" + error + "   " + extra);
        VideoManager.getInstance().addVideoMark(VideoManager.MARK_INVITE_FAIL, "", "");
        VideoManager.getInstance().getHostCommUtils().sendParams(0, buildCallParams());
        inviteFailCount++;
    }

    @Override
    public void onInviteEndByMyself(String channelID, String account, int uid) {
        if (channelID.equals(mRoomId)) {
            DebugLog.e("tag", TAG + "自己挂断成功");
        }
    }

    /**
     * endReason 3 makes endCall(false) take the "peer cancelled" branch of onCallRejectedFlow.
     */
    @Override
    public void onInviteEndByPeer(String channelID, String account, int uid, String extra) {
        // the peer hung up or cancelled
        if (channelID.equals(mRoomId)) {
            endReason = 3;
            endCall(false);
        }
    }

    /**
     * Runs once per accept because of isAccepting. It stops the ring timer, countdown text and
     * ringtone, then joins the channel. If the ring timer or countdown reset throws, the exception
     * is recorded as a mark so the join still runs.
     */
    public void onCallAccepted() {
        if (isAccepting) return;
        isEndingCall = false;
        isAccepting = true;
        DebugLog.e("tag", TAG + "主播接---听---请求消息消息");

        {
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_ACCEPT, "", "");
        }

        try {
            ringTimer.cancelTimer();
            if(isConnectingVisible){
                isConnectingVisible = false;
                callRefuseButton.setSelected(true);
                timeText.setText("");
                timeText.setTextSize(DisplayUtils.sp2px(this, 6));
            }
        } catch (Exception e) {
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_ACCEPT, "_fail_" + e.toString(), "");
        }
        stopMediaPlayer();
        joinChannel();
        waitingLayout.setVisibility(View.GONE);
        connectingLayout.setVisibility(View.VISIBLE);
        connectingBackground.setVisibility(View.VISIBLE);
        // the refuse button stays disabled for a short while after accepting
        isConnectingVisible = true;
        callRefuseButton.setSelected(false);
        mHandler.postDelayed(() -> {
            isConnectingVisible = false;
            callRefuseButton.setSelected(true);
        }, 3000);

    }

    @Override
    public void onMessageChannelReceive(String channelName, String account, int uid, String msg) {
        if (channelName.equals(mRoomId)) {
            DebugLog.e("tag", TAG + "onMessageChannelReceive");
        }
    }

    /**
     * Parsed on the UI thread. Only the "trueWords" type is used: its content is queued and shown.
     * Malformed JSON is printed and dropped.
     */
    @Override
    public void onMessageInstantReceive(String userId, int nSeq, String userData) {

        DebugLog.e("tag", TAG + "onMessageInstantReceive");

        runOnUiThread(() -> {
            try {
                JSONObject reObject = new JSONObject(userData);
                String type = reObject.optString("type");
                switch (type) {
                    case "trueWords":
                        pendingTrueWords.add(reObject.optString("content"));
                        showNextTrueWord();
                        break;

                    default:
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        });


    }

    /**
     * Codes 400 and 401 send a "hasJoin" message to the host with params code 4, at most
     * MAX_RETRY_COUNT times across all errors. Other codes are ignored.
     */
    @Override
    public void onMessageSendError(String messageID, int ecode) {

        runOnUiThread(() -> {
            synchronized (this) {
                if (ecode == 400 || ecode == 401) {
                    if (joinRetryCount >= MAX_RETRY_COUNT) return;
                    Map<String, Object> params = buildCallParams();
                    params.put("message", "hasJoin");
                    VideoManager.getInstance().getHostCommUtils().sendParams(4, params);
                    joinRetryCount++;
                }
            }
        });
    }


    @Override
    public void onChannelJoined(String channelName) {
        DebugLog.e("tag", TAG + "onChannelJoined");
    }

    @Override
    public void onChannelLeaved(String channelName, int ecode) {
        if (channelName.equals(mRoomId)) {
            DebugLog.e("tag", TAG + "onChannelLeaved");
        }
    }

    @Override
    public void onMessageSendSuccess(String messageId) {
        DebugLog.e("tag", TAG + "onMessageSendSuccess");
    }

    @Override
    public void onInviteMsg(String channelName, String account, int uid, String msgType, String msgName, String msgData) {
        if (channelName.equals(mRoomId)) {
            DebugLog.e("tag", TAG + "onInviteMsg");
        }
    }

    /**
     * The peer accepted the invitation.
     *
     * @param channelName String
     * @param account     String
     * @param uid         int
     * @param extra       String
     */
    @Override
    public void onInviteAcceptedByPeer(String channelName, String account, int uid, String extra) {
        // For this room, records endReason 12 and goes through onCallAccepted, whose guard ignores
        // repeats.
        runOnUiThread(() -> {
            if (channelName.equals(mRoomId)) {
                endReason =12;
                onCallAccepted();
            } else {
                // a different channel: only record the event
                VideoManager.getInstance().addVideoMark(VideoManager.MARK_ACCEPT, channelName, mRoomId);
            }
        });
    }

    @Override
    public void onQueryUserStatusResult(String userId, String status) {
        DebugLog.e("tag", TAG + "onQueryUserStatusResult");
    }

    @Override
    public void onChannelUserLeaved(String channelName, int peerId) {
    }

    @Override
    public void onLogout(int ecode) {
        DebugLog.e("tag", TAG + "onLogout");
    }

    @Override
    public void onLoginSuccess(int uid, int fd) {
        DebugLog.e("tag", TAG + "onLoginSuccess");
    }

    @Override
    public void onLoginFailed(int ecode) {
        DebugLog.e("tag", TAG + "onLoginFailed");
    }

    @Override
    public void onChannelJoinFailed(String channelID, int ecode) {
        if (channelID.equals(mRoomId)) {
            DebugLog.e("tag", TAG + "onChannelJoinFailed");
        }
    }

    @Override
    public void onChannelQueryUserNumResult(String channelName, int ecode, int num) {
    }

    @Override
    public void onChannelUserJoined(String channelName, int peerId) {
        DebugLog.e("tag", TAG + "onChannelUserJoined");
    }

    @Override
    public void onReconnecting(int nretry) {
        DebugLog.e("tag", TAG + "onReconnecting");
    }

    @Override
    public void onReconnected(int fd) {
        DebugLog.e("tag", TAG + "onReconnected");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        DebugLog.e("tag", TAG + "onPointerCaptureChanged");
    }

    /**
     * True while the keyguard restricts input. The delayed check in onCreate skips ending the call
     * in that state.
     */
    private boolean isKeyguardLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * Returns a new mutable map on every call, so callers can add keys such as "message" without
     * touching other maps. Values may be null, since the intent extras are read without defaults.
     */
    public Map<String, Object> buildCallParams() {

        Map<String, Object> params = new HashMap<>();
        params.put("channel", mRoomId);
        params.put("userId", mUserId);
        params.put("callId", callId);
        params.put("city", mCity);
        params.put("strategyId", policyId);
        return params;
    }

    /**
     * Each action listed here is handled in CallEventReceiver. quitRtcCall unregisters the
     * receiver, and its one-shot guard keeps that from happening twice.
     */
    private void registerReceiver() {
        mReceiver = new CallEventReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("send_gift_fail");
        filter.addAction("send_gift_no_money");
        filter.addAction("send_gift_success");
        filter.addAction("heart_beat_fail");
        filter.addAction("heart_beat_success");
        filter.addAction("heart_beat_logout");
        filter.addAction("heart_beat_no_money");
        filter.addAction("giftSendSuccess");
        // From Android 13 on, only the app's own broadcasts reach the call screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    /**
     * The same avatar URL feeds the waiting avatar, the connecting avatar and the connecting
     * background.
     */
    private void loadCallImages() {
        // avatar on the waiting page
        ImageLoaderHolder.getInstance().displayImageAnimated(maskHeadView, avatarUrl);
        // avatar while connecting
        ImageLoaderHolder.getInstance().displayImageAnimated(connectingAvatar, avatarUrl);
        // background while connecting
        ImageLoaderHolder.getInstance().displayImageAnimated(connectingBackground, avatarUrl);
        maskNicknameText.setText(nickname);
    }

    /**
     * Puts the local surface above the remote one, empties the container so it holds a single
     * surface, and binds uid 0, which the engine uses for the local user. mRtcEngine and
     * localSurface must already be set.
     */
    public void setupLocalVideoView() {
        localSurface.setZOrderMediaOverlay(true);
        if (localVideoContainer.getChildCount() >= 1) {
            localVideoContainer.removeAllViews();
        }
        mRtcEngine.setLocalRenderMode(VideoCanvas.RENDER_MODE_HIDDEN);
        localVideoContainer.addView(localSurface);
        mRtcEngine.setupLocalVideo(new VideoCanvas(localSurface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A new intent never replaces the current call. Type 2 is rejected at once through a separate
     * OneToOneVideoImpl with onRoomJoined. Type 1 from another user or call id gets a busy report,
     * params code 2 with "isBusy" "1", and a decline with code 8 and an empty log path. The same
     * call id from the same user leaves only isNewIntentPending set.
     */
    @Override
    public void onNewIntent(Intent intent) {
        isNewIntentPending = true;
        final int type = intent.getIntExtra("type", 0);
        final String userId = intent.getStringExtra("userId");
        final String callId = intent.getStringExtra("callId");
        if (type == 2) {
            final String policyId = intent.getStringExtra("policyId");
            new OneToOneVideoImpl(null).onRoomJoined(policyId);
        } else if (type == 1) {
            // another call arrives while this one is active: report busy
            if (!this.callId.equals(callId) || !mUserId.equals(userId)) {
                Map<String, Object> params = new HashMap<>();
                params.put("userId", userId);
                params.put("callId", callId);
                params.put("channel", intent.getStringExtra("roomId"));
                params.put("isBusy","1");
                VideoManager.getInstance().getHostCommUtils().sendParams(2, params);
                new OneToOneVideoImpl(null).sendTextMessage(8, userId, callId, 0, "");
            }
        }
    }

    /**
     * The uid tag comes from setupRemoteVideo. The surface is hidden or shown only when the tag
     * matches the uid that changed.
     */
    public void onRemoteUserVideoMuted(int uid, boolean muted) {
        SurfaceView surfaceView = (SurfaceView) ((FrameLayout) findViewById(R.id.remote_video_view_container)).getChildAt(0);
        Object tag = surfaceView.getTag();
        if (tag != null && (Integer) tag == uid) {
            surfaceView.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Video is enabled with local audio and video muted. onCallConnected unmutes them, so nothing
     * is sent before the call connects. Preview starts only before the call connects. The encoder
     * uses 640x360 at 15 fps in fixed portrait and keeps the frame rate when the network gets
     * worse.
     */
    public void setupVideoProfile() {
        if (mRtcEngine != null) {
            mRtcEngine.enableVideo();
            mRtcEngine.muteLocalAudioStream(true);
            mRtcEngine.muteLocalVideoStream(true);

            if (isCallerSide) {
                mRtcEngine.stopPreview();
            } else {
                mRtcEngine.startPreview();
            }
            VideoEncoderConfiguration config = new VideoEncoderConfiguration();
            config.frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue();
            config.dimensions = VideoEncoderConfiguration.VD_640x360;
            config.orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;
            config.degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_FRAMERATE;
            mRtcEngine.setVideoEncoderConfiguration(config);
        }
    }

    /**
     * The uid stored as the tag is what onRemoteUserVideoMuted compares against.
     */
    public void setupRemoteVideo(int uid) {
        if (remoteVideoContainer.getChildCount() >= 1) {
            remoteVideoContainer.removeAllViews();
        }
        remoteVideoContainer.addView(remoteSurface);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(remoteSurface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        remoteSurface.setTag(uid);
    }

    /**
     * Both streams are unbound with null canvases before they are rebound, so a surface is never
     * bound to two streams at once. In the swapped state, local video draws in remoteSurface and
     * remote video in localSurface. Calling it twice returns to the start.
     */
    public void switchVideoViews() {
        isVideoSwapped = true;
        isLocalFullScreen = !isLocalFullScreen;
        mRtcEngine.setupLocalVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        mRtcEngine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid));

        if (isLocalFullScreen) {
            mRtcEngine.setupLocalVideo(new VideoCanvas(localSurface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
            mRtcEngine.setupRemoteVideo(new VideoCanvas(remoteSurface, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid));
        } else {
            mRtcEngine.setupLocalVideo(new VideoCanvas(remoteSurface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
            mRtcEngine.setupRemoteVideo(new VideoCanvas(localSurface, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid));
        }
        localVideoContainer.setVisibility(View.VISIBLE);
        localSurface.setVisibility(View.VISIBLE);
    }

    /**
     * Only acts before the call connects. A call-id call with a non-empty id reports a decline
     * (code 8, params 2); other types call joinRoom when an id exists. Then finish is called
     * directly.
     */
    @Override
    public void onHangUpByUser() {
        isRechargePending = false;
        if (!isCallerSide) {
            if (mCallType == CALL_TYPE_CALL_ID) {
                if (!CommonUtils.isEmpty(callId)) {
                    VideoManager.getInstance().addVideoMark(VideoManager.MARK_REFUSE, "", "");
                    callService.sendTextMessage(8, mUserId, callId, 0, logFilePath);
                    VideoManager.getInstance().getHostCommUtils().sendParams(2, buildCallParams());
                }
            } else {
                if (!CommonUtils.isEmpty(callId))
                    callService.joinRoom(logFilePath, callId);
            }
            VideoManager.getInstance().getHostCommUtils().notifyAppReady();
            VideoManager.getInstance().getHostCommUtils().setPendingToken("");
            stopVibrator();
            finish();
        }
    }

    /**
     * Leaves the channel or releases the engine and finishes; runs only once.
     */
    private synchronized void quitRtcCall() {
        DebugLog.e("RtcEngine","quitRtcCall 进入，isCallQuitRtcCall："+isCallQuitting);
        if (!isCallQuitting) {
            isCallQuitting = true;
        } else {
            DebugLog.e("RtcEngine","第二次调用quitRtcCall，忽略");
            return;
        }
        stopVibrator();
        unregisterReceiver(mReceiver);
        VideoManager.getInstance().clearWarningListener();
        SignalEngineManager.getInstance().setListener(null);
        ringTimer.cancelTimer();
        elapsedCounter.stopCounting();
        callTimer.end();
        if (callState > 0 && mRtcEngine != null) {
            leaveChannel();
        } else {
            mHandler.removeCallbacksAndMessages(null);
            startCleanupThread();
            finish();
        }
    }

    /**
     * Ends the call once.
     *
     * @param disconnectNormally true when ended from this side
     */
    public void endCall(final boolean disconnectNormally) {
        if (isEndingCall) return;
        isAccepting = false;
        isEndingCall = true;

        if (disconnectNormally) {
            onCallCancelled();
        } else {
            onCallRejectedFlow();
        }
        finishCallPreparation();
    }

    /**
     * The peer ended or refused the call.
     */
    private void onCallRejectedFlow() {
        runOnUiThread(() -> {
            if(endReason == 3) {
                ringTimer.cancelTimer();
                stopVibrator();
                ToastUtil.show(this, getResources().getString(R.string.other_cancelled));
                callService.joinRoom(logFilePath, callId);
            } else {
                ringTimer.cancelTimer();
                String strateId = "";
                if (mCallType == CALL_TYPE_POLICY)
                    strateId = policyId;
                VideoManager.getInstance().addVideoMark(VideoManager.MARK_REFUSE, "", "");
                callService.sendTimedMessage(3, mUserId, callId, strateId, 0, logFilePath);
                ToastUtil.show(this, mCallType == CALL_TYPE_POLICY ? getString(R.string.liveerror) : getResources().getString(R.string.reject_live));

                VideoManager.getInstance().getHostCommUtils().notifyAppReady();
                VideoManager.getInstance().getHostCommUtils().setPendingToken("");
                VideoManager.getInstance().getHostCommUtils().setTimestamp(0);
            }
        });
    }

    /**
     * This side hangs up or cancels the call.
     */
    private void onCallCancelled() {
        runOnUiThread(() -> {
            if (isCallerSide) {
                {
                    VideoManager.getInstance().addVideoMark(VideoManager.MARK_SELF_HANGUP, "", "");
                }
                endCallWithReason(END_REASON_LIVE_END);
                return;
            }

            stopVibrator();


            if (CommonUtils.isEmpty(callId)) {
                if (mCallType == CALL_TYPE_POLICY) {
                    callService.onRoomJoined(policyId);
                }
                finishCallPreparation();
            } else {
                ringTimer.cancelTimer();
                if (mCallType == CALL_TYPE_CALL_ID) {
                    {
                        VideoManager.getInstance().addVideoMark(VideoManager.MARK_REFUSE, "", "");
                    }
                    stopVibrator();
                    callService.sendTextMessage(8, mUserId, callId, 0, logFilePath);
                    VideoManager.getInstance().getHostCommUtils().sendParams(2, buildCallParams());
                } else if (mCallType == CALL_TYPE_POLICY) {
                    if (callState > 0) {
                        endCallWithReason(END_REASON_LIVE_END);
                    } else {
                        {
                            VideoManager.getInstance().getHostCommUtils().sendParams(3, buildCallParams());
                            callService.sendTimedMessage(5, mUserId, callId, policyId, 0, logFilePath);
                        }
                    }
                } else {
                    if(callState >0) {
                        endCallWithReason(END_REASON_LIVE_END);
                    } else {
                        {
                            VideoManager.getInstance().addVideoMark(VideoManager.MARK_CANCEL, "", "");
                            ringTimer.cancelTimer();
                            stopVibrator();
                            VideoManager.getInstance().getHostCommUtils().notifyAppReady();
                            VideoManager.getInstance().getHostCommUtils().setPendingToken("");

                            VideoManager.getInstance().getHostCommUtils().setTimestamp(0);
                            VideoManager.getInstance().getHostCommUtils().sendParams(3, buildCallParams());
                            callService.sendTimedMessage(5, mUserId, callId, policyId, 0, logFilePath);
                            if(isFreeCallMode) {
                                VideoManager.getInstance().getHostCommUtils().getCallEndCallback().onComplete();
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Reports a dropped call and shows the disconnect dialog.
     */
    public void onCallOtherDead() {
        if (isCallerSide) {
            ToastUtil.show(this, getResources().getString(R.string.liveerror));
            elapsedCounter.stopCounting();
            long duration = System.currentTimeMillis() - mStartTime;
            if (mCallType == CALL_TYPE_CALL_ID) {
                callService.sendTextMessage(10, mUserId, callId, duration, logFilePath);
            } else if (mCallType == CALL_TYPE_FREE) {
                callService.sendTimedMessage(2, mUserId, callId, "", duration, logFilePath);
            } else {
                callService.sendTimedMessage(2, mUserId, callId, policyId, duration, logFilePath);
            }
            CallEndCallback config = VideoManager.getInstance().getHostCommUtils().getCallEndCallback();
            if (config != null) {
                config.onComplete();
            }
        } else {
            ringTimer.cancelTimer();
            stopVibrator();
            stopMediaPlayer();
            if (mCallType == CALL_TYPE_CALL_ID) {
                if (!CommonUtils.isEmpty(callId)) {
                    callService.sendTextMessage(8, mUserId, callId, 0, logFilePath);
                }
                VideoManager.getInstance().getHostCommUtils().sendParams(2, buildCallParams());
            } else {
                if (!CommonUtils.isEmpty(callId)) {
                    callService.sendTimedMessage(5, mUserId, callId, policyId, 0, logFilePath);
                }
                VideoManager.getInstance().getHostCommUtils().sendParams(3, buildCallParams());
            }
        }
        if (disconnectDialog == null) {
            disconnectDialog = new AlertDialog.Builder(this).create();
            disconnectView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_disconnect, null);
            disconnectView.findViewById(R.id.dialog_know_btn).setOnClickListener(v -> {
                if (isCallerSide) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mRcId);
                    bundle.putString("title", nickname);
                    bundle.putString("thumb", avatarUrl);
                    VideoManager.getInstance().getHostCommUtils().onSaveHost(bundle);
                }
                VideoManager.getInstance().getHostCommUtils().notifyAppReady();
                VideoManager.getInstance().getHostCommUtils().setPendingToken("");
                VideoManager.getInstance().getHostCommUtils().setTimestamp(0);
                finishCallPreparation();
            });
        }
        // The window's content is replaced after show(), since the dialog sets up its own layout
        // when it is first shown.
        if (!isFinishing()) {
            disconnectDialog.show();
            disconnectDialog.getWindow().setContentView(disconnectView);
        }
    }

    /**
     * Maps the reason to a toast and reports the elapsed time. For example, a start time of
     * 1,000,000 and a current time of 1,065,000 send 65000 ms. Then it runs the end callback and
     * quits. The call type picks the report: code 10 for call-id calls, timed code 2 for the
     * others.
     */
    public void endCallWithReason(int reason) {
        String msg = "";
        switch (reason) {
            case END_REASON_LIVE_END:
                msg = getResources().getString(R.string.live_end);
                break;

            case END_REASON_ERROR:
                msg = getResources().getString(R.string.liveerror);
                break;

            case END_REASON_NO_MONEY:
                msg = getResources().getString(R.string.not_moneny_not_live);
                break;

            default:
                break;
        }
        ringTimer.cancelTimer();
        elapsedCounter.stopCounting();
        ToastUtil.show(this, msg);
        long duration = System.currentTimeMillis() - mStartTime;
        if (mCallType == CALL_TYPE_CALL_ID) {
            callService.sendTextMessage(10, mUserId, callId, duration, logFilePath);
        } else if (mCallType == CALL_TYPE_FREE) {
            callService.sendTimedMessage(2, mUserId, callId, "", duration, logFilePath);
        } else {
            callService.sendTimedMessage(2, mUserId, callId, policyId, duration, logFilePath);
        }
        CallEndCallback config = VideoManager.getInstance().getHostCommUtils().getCallEndCallback();
        if (config != null)
            config.onComplete();
        finishCallPreparation();
    }

    /**
     * The flag is set before the bind so finish can unbind exactly once.
     */
    private void startHeartBeatService() {
        isServiceBound = true;
        Intent intent = new Intent(this, HeartBeatService.class);
        intent.putExtra("anchorId", mUserId);
        intent.putExtra("callId", callId);
        bindService(intent, heartBeatConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Looks up the framework's status_bar_height dimension. If the resource is not found, it
     * returns 0 and the full screen height is used.
     */
    private int getStatusBarHeight() {
        int result1 = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result1 = getResources().getDimensionPixelSize(resourceId);
        }

        return result1;
    }

    /**
     * Must run after initViews. It reads the call details from the intent; only policy calls read
     * policyId and only call-id calls read callId. Free calls start the 10-second connecting
     * countdown with the refuse button deselected. The activity is registered as the signalling
     * listener here, and quitRtcCall sets that listener back to null.
     */
    private void initData() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        logFilePath = VideoManager.AGORA_DIR + File.separator + System.currentTimeMillis() + ".txt";
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels - getStatusBarHeight();
        callService = new OneToOneVideoImpl(mHandler);
        elapsedCounter = new ElapsedTimeCounter();
        ringTimer = new CallTimer();
        callTimer = new PeriodicCallUpdateThread();
        timedGate = new TimedGate();
        Intent i = getIntent();
        mUserId = i.getStringExtra("userId");
        mRoomId = i.getStringExtra("roomId");
        mCallType = i.getIntExtra("type", 0);
        avatarUrl = i.getStringExtra("imgUrl");
        nickname = i.getStringExtra("nickname");
        mRcId = i.getStringExtra("rcId");
        mCity = i.getStringExtra("city");
        if (mCallType == CALL_TYPE_POLICY) {
            policyId = i.getStringExtra("policyId");
        } else if (mCallType == CALL_TYPE_CALL_ID) {
            callId = i.getStringExtra("callId");
        } else {
            isConnectingVisible = true;
            callRefuseButton.setSelected(false);
            timeText.setVisibility(View.VISIBLE);
            timeText.setTextSize(DisplayUtils.sp2px(this, 4));
            timeText.setText(getString(R.string.conncecting) + CONNECT_COUNTDOWN_SECONDS + " " + getString(R.string.conncecting2));
            ringCountdown = new RingCountdownThread();
            ringCountdown.start();
        }
        SignalEngineManager.getInstance().setListener(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        networkThread = new NetworkQualityThread();
    }

    /**
     * The refuse button starts selected. onClick hangs up only while it is selected, so the
     * selected state works as "enabled".
     */
    private void initViews() {
        waitingMask = findViewById(R.id.mask_waiting);
        maskHeadView = findViewById(R.id.mask_head_sdv);
        maskNicknameText = findViewById(R.id.mask_nickname_tv);
        maskRemainText = findViewById(R.id.mask_remain_tv);
        callReceiveLayout = findViewById(R.id.call_receive_ly);
        presentLayout = findViewById(R.id.present_layout);
        callRefuseButton = findViewById(R.id.call_refuse_btn);
        presentButton = findViewById(R.id.present_btn);
        callRefuseButton.setSelected(true);
        callReceiveBtn = findViewById(R.id.call_receive_btn);
        remoteVideoContainer = findViewById(R.id.remote_video_view_container);
        localVideoContainer = findViewById(R.id.local_video_view_container);
        waitingLayout = findViewById(R.id.mask_waiting_Ll);
        connectingLayout = findViewById(R.id.mask_connectingLl);
        connectingAvatar = findViewById(R.id.mask_connecting_sdv);
        connectingBackground = findViewById(R.id.connecting_bg_sdv);
        timeText = findViewById(R.id.timeTv);
        presentShowLayout = findViewById(R.id.present_show_layout);
        presentIcon = findViewById(R.id.present_icon);
        networkText = findViewById(R.id.network_tv);
        trueWordButton = findViewById(R.id.true_btn);
        trueWordShowLayout = findViewById(R.id.true_show_layout);
        trueWordText = findViewById(R.id.true_tv);
        freeCallButton = findViewById(R.id.free_call_btn);
        loveYouButton = findViewById(R.id.love_you_btn);
        freeCallLayout = findViewById(R.id.free_call_layout);
        freeCallProgress = findViewById(R.id.free_call_progress);
        loveYouShowLayout = findViewById(R.id.love_you_show_layout);
        loveYouShowImage = findViewById(R.id.love_you_show_iv);
        presentButton.setOnClickListener(this);
        callReceiveBtn.setOnClickListener(this);
        callRefuseButton.setOnClickListener(this);
        trueWordButton.setOnClickListener(this);
        freeCallLayout.setOnClickListener(this);
        loveYouButton.setOnClickListener(this);
        setupTouchListener();
    }

    /**
     * Taps close together are dropped by timedGate. The receive button works once until the
     * recharge page resets isAcceptClicked. For call-id calls, accept stops ringing and joins only
     * if isJoinReady is set and the balance is enough, else it opens the recharge dialog. Policy
     * calls only send accept code 4. Free calls do nothing here.
     */
    @Override
    public void onClick(View v) {
        if (timedGate.scheduleIfIdle()) return;
        switch (v.getId()) {
            case R.id.call_refuse_btn: // hang up or cancel the call
                if (callRefuseButton.isSelected()) {
                    endCall(true);
                }
                break;
            case R.id.call_receive_btn:
                if(isAcceptClicked) {
                    // the button may only be clicked once
                    break;
                } else {
                    isAcceptClicked = true;
                }
                if (!isCallerSide) {
                    if (mCallType == CALL_TYPE_CALL_ID) {
                        VideoManager.getInstance().addVideoMark(VideoManager.MARK_ACCEPT, "", "");

                        isAcceptPending = true;
                        ringTimer.cancelTimer();
                        if(isConnectingVisible){
                            isConnectingVisible = false;
                            callRefuseButton.setSelected(true);
                            timeText.setText("");
                            timeText.setTextSize(DisplayUtils.sp2px(this, 6));
                        }
                        stopMediaPlayer();
                        stopVibrator();
                        // join only once the call request has been answered
                        if (isJoinReady) {
                            isAcceptPending = false;
                            if (isBalanceEnough) {
                                joinChannel();
                                callService.sendTextMessage(11, mUserId, callId, 0, logFilePath);
                                VideoManager.getInstance().getHostCommUtils().sendParams(1, buildCallParams());
                            }else {
                                showRechargeDialog();
                            }
                        }
                    } else if (mCallType == CALL_TYPE_POLICY){
                        isServerCallPending = true;
                        callService.sendTimedMessage(4, mUserId, callId, policyId, 0, logFilePath);
                    }
                }
                break;
            case R.id.present_btn:
                // open the gift page
                Bundle bundle = new Bundle();
                bundle.putString("targetId", "a" + mUserId);
                bundle.putString("url", avatarUrl);
                bundle.putString("nickname", nickname);
                bundle.putString("callId", callId);
                VideoManager.getInstance().getHostCommUtils().onActivityCreate(this, bundle);
                break;
            // The button is disabled for 5 seconds after each use.
            case R.id.true_btn:
                trueWordButton.setClickable(false);
                callService.showWarning(callId);
                mHandler.postDelayed(() -> trueWordButton.setClickable(true), 5000);
                break;
            case R.id.free_call_layout:
                callService.onRoomClosed(mUserId);
                break;
            case R.id.love_you_btn:
                callService.showHint(callId);
                break;

            default:
                break;
        }
    }

    /**
     * During the connecting countdown, back returns false without a dialog. Otherwise back opens a
     * confirm dialog and consumes the key. The dialog is 75% of the screen width and 60% of that
     * tall: a 1080-pixel width gives 810 by 486.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // back asks for confirmation before hanging up

                if (isConnectingVisible) {
                    return false;
                }
                AlertDialog dialog = new AlertDialog.Builder(VideoChatViewActivity.this).create();
                View view = LayoutInflater.from(VideoChatViewActivity.this).inflate(R.layout.layout_dialog_hangup, null);
                view.findViewById(R.id.hangup_cancel_btn).setOnClickListener(v -> {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.hangup_confirm_btn).setOnClickListener(v -> {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    endCall(true);
                });
                dialog.show();
                WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
                params.width = (int) (mScreenWidth * 0.75);
                params.height = (int) (params.width * 0.6);
                dialog.getWindow().setAttributes(params);
                dialog.setContentView(view);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * isFinishing makes the body run only once, though many paths call finish. A connected call
     * plays the end sound once, releases the player when it completes, and saves the peer to the
     * host. Otherwise the ringtone is just released.
     */
    @Override
    public void finish() {
        if (!isFinishing()) {
            if (networkThread.isAlive())
                networkThread.end();
            if (isServiceBound) {
                isServiceBound = false;
                unbindService(heartBeatConnection);
            }
            if (isCallerSide) {
                playSound(VIDEO_CALL_REFUSE_MP3, false);
                mMediaPlayer.setOnCompletionListener(mp -> stopMediaPlayer());
                isCallerSide = false;
                Bundle bundle = new Bundle();
                bundle.putString("id", mRcId);
                bundle.putString("title", nickname);
                bundle.putString("thumb", avatarUrl);
                VideoManager.getInstance().getHostCommUtils().onSaveHost(bundle);
            } else {
                stopMediaPlayer();
            }
            stopVibrator();
            VideoManager.getInstance().getHostCommUtils().notifyAppReady();
            VideoManager.getInstance().getHostCommUtils().setPendingToken("");
            VideoManager.getInstance().getHostCommUtils().setTimestamp(0);
            super.finish();
        }
    }

    /**
     * quitRtcCall does nothing here if a call end already ran it. The audio focus taken in
     * onResume is given back.
     */
    @Override
    public void onDestroy() {
        DebugLog.e("RtcEngine", "onDestroy()");
        quitRtcCall();
        callService.destroy();
        mAudioManager.abandonAudioFocus(mAudioFocusListener);
        VideoManager.getInstance().getHostCommUtils().onDestroyHost();
        CallEndCallback config = VideoManager.getInstance().getHostCommUtils().getCallEndCallback();
        if (config != null) {
            config.onComplete();
        }
        super.onDestroy();
    }

    /**
     * Zero-pads minutes and seconds: 125 gives "02:05". Minutes are not wrapped into hours, so
     * 3725 gives "62:05".
     */
    public String formatDuration(final int second) {
        int min = second / 60;
        int sec = second % 60;
        return (min < 10 ? "0" + min : "" + min) + ":" + (sec < 10 ? "0" + sec : "" + sec);
    }

    // keeps a view of the given size inside the screen along one axis (0: horizontal, else vertical)
    public int limitPosition(int position, int orientation, View view) {
        // With a 1080-pixel screen and a 300-pixel view, 900 becomes 780 and -20 becomes 0. If the
        // view is wider than the screen, max is negative and that negative value is returned.
        int screenSize;
        int viewSize;
        if (orientation == 0) {
            screenSize = this.mScreenWidth;
            viewSize = view.getWidth();
        } else {
            screenSize = mScreenHeight;
            viewSize = view.getHeight();
        }
        int max = screenSize - viewSize;
        return Math.min(Math.max(0, position), max);
    }

    /**
     * Does nothing below Lollipop. Any exception is printed, not thrown.
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the same extra keys that initData reads, but not callId or policyId.
     */
    public static void launch(Activity activity, String userId, String nickname, String imgUrl, String roomId,
                              int type, String rcId, String city) {
        HostComm.getInstance().clearReady();
        Intent intent = new Intent();
        intent.setClass(activity, VideoChatViewActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("nickname", nickname);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("roomId", roomId);
        intent.putExtra("rcId", rcId);
        intent.putExtra("type", type);
        intent.putExtra("city", city);
        activity.startActivity(intent);
    }

    /**
     * A Thread can be started only once, so a second startCounting is logged and ignored.
     * stopCounting only clears the flag; it does not interrupt the thread.
     */
    public class ElapsedTimeCounter {
        public final VideoChatViewActivity activity = VideoChatViewActivity.this;
        public boolean counting = false;
        public int elapsedSeconds = 0;
        public Thread mThread = new CallDurationThread(this);

        public void startCounting() {
            if (!counting) {
                counting = true;
                timeText.setVisibility(View.VISIBLE);
                mThread.start();
            } else {
                DebugLog.e("kiran", "第二次启动thread，忽略");
            }
        }

        public void stopCounting() {
            this.counting = false;
        }
    }




    /**
     * Ticks once a second. On every even tick it calls onRoomOpened with the call id, unless a
     * call is being accepted or ended: ticks 2, 4, 6 send and 1, 3, 5 skip. end only clears the
     * flag, so the loop exits after its current sleep.
     */
    public class PeriodicCallUpdateThread extends Thread {
        public boolean running;
        public int mCount;

        public void end() {
            running = false;
        }

        @Override
        public synchronized void start() {
            running = true;
            super.start();
        }

        @Override
        public void run() {
            while (running) {
                try {
                    Thread.sleep(1000);
                    mCount++;
                    if (mCount % 2 == 0 && !isAccepting && !isEndingCall) {
                        callService.onRoomOpened(callId);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Started when the call connects. Every 3 seconds it shows a poor-network toast while callId
     * is still empty, and stops as soon as callId is set or end is called. start is guarded so a
     * second call does nothing.
     */
    class NetworkQualityThread extends Thread {
        public boolean running;

        public synchronized void end() {
            if (running) {
                this.running = false;
            }
        }

        @Override
        public synchronized void start() {
            if (!running) {
                running = true;
                super.start();
            }
        }

        @Override
        public void run() {
            while (CommonUtils.isEmpty(callId) && running) {
                try {
                    Thread.sleep(3000);
                    if (CommonUtils.isEmpty(callId) && running)
                        runOnUiThread(() -> Toast.makeText(VideoChatViewActivity.this, "当前通话你的网络不佳", Toast.LENGTH_SHORT).show());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * startTimer passes second * 1000 ms as the total and 1000 ms as the tick, so 60 gives 60000
     * ms. startTimer does not cancel an earlier timer. cancelTimer clears the field, so calling it
     * again does nothing.
     */
    public class CallTimer {
        public final VideoChatViewActivity activity = VideoChatViewActivity.this;
        public final int startValue = 0;
        public CountDownTimer timer;

        public void cancelTimer() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        public void startTimer(int second, final int type) {
            timer = new CallTimeoutTimer(this, 1000L * second, 1000, type).start();
        }
    }

    /**
     * Handles the broadcasts registered in registerReceiver. It also runs on the UI thread, so it
     * can touch views and call flag-guarded methods directly.
     */
    private class CallEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "send_gift_fail":
                    ToastUtil.show(VideoChatViewActivity.this, getResources().getString(R.string.gift_error));
                    break;

                // Only marks the recharge page as open; onResume handles the rest when the
                // activity returns.
                case "send_gift_no_money":
                    isRechargePending = true;
                    break;

                case "send_gift_success":
                    GiftItem item = new GiftItem();
                    item.setImgUrl(intent.getStringExtra("path"));
                    item.setName(intent.getStringExtra("presentName"));
                    item.setNum(intent.getIntExtra("presentNumber", 1));
                    pendingGifts.add(item);
                    showNextPresent();
                    break;

                case "heart_beat_fail":
                    if (!isFinishing()) {
                        endCallWithReason(END_REASON_ERROR);
                    }
                    break;

                // Updates the love progress, then adds "silvers" to the balance and takes
                // "coppers" off. A "whetherAffordNextTime" of 0 opens the recharge dialog. Missing
                // number keys read as NaN through optDouble.
                case "heart_beat_success":
                    try {
                        JSONObject result = new JSONObject(intent.getStringExtra("result"));

                        applyLoveProgress(result);

                        VideoManager.getInstance().getHostCommUtils().setTimestamp(System.currentTimeMillis());
                        VideoManager.getInstance().getHostCommUtils().updateBalance(result.optDouble("silvers"));
                        VideoManager.getInstance().getHostCommUtils().updateBalance(-result.optDouble("coppers"));
                        boolean needRecharge = result.optInt("whetherAffordNextTime") == 0;

                        if (needRecharge) {
                            showRechargeDialog();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Before the call connects, this resets the countdown, stops the ringtone, and
                // opens the recharge dialog; the vibrator is stopped only for non-free calls. A
                // connected call ends with END_REASON_NO_MONEY.
                case "heart_beat_no_money":
                    if (!isCallerSide) {
                        if(ringCountdown!=null && ringCountdown.isAlive()) {
                            ringCountdown.resetRingCountdown();
                        }
                        stopMediaPlayer();
                        if(mCallType != CALL_TYPE_FREE) {
                            stopVibrator();
                        }
                        showRechargeDialog();
                    } else {
                        endCallWithReason(END_REASON_NO_MONEY);
                    }
                    break;

                // Ends the call as a cancel, starts the engine release and logs out of the host.
                case "heart_beat_logout":
                    endCall(true);
                    startCleanupThread();
                    VideoManager.getInstance().getHostCommUtils().logout();
                    break;

                // The progress extra defaults to the current progress. The "levelUp" extra is a
                // JSON array, stored in the same "stage|award&stage|award" form as
                // applyLoveProgress uses.
                case "giftSendSuccess":
                    {
                        freeCallProgress.setProgress(intent.getIntExtra("progress", freeCallProgress.getProgress()), 500);
                        if (!intent.hasExtra("levelUp"))
                            return;
                        try {
                            if (!intent.hasExtra("levelUp")) return;

                            String levelUp = intent.getStringExtra("levelUp");

                            JSONArray awards = new JSONArray(levelUp);
                            int size = awards.length();
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < size; i++) {
                                JSONObject award = awards.getJSONObject(i);
                                sb.append(award.optInt("loveStage"));
                                sb.append("|");
                                sb.append(award.optInt("award"));
                                if (i < size - 1) {
                                    sb.append("&");
                                }
                            }
                            VideoManager.getInstance().getPreferences().put("levelUp", sb.toString());
                            showNextLevelUp();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Takes "ccoin" off the balance. Progress is loveprice * 100 / levelUpNeed, clamped to 0..100:
     * 30 of 120 gives 25. A levelUpNeed of 0 gives Infinity, which casts to Integer.MAX_VALUE and
     * clamps to 100; NaN casts to 0.
     */
    public void applyLoveProgress(JSONObject result) {

        try {
            VideoManager.getInstance().getHostCommUtils().updateBalance(-result.optDouble("ccoin"));
            int progress = (int) (result.optDouble("loveprice") * 100 / result.optDouble("levelUpNeed"));
            progress = Math.min(Math.max(progress, 0), 100);
            freeCallProgress.setProgress(progress, 500);
            if (result.optInt("isLevelUp") == 1) {
                // stored as "stage|award&stage|award..."
                JSONArray awards = result.optJSONArray("levelUp");
                if (awards == null || awards.length() == 0) return;
                int size = awards.length();
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < size; i++) {
                    JSONObject item = awards.getJSONObject(i);
                    sb.append(item.optInt("loveStage"));
                    sb.append("|");
                    sb.append(item.optInt("award"));
                    if (i < size - 1) {
                        sb.append("&");
                    }
                }
                VideoManager.getInstance().getPreferences().put("levelUp", sb.toString());
                showNextLevelUp();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the head of the queue only while the layout is hidden. After 5 seconds it hides the
     * layout and calls itself, so three queued gifts take 15 seconds to drain. The image level of
     * the count view is set to the gift count.
     */
    private void showNextPresent() {
        if (pendingGifts.size() > 0 && presentShowLayout.getVisibility() == View.GONE) {
            presentIcon.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            ImageLoaderHolder.getInstance().displayImage(presentIcon, pendingGifts.get(0).getImgUrl());
            TextView presentName = findViewById(R.id.present_tv);
            presentName.setText(getString(R.string.gift_show_name_text, pendingGifts.get(0).getName()));
            ImageView presentNum = findViewById(R.id.present_num);
            presentNum.setImageLevel(pendingGifts.get(0).getNum());

            presentShowLayout.setVisibility(View.VISIBLE);
            pendingGifts.remove(0);
            mHandler.postDelayed(() -> {
                presentShowLayout.setVisibility(View.GONE);
                showNextPresent();
            }, 5000);
        }
    }

    /**
     * Hides the button, sends a {"type":"loveYou"} message to the host with params code 4, and
     * plays the animation once at half speed. The layout hides when that loop ends.
     */
    public void showLoveYou() {
        try {
            loveYouButton.setVisibility(View.INVISIBLE);
            Map<String, Object> params = buildCallParams();
            JSONObject message = new JSONObject();
            message.put("type", "loveYou");
            params.put("message", message.toString());
            VideoManager.getInstance().getHostCommUtils().sendParams(4, params);
            AnimatedGifDrawable drawable = new AnimatedGifDrawable(getResources(), R.mipmap.loveyou_icon);
            loveYouShowImage.setImageDrawable(drawable);
            drawable.setLoopCount(1);
            drawable.setSpeed(0.5F);
            loveYouShowLayout.setVisibility(View.VISIBLE);
            drawable.addAnimationListener(loopNumber -> loveYouShowLayout.setVisibility(View.GONE));
            drawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same queue and 5-second rhythm as showNextPresent. onResume also calls it so words that
     * arrived while paused get shown.
     */
    public void showNextTrueWord() {
        if (pendingTrueWords.size() > 0 && trueWordShowLayout.getVisibility() == View.GONE) {
            trueWordText.setText(pendingTrueWords.get(0));
            trueWordShowLayout.setVisibility(View.VISIBLE);
            pendingTrueWords.remove(0);
            mHandler.postDelayed(() -> {
                trueWordShowLayout.setVisibility(View.GONE);
                showNextTrueWord();
            }, 5000);
        }
    }

    /**
     * Every second before the call connects, it counts up and shows the remaining seconds plus
     * (remaining % 3) dots: count 1 shows 9 with no dots and count 2 shows 8 with two. From count
     * 10 it clears the text and enables refuse again, and the loop ends after count passes 10.
     * Once the call has connected, a UI post pushes count past the limit, so the loop ends after
     * that post runs.
     */
    public class RingCountdownThread extends Thread {
        public int count = 0;

        @Override
        public void run() {
            try {
                while (count <= CONNECT_COUNTDOWN_SECONDS) {
                    Thread.sleep(1000);
                    if (!isCallerSide) {
                        count++;
                        if ((CONNECT_COUNTDOWN_SECONDS - count) > 0) {
                            runOnUiThread(() -> {
                                timeText.setTextSize(DisplayUtils.sp2px(VideoChatViewActivity.this, 4));
                                StringBuffer buffer = new StringBuffer(getString(R.string.conncecting) + (CONNECT_COUNTDOWN_SECONDS - count) + getString(R.string.conncecting2));
                                int num = (CONNECT_COUNTDOWN_SECONDS - count) % 3;
                                for (int i = 0; i < num; i++) {
                                    buffer.append(".");
                                }
                                timeText.setText(buffer.toString());
                            });
                        } else {
                            runOnUiThread(() -> {
                                timeText.setText("");
                                timeText.setTextSize(DisplayUtils.sp2px(VideoChatViewActivity.this, 6));
                                isConnectingVisible = false;
                                callRefuseButton.setSelected(true);
                            });
                        }
                    } else {
                        runOnUiThread(() -> {
                            count = CONNECT_COUNTDOWN_SECONDS + 1;
                            timeText.setText("");
                            timeText.setTextSize(DisplayUtils.sp2px(VideoChatViewActivity.this, 6));
                            isConnectingVisible = false;
                            callRefuseButton.setSelected(true);

                        });
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * A new instance is needed for each countdown, since a Thread can be started only once.
         */
        @Override
        public synchronized void start() {
            count = 0;
            super.start();
        }

        /**
         * Ends the loop by pushing count past the limit, restores the text and the refuse button,
         * and clears the activity's reference.
         */
        public void resetRingCountdown(){
            count = CONNECT_COUNTDOWN_SECONDS + 1;
            timeText.setText("");
            timeText.setTextSize(DisplayUtils.sp2px(VideoChatViewActivity.this, 6));
            isConnectingVisible = false;
            callRefuseButton.setSelected(true);
            ringCountdown = null;
        }
    }

    /**
     * Only the first start takes effect. The count is raised on the UI thread once a second, and
     * when it reaches 15 the call ends with END_REASON_ERROR, about 16 seconds after start if no
     * connection came.
     */
    public class ConnectTimeoutThread extends Thread {
        public boolean started = false;
        public boolean connected = false;
        public int count = 0;

        @Override
        public synchronized void start() {
            if (started) return;
            started = true;
            super.start();
        }

        @Override
        public void run() {
            while (true) {
                try {
                    Thread.sleep(1000);
                    if (connected) {
                        break;
                    }
                    if (count >= 15) {
                        runOnUiThread(() -> {
                            VideoManager.getInstance().addVideoMark(VideoManager.MARK_NO_SIGNAL, "", "");
                            endCallWithReason(END_REASON_ERROR);
                        });
                        break;
                    } else {
                        runOnUiThread(() -> count++);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Runs once. It marks the call as connected, which switches the end paths from decline to
         * duration reporting. It then starts the duration counter, heartbeat and network checks,
         * and sends the connect report: code 9 for call-id calls, timed code 1 otherwise. Local
         * audio and video, muted since setupVideoProfile, are unmuted here, so mRtcEngine must
         * already exist.
         */
        public void onCallConnected() {
            if (!connected) {
                showNextLevelUp();
                connected = true;
                isCallerSide = true;
                mStartTime = System.currentTimeMillis();
                elapsedCounter.startCounting();
                // heartbeat for the running call
                startHeartBeatService();
                networkThread.start();
                if (mCallType == CALL_TYPE_CALL_ID) {
                    callService.sendTextMessage(9, mUserId, callId, 0, logFilePath);
                } else if (mCallType == CALL_TYPE_POLICY) {
                    VideoManager.getInstance().addVideoMark(VideoManager.MARK_SEND_CONNECT, "", "");
                    callService.sendTimedMessage(1, mUserId, callId, policyId, 0, logFilePath);
                } else {
                    VideoManager.getInstance().addVideoMark(VideoManager.MARK_SEND_CONNECT, "", "");
                    callService.sendTimedMessage(1, mUserId, callId, "", 0, logFilePath);
                }
                mRtcEngine.muteLocalAudioStream(false);
                mRtcEngine.muteLocalVideoStream(false);
                if (isFreeCallEnabled) {
                    freeCallLayout.setVisibility(View.VISIBLE);
                    loveYouButton.setVisibility(isLoveYouEnabled ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }


}
