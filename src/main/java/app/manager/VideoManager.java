/*
 * Process-wide singleton that, once init has run with the Application, builds the mark-name table,
 * creates an AppContextHolder for context and preferences, and registers itself with HostComm as
 * the app callback. During a call, addVideoMark turns MARK_* events into ordered key/value marks
 * timed against markStartTime and rewrites them after each change as a JSON array in preferences;
 * reportSavedMarks and getFilteredVideoMark read that stored copy back. It also supplies device
 * and network descriptions, a fixed-size warning dialog, close and warning listener hooks, and
 * entry points into video chat, recharge and the app's first screen. Context and preference access
 * depend on init having run first.
 */
package app.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cysaro.plugin.R;
import com.cysaro.plugin.body.model.login.AutoLoginModel;
import com.cysaro.plugin.body.model.video.OneToOneVideoImpl;
import com.cysaro.plugin.body.ui.video1to1.VideoChatViewActivity;

import app.api.ApiRequest;
import app.core.UserData;
import app.host.comm.AppChatService;
import app.host.comm.AppCallback;
import app.host.comm.HostComm;
import app.host.comm.ParseUtils;
import app.live.model.VideoMarkItem;
import app.prefs.SpPrefs;
import app.util.CommonUtils;
import app.util.DisplayUtils;
import app.util2.DebugLog;

import java.io.File;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * app基础管理  初始化 单例
 */
public final class VideoManager implements AppCallback {
    public static String TAG = "BaseManager";
    /**
     * Each MARK_* value is an index into markNames, so the names added in init must follow these
     * numbers; MARK_DEFAULT and MARK_VER both select index 0, "ver".
     */
    public static final int MARK_DEFAULT = 0;
    public static final int MARK_VER = 0;
    public static final int MARK_CALL = 1;
    public static final int MARK_RECEIVE = 2;
    public static final int MARK_OTHER_RECEIVE = 3;
    public static final int MARK_CANCEL = 4;
    public static final int MARK_REFUSE = 5;
    public static final int MARK_REFUSE_BUSY = 6;
    public static final int MARK_ACCEPT = 7;
    public static final int MARK_SELF_JOIN = 8;
    public static final int MARK_OTHER_JOIN = 9;
    public static final int MARK_FIRST_FRAMES = 10;
    public static final int MARK_NO_STREAMING = 11;
    public static final int MARK_SELF_HANGUP = 12;
    public static final int MARK_NO_RESPONSE = 13;
    public static final int MARK_HEARTBEAT_FAIL = 14;
    public static final int MARK_CONNECTION = 15;
    public static final int MARK_NET_SELF = 16;
    public static final int MARK_NET_OTHER = 17;
    public static final int MARK_NO_SIGNAL = 18;
    public static final int MARK_TRY_JOIN = 19;
    public static final int MARK_ENGINE_NOT_INIT = 20;
    public static final int MARK_WARNING_OR_BAN = 21;
    public static final int MARK_SEND_CONNECT = 22;
    public static final int MARK_LEAVE_CHANNEL = 23;
    public static final int MARK_ENGINE_INIT = 24;
    public static final int MARK_HEARTBEAT_SUCCESS = 25;
    public static final int MARK_ENGINE_INIT_FAIL = 26;
    public static final int MARK_INVITE_FAIL = 27;
    public static final int MARK_ENGINE_CALLBACK_ERROR = 28;
    public static final int MARK_ENGINE_CALLBACK_WARNING = 29;
    public static final int MARK_SEND_HEARTBEAT = 30;


    /**
     * Built once at class initialization from the external storage root, an agora folder and a
     * trailing separator.
     */
    public static final String AGORA_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "agora" + File.separator;
    public static String appPath = "";
    /**
     * getNetworkCode returns these codes as literals and getNetworkType maps them to labels; 0
     * means no usable network.
     */
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_MOBILE = 5;
    /**
     * Set by init: true when the hosting application's package name differs from this plugin's own
     * application id.
     */
    public boolean isThirdParty;
    /**
     * 管理
     */
    public AppContextHolder managerHolder;
    /**
     * 视频打点记录的存储key
     */
    public final String videoMarkKey = "video_mark";


    public static boolean isInit;

    public OnCloseListener closeListener;


    /**
     * 信令收发时间戳
     */
    public long markStartTime;

    public String ringtone = "ring0.mp3";


    public WarningListener warningListener;


    /**
     * Filled once by init; addVideoMark reads it by MARK_* index, so marks cannot be recorded
     * before init.
     */
    public List<String> markNames = new ArrayList<>();
    /**
     * In-memory marks in insertion order; addVideoMark edits it under the instance lock and
     * saveVideoMarks persists it after each edit.
     */
    public List<VideoMarkItem> videoMarks = new ArrayList<>();

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void clearCloseListener() {
        this.closeListener = null;
    }

    /**
     * Resets both copies: saveVideoMarks writes nothing for an empty list, so the stored value is
     * overwritten here with an empty string, and markStartTime returns to 0 until a call or
     * receive mark sets it again.
     */
    public void clearVideoMarks() {
        markStartTime = 0;
        this.videoMarks.clear();
        getPreferences().put(videoMarkKey, "");
    }

    public void clearWarningListener() {
        warningListener = null;
    }

    public Method reflectMethod;

    /**
     * Appends a comma after each ABI, e.g. "arm64-v8a,armeabi-v7a,"; before Lollipop only the
     * primary and secondary CPU ABI are listed.
     */
    public String getAbis() {
        String[] abis;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            abis = Build.SUPPORTED_ABIS;
        } else {
            abis = new String[2];
            abis[0] = Build.CPU_ABI;
            abis[1] = Build.CPU_ABI2;
        }
        StringBuilder abi = new StringBuilder();
        for (String item : abis) {
            abi.append(item).append(',');
        }
        return abi.toString();
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialization runs once, so getInstance returns the same object on every call.
     */
    private static class InstanceHolder {
        public static VideoManager mInstance = new VideoManager();
    }

    public static VideoManager getInstance() {
        return InstanceHolder.mInstance;
    }

    /**
     * Hashes the bytes with MD5 and renders the 16-byte digest through toHex as 32 lowercase hex
     * characters.
     */
    private String md5(byte[] text) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(text);
        return toHex(md.digest());
    }


    public HostComm hostCommUtils;

    /**
     * Looks up HostComm.getInstance on the first call and reuses the cached reference afterwards.
     */
    public HostComm getHostCommUtils() {
        if (hostCommUtils != null) {
            return hostCommUtils;
        }

        hostCommUtils = HostComm.getInstance();
        DebugLog.e("mxq", "BaseManager getHostCommUtils: " + hostCommUtils);
        return hostCommUtils;
    }

    /**
     * Writes each byte as two lowercase hex digits: 0x0A masks to 10, Integer.toString gives "a",
     * padded to "0a". The 0xFF mask keeps negative bytes in 0..255, so byte -1 becomes "ff". Null
     * input returns null.
     */
    private String toHex(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder r = new StringBuilder(data.length * 2);
        for (byte b : data) {
            int i = (b & 0xFF);
            String s = Integer.toString(i, 16);
            if (s.length() == 1) {
                s = "0" + s;
            }
            r.append(s);
        }
        return r.toString();
    }

    /**
     * Stores each mark as a one-key object in list order, e.g.
     * [{"anchorId":"a1"},{"callId":"c9"},{"call":"..."}]; an empty list writes nothing, leaving
     * any earlier stored array in place.
     */
    private void saveVideoMarks() {
        JSONArray val = new JSONArray();
        try {
            JSONObject item;
            for (VideoMarkItem videoMark : videoMarks) {
                item = new JSONObject();
                item.put(videoMark.getKey(), videoMark.getValue());
                val.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (val.length() > 0) {
            getPreferences().put(videoMarkKey, val.toString());
        }
    }

    /**
     * Returns the TelephonyManager device id, or an empty string when the context or service is
     * missing, the id is empty, or the call throws, such as a SecurityException without the
     * phone-state permission.
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        String imei = null;
        try {
            if (context != null) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    imei = telephonyManager.getDeviceId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (CommonUtils.isEmpty(imei)) {
            imei = "";
        }
        DebugLog.e(TAG, "IMEI === " + imei);
        return imei;
    }

    /**
     * 获取imsi
     *
     * @param context
     * @return IMSI码
     */
    @SuppressLint("MissingPermission")
    public static String getImsi(Context context) {
        // Same fallback as getImei: any failure or empty value yields an empty string rather than
        // null.
        String imsi = null;
        try {
            if (context != null) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    imsi = telephonyManager.getSubscriberId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CommonUtils.isEmpty(imsi)) {
            imsi = "";
        }
        DebugLog.e(TAG, "IMSI === " + imsi);
        return imsi;
    }

    /**
     * Returns 0 with no connectivity service or no available active network; otherwise 1 for Wi-Fi
     * connected or connecting, else a class from the telephony type. Example: Wi-Fi disconnected
     * and type LTE gives 4; unknown or newer types fall to 5.
     */
    public static int getNetworkCode(Context context) {

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        //获取不到网络服务直接返回0
        if (manager == null) {
            return 0;
        }
        int netCode = 0;
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isAvailable()) {

            NetworkInfo wifiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (wifiNetworkInfo != null) {
                NetworkInfo.State state = wifiNetworkInfo.getState();
                if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    netCode = 1;
                }
            }
            // The radio type is checked only when Wi-Fi did not match, so a device on both Wi-Fi
            // and cellular reports 1.
            if (netCode == 0) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                int networkType = telephonyManager.getNetworkType();
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netCode = 2;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        netCode = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netCode = 4;
                        break;
                    default:
                        netCode = 5;
                        break;
                }

            }
        }

        return netCode;
    }

    /**
     * Runs once: a non-null managerHolder marks a finished init, so a second call returns before
     * adding the mark names again.
     */
    public void init(@NonNull Application context) {
        if (managerHolder != null) {
            return;
        }

        // Positions here are the MARK_* values, 0 "ver" through 30 "send_heartbeat"; names ending
        // in an underscore get an id appended by addVideoMark, and inserting or reordering an
        // entry shifts every mark after it.
        markNames.add("ver");
        markNames.add("call");
        markNames.add("receive");
        markNames.add("other_receive");
        markNames.add("cancel");
        markNames.add("refuse");
        markNames.add("refuse_busy");
        markNames.add("accept");
        markNames.add("self_join_");
        markNames.add("other_join");
        markNames.add("first_frames");
        markNames.add("no_streaming_");
        markNames.add("self_hangup");
        markNames.add("60s_no_response");
        markNames.add("heartbeat_fail_");
        markNames.add("connection_");
        markNames.add("net_self_");
        markNames.add("net_other_");
        markNames.add("no_signal");
        markNames.add("try_join_channel");
        markNames.add("engine_not_init");
        markNames.add("warning_or_ban");
        markNames.add("send_connect");
        markNames.add("leave_channel_");
        markNames.add("engine_init");
        markNames.add("heartbeat_success");
        markNames.add("engine_init_fail_");
        markNames.add("invite_fail");

        markNames.add("engine_callback_error_");
        markNames.add("engine_callback_warning_");
        markNames.add("send_heartbeat");

        isThirdParty = !context.getApplicationInfo().packageName.equals("com.cysaro.plugin");
        // getContext and getPreferences read this holder, so they work only once this line has
        // run.
        managerHolder = new AppContextHolder(context);

        // HostComm is initialized with the server address, version and file returned by its own
        // getters, then given the host delegate and context, and this manager is registered
        // through setAppCallback.
        HostComm.getInstance().init(context, HostComm.getInstance().getServerIp(), HostComm.getInstance().getServerVer(), HostComm.getInstance().getServerFile());
        // The app is the plugin's host: HostComm forwards to it.
        HostComm.getInstance().setHostDelegate(new AppChatService());
        HostComm.getInstance().onAttachContext(context);
        VideoManager.getInstance().getHostCommUtils().setAppCallback(this);

        // Clears any pending token, then passes a fixed server host, version and name to
        // configureServer.
        HostComm.getInstance().setPendingToken("");
        getHostCommUtils().configureServer("live-server.example", "1.2", "yuehui");
    }

    /**
     * A screen that needs the plugin session found none: signs the host user in to the live
     * platform (AutoLoginModel stores the session) and goes back through the app's first screen.
     */
    public void jumpToWelcome(Activity activity) {
        // Only a logged-in host user is signed in again with the stored token; a null launch
        // intent starts nothing, but the activity is finished either way.
        if (UserData.isLoggedIn()) {
            new AutoLoginModel(null).login(UserData.getInstance().getToken());
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            activity.startActivity(intent);
        }
        activity.finish();
    }

    /**
     * Calls the user described by info (user_id, nickname, head_url, rc_id) in the given room.
     */
    public void startVideoChat(Activity activity, String roomId, JSONObject info) {
        // optString yields an empty string for a missing key, so an incomplete info object still
        // launches the screen with blank fields; the call type is fixed at CALL_TYPE_FREE.
        VideoChatViewActivity.launch(activity, info.optString("user_id"), info.optString("nickname"), info.optString("head_url"),
                roomId, VideoChatViewActivity.CALL_TYPE_FREE, info.optString("rc_id"), UserData.getInstance().getCity());
    }

    public void openRechargePage(Activity activity, int requestCode) {
        getHostCommUtils().attachActivityWithCode(activity, requestCode);
    }

    /**
     * Reports a call left in preferences only when more than two entries are stored, anchorId
     * comes first and callId second (the layout an engine-init mark creates) and both ids are
     * non-empty. Text containing the quoted string "call" sends a timed message of type 2,
     * otherwise a text message of type 10; JSON errors are swallowed.
     */
    public void reportSavedMarks() {
        try {
            String marks = getPreferences().getString(videoMarkKey, "");
            if (CommonUtils.isEmpty(marks)) {
                return;
            }
            JSONArray val = new JSONArray(marks);
            if (val.length() <= 2) {
                return;
            }
            if (!val.getJSONObject(0).has("anchorId") || !val.getJSONObject(1).has("callId")) {
                return;
            }
            String anchorId = val.getJSONObject(0).optString("anchorId");
            String callId = val.getJSONObject(1).optString("callId");
            if (CommonUtils.isEmpty(anchorId) || CommonUtils.isEmpty(callId)) {
                return;
            }

            if (marks.contains("\"call\"")) {
                new OneToOneVideoImpl(null).sendTimedMessage(2, anchorId, callId, "", 0L, "");
            } else {
                new OneToOneVideoImpl(null).sendTextMessage(10, anchorId, callId, 0L, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public Context getContext() {

        return managerHolder.getContext();
    }

    /**
     * Returns null instead of throwing when managerHolder is not set up yet.
     */
    public SpPrefs getPreferences() {
        try {
            return managerHolder.getStorage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public VideoManager() {
    }


    public void notifyClose() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }


    public void setWarningListener(WarningListener warningListener) {
        this.warningListener = warningListener;
    }

    public String getRingtone() {
        return ringtone;
    }

    public boolean isThirdPartyApp() {
        return isThirdParty;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }


    /**
     * Synchronized so concurrent calls cannot interleave list edits; each call ends by persisting
     * the whole list. Call and receive marks set markStartTime, and most others store milliseconds
     * elapsed since it.
     */
    public synchronized void addVideoMark(int mark, String curId, String targetId) {
        Log.e("jdoe", "come here to add video mark");
        long current = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        switch (mark) {
            // Starts the call's timing: markStartTime becomes now and the value is that moment
            // formatted as a date-time string.
            case MARK_CALL:
            case MARK_RECEIVE:
                markStartTime = current;
                String val = format.format(new Date(markStartTime));
                videoMarks.add(new VideoMarkItem(markNames.get(mark), val));
                break;
            case MARK_NO_STREAMING:
            case MARK_CONNECTION:
            case MARK_HEARTBEAT_FAIL:
            case MARK_SELF_JOIN:
            case MARK_OTHER_JOIN:
            case MARK_LEAVE_CHANNEL:
            case MARK_ENGINE_CALLBACK_ERROR:
            case MARK_ENGINE_CALLBACK_WARNING:
                String markInfo = markNames.get(mark);
                // Connection marks split on curId: "0" gives key "connection_success", another
                // code such as "3" gives "connection_fail_3"; the rest append curId directly, e.g.
                // "self_join_42". Values are elapsed ms: start 1000, now 4500 gives "3500".
                if (MARK_CONNECTION == mark) {
                    if (TextUtils.equals(curId, "0")) {
                        videoMarks.add(new VideoMarkItem(markInfo + "success", (current - markStartTime) + ""));
                    } else {
                        videoMarks.add(new VideoMarkItem(markInfo + "fail_" + curId, (current - markStartTime) + ""));
                    }
                } else {
                    videoMarks.add(new VideoMarkItem(markInfo + curId, (current - markStartTime) + ""));
                }

                break;
            case MARK_OTHER_RECEIVE:
            case MARK_REFUSE:
            case MARK_REFUSE_BUSY:
            case MARK_ACCEPT:
                // A non-empty curId records a mismatch, e.g. accept with curId "u1" and targetId
                // "u2" gives key "accept_not_match_u1_u2"; otherwise the plain name is used.
                if (!CommonUtils.isEmpty(curId)) {
                    videoMarks.add(new VideoMarkItem("" + markNames.get(mark) + "_not_match_"
                            + curId + "_" + targetId, (current - markStartTime) + ""));
                } else {
                    videoMarks.add(new VideoMarkItem(markNames.get(mark), (current - markStartTime) + ""));
                }
                break;
            // Net-quality marks are counters keyed by name plus curId, e.g. "net_self_2": the
            // first occurrence stores "1", and a repeat replaces the last entry with that key by
            // one holding the count plus one at the same position, keeping list order.
            case MARK_NET_SELF:
            case MARK_NET_OTHER:
                String val1 = markNames.get(mark) + curId;
                int len1 = videoMarks.size();
                int index = -1;

                for (int i = 0; i < len1; i++) {
                    if (videoMarks.get(i).getKey().equals(val1)) {
                        index = i;
                    }
                }
                if (index < 0) {
                    videoMarks.add(new VideoMarkItem(val1, "1"));
                } else {
                    VideoMarkItem item = videoMarks.get(index);
                    videoMarks.remove(index);
                    VideoMarkItem newItem = new VideoMarkItem();
                    newItem.setKey(val1);
                    int value = ParseUtils.parseIntOrDefault(item.getValue(), 0) + 1;
                    newItem.setValue(value + "");
                    Log.e("jdoe", "add net mark (" + val1 + "," + value + ")");
                    videoMarks.add(index, newItem);
                }

                break;
            // Engine init or init failure starts a fresh record: earlier marks are dropped and the
            // list begins with anchorId (targetId) and callId (curId), the two leading entries
            // reportSavedMarks checks, then the name plus curId with the formatted current time.
            case MARK_ENGINE_INIT:
            case MARK_ENGINE_INIT_FAIL:
                if (!videoMarks.isEmpty()) {
                    videoMarks.clear();
                }
                videoMarks.add(new VideoMarkItem("anchorId", targetId));
                videoMarks.add(new VideoMarkItem("callId", curId));
                videoMarks.add(new VideoMarkItem(markNames.get(mark) + curId, format.format(new Date(current))));
                break;
            // Remaining marks use their plain name; with markStartTime at 0, e.g. right after
            // clearVideoMarks, the value is the full epoch milliseconds.
            default:
                videoMarks.add(new VideoMarkItem(markNames.get(mark), (System.currentTimeMillis() - markStartTime) + ""));
                break;
        }
        saveVideoMarks();
    }

    /**
     * Returns the stored marks without the anchorId and callId entries, or an empty string when
     * two or fewer entries are stored, nothing remains, or the stored text is empty or not valid
     * JSON.
     */
    public String getFilteredVideoMark() {
        try {
            String marks = getPreferences().getString(videoMarkKey, "");
            JSONArray val = new JSONArray(marks);
            JSONArray toReport = new JSONArray();
            int length = val.length();
            if (length <= 2) {
                return "";
            }

            // the anchorId and callId entries are not reported
            for (int i = 0; i < length; i++) {
                // Matching is on each object's whole JSON text, so an entry whose key or value
                // contains either word is also left out.
                if (!val.getJSONObject(i).toString().contains("anchorId") && !val.getJSONObject(i).toString().contains("callId")) {
                    toReport.put(val.getJSONObject(i));
                }
            }
            if (toReport.length() > 0) {
                marks = toReport.toString();
            } else {
                marks = "";
            }
            return marks;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable t) {

        }
        return "";
    }

    /**
     * The dialog ignores outside touches; its button dismisses it and calls warningListener
     * without a null check, so a listener must be set before the dialog is shown.
     */
    public void showBanDialog(final Context context, String msg) {

        AlertDialog builder = new AlertDialog.Builder(context).create();
        builder.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_warning_ban, null);
        TextView tv = (TextView) view.findViewById(R.id.dialog_warning_content);
        tv.setText(msg);
        view.findViewById(R.id.dialog_warning_btn).setOnClickListener(v -> {
            builder.dismiss();
            warningListener.onWarningConfirmed();
        });

        // Size is fixed at 305 by 230 dp, converted to pixels for this context's density.
        WindowManager.LayoutParams params = builder.getWindow().getAttributes();
        params.width = DisplayUtils.dp2px(context, 305);
        params.height = DisplayUtils.dp2px(context, 230);
        builder.getWindow().setAttributes(params);

        // The custom view is installed after show, because AlertDialog sets up its own content
        // when first shown and would replace a view set earlier.
        builder.show();
        builder.getWindow().setContentView(view);

        builder.getWindow().setGravity(Gravity.CENTER);


    }


    /**
     * Labels the getNetworkCode result: 0 gets the no-network label, 1 to 4 their type names, and
     * 5 or any unexpected code the mobile-data label.
     */
    public String getNetworkType(Context context) {
        switch (getNetworkCode(context)) {
            case 0:
                return "无网络";
            case NETWORK_WIFI:
                return "WIFI";
            case NETWORK_2G:
                return "2G";
            case NETWORK_3G:
                return "3G";
            case NETWORK_4G:
                return "4G";
            case NETWORK_MOBILE:
                return "手机流量";
            default:
                return "手机流量";
        }
    }

    /**
     * These host callbacks need no action here.
     */
    @Override
    public void onApplicationCreate(Application app) {

    }

    @Override
    public void onIntent(Intent intent) {

    }

    @Override
    public void onApiRequest(ApiRequest apiRequest) {

    }

    /**
     * Forwards the auth event as a text message of type 8 carrying the call id and url.
     */
    @Override
    public void onAuthEvent(String callId, String url) {
        new OneToOneVideoImpl(null).sendTextMessage(8, callId, url, 0L, "");
    }

    @Override
    public void onAuthError(String mes) {

    }

    public void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    /**
     * Only one close listener is held at a time; notifyClose calls it when set.
     */
    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Receives the outcome of showBanDialog; only onWarningConfirmed is called in this class.
     */
    public interface WarningListener {
        void onWarningConfirmed();

        void onWarningDismissed();
    }

}
