/*
 * Process-wide singleton that routes host features to a ChatService delegate and an AppCallback,
 * and holds shared state such as server settings, storage paths, balance and user data. Nearly
 * every method checks its target for null and then forwards, so calls made before setHostDelegate
 * or setAppCallback do nothing or return a default such as "", false, 0 or null. init must run
 * once with the Application before getPrefs or the image loader are used; it sets up preferences,
 * server config, the HTTP manager, storage paths and image loading, in that order. The static
 * handlers list and the broadcast methods send messages to every registered Handler.
 */
package app.host.comm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cysaro.host.utils.entity.HotBean;
import com.cysaro.host.utils.entity.UserMode;
import com.squareup.okhttp.OkHttpClient;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import app.api.ApiRequest;
import app.manager.AppContextHolder;
import app.prefs.SpPrefs;
import app.util.CallEndCallback;
import app.util.CommonUtils;
import app.util2.Prefs;
import app.http.request.ByteArrayResultParser;
import app.http.request.HttpManager;
import app.http.request.StringResultParser;
import net.rentarex.HttpRequestHolder;
import net.misarex.OkHttpRequestSender;
import image.fresco.ImageConfig;
import image.fresco.ImageLoaderHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * 通信管理类，负责主机相关的所有功能的代理接通和分配
 */
public class HostComm {

    public static final int COMM_TYPE_START = 0;
    public static final int COMM_TYPE_END = 1;

    public static final int CHANNEL_TYPE_AUDIO = 1;
    public static final int CHANNEL_TYPE_LIVE = 0;
    public static final int CHANNEL_TYPE_3D = 2;
    public static final int CHANNEL_TYPE_MULTI = 3;
    public static final int CHANNEL_TYPE_EXTENDED = 4;

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILURE = 1;
    public static final int CODE_ERROR = -1;
    public static final String TAG = "HostCommUtils";

    /**
     * PREF_NETCONFIG with KEY_SRV_IP and KEY_SRV_FILE is where configureServer persists the server
     * address and file value.
     */
    public static final String PREF_NETCONFIG = "netconfig";
    public static final String KEY_SRV_IP = "srv_ip";
    public static final String KEY_SRV_FILE = "srv_file";
    public static final String KEY_SRV_VER = "srv_ver";
    public static final String DEFAULT_VERSION = "1.0";

    /**
     * Shared by all three broadcast methods; each Handler here gets its own Message for every
     * broadcast, in list order. Being static, it is independent of the singleton's delegate.
     */
    public static ArrayList<Handler> handlers = new ArrayList<>();

    /**
     * Resolves a string resource through the delegate, or returns "" when no delegate is set.
     */
    public String getString(int resId) {
        if (mDelegate != null) {
            return mDelegate.getString(resId);
        }
        return "";
    }

    public static final String SEND_GIFT_FAIL = "send_gift_fail";
    public static final String SEND_GIFT_SUCCESS = "send_gift_success";
    public static final String SEND_GIFT_NO_MONEY = "send_gift_no_money";

    /**
     * Created eagerly when the class loads; getInstance returns this one object, so the fields
     * below act as global state.
     */
    public static final HostComm s_this = new HostComm();
    /**
     * Target of most forwarding methods; while it is null, those methods fall back to their
     * defaults.
     */
    public ChatService mDelegate;
    /**
     * Set only by init, and its being non-null is what makes any later init call return early.
     */
    public  Context mContext = null;
    /**
     * Starts true; clearReady and notifyAppReady toggle it and isReady only reports it.
     */
    public boolean ready = true;
    public UserInfo mUserInfo;
    public UserMode mUserMode;
    /**
     * After init, sdcardRoot ends with a path separator and avatarPhotoPath is sdcardRoot plus
     * avatar/; before init both are empty.
     */
    public String sdcardRoot = "";
    public String avatarPhotoPath = "";
    /**
     * Set by configureServer, which may take it from stored preferences instead of from its
     * argument.
     */
    public String imageServerIP = "";
    public String serverVersion = "";

    /**
     * Token text stored by setPendingToken and returned by getPendingToken; nothing else in this
     * class reads it.
     */
    public String mText = "";
    /**
     * Becomes true on setAppCallback even when null is passed, and nothing in this class sets it
     * back to false.
     */
    public boolean bSet = false;

    public String serverFileSrv = "";

    /**
     * Last balance read by getBalance; isCoinChanged compares the delegate's current balance
     * against it.
     */
    public double shownBalance;

    /**
     * Flag read by isRoomActive and written by setRegisterMessageType; the
     * registerMessageType(Class) method shares its name but does not touch it.
     */
    public boolean registerMessageType = false;

    public long timestamp = 0;

    /**
     * Assigned in init; getImageLoader returns null before that.
     */
    public ImageLoaderHolder imageLoader;

    /**
     * Created in init from the Application; getPrefs dereferences it.
     */
    public AppContextHolder engine;

    /**
     * Single listener for dispatchRongMessage; each setMessageListener call replaces the previous
     * one.
     */
    public MessageListener messageListener;

    public AppCallback mAppCallback;

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public interface MessageListener {
        boolean onMessage(io.rong.imlib.model.Message message);
    }

    public static HostComm getInstance() {
        return s_this;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isReady() {
        return ready;
    }

    public void notifyAppReady() {
        ready = true;
    }

    public void clearReady() {
        ready = false;
    }

    public ImageLoaderHolder getImageLoader() {
        return imageLoader;
    }

    public Context getContext() {
        return mContext;
    }

    public void setHostDelegate(ChatService service) {
        mDelegate = service;
    }

    public void setAppCallback(AppCallback mAppCallback) {
        this.mAppCallback = mAppCallback;
        // Marks registration whether or not mAppCallback is null.
        bSet = true;
    }

    /**
     * Only passes the context to the delegate; mContext is set solely by init.
     */
    public void onAttachContext(Context context) {
        if (mDelegate != null) {
            mDelegate.initContext(context);
        }
    }

    public void setUserMode(UserMode userMode) {
        this.mUserMode = userMode;
    }

    public UserMode getUserMode() {
        return mUserMode;
    }

    public void setUserInfo(UserInfo info) {
        mUserInfo = info;
    }

    public String getCacheDir() {
        return sdcardRoot;
    }

    public String getAvatarDir() {
        return avatarPhotoPath;
    }

    /**
     * type and time go to the delegate's setTimestamp unchanged; this class's own timestamp field
     * is not updated.
     */
    public void notifyProgress(int type, long time) {
        if (mDelegate != null) {
            mDelegate.setTimestamp(type, time);
        }
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public String getNickname() {
        if (mDelegate != null) {
            return mDelegate.getCurrentUserName();
        }
        return "";
    }

    public void onCreateHost(android.os.Bundle savedInstanceState) {
        if (mDelegate != null) {
            mDelegate.restoreState(savedInstanceState);
        }
    }

    public void onSaveHost(android.os.Bundle outState) {
        if (mDelegate != null) {
            mDelegate.saveState(outState);
        }
    }

    /**
     * Reports the delegate's logged-in state, or false without a delegate.
     */
    public boolean isForeground() {
        if (null != mDelegate) {
            return mDelegate.isLoggedIn();
        }

        return false;
    }

    public boolean isConnected() {
        if (null != mDelegate) {
            return mDelegate.isConnected();
        }
        return false;
    }

    /**
     * With a delegate the mapping is entirely its own. Without one, 2 maps to itself and every
     * other code to 1, so resolveCode(0) and resolveCode(-1) both return 1.
     */
    public int resolveCode(int code) {
        if (null != mDelegate) {
            return mDelegate.getCodeFor(code);
        }

        switch (code) {
            case 2:
                return 2;
            default:
                return 1;
        }
    }

    public double getBalance() {
        if (null != mDelegate) {
            // Caching this read is what isCoinChanged compares against; without a delegate 0.0 is
            // returned and shownBalance keeps its old value.
            shownBalance = mDelegate.getBalance();
            return shownBalance;
        }
        return 0.0;
    }

    /**
     * True when the host's balance differs from the one last read through getBalance.
     */
    public boolean isCoinChanged() {
        // Exact double comparison: 10.0 read earlier and 10.0 now count as unchanged, while any
        // difference, however small, counts as changed. No delegate means false.
        return null != mDelegate && mDelegate.getBalance() != shownBalance;
    }

    /**
     * Writes through to the delegate only; shownBalance keeps the last value read, so
     * isCoinChanged can report a change until getBalance is called again.
     */
    public void updateBalance(double money) {
        if (null != mDelegate) {
            mDelegate.setBalance(money);
        }
    }

    public void openPage(String type, int operation, android.os.Handler h, android.app.Activity activity) {
        if (null != mDelegate) {
            mDelegate.showDialog(type, operation, h, activity);
        }
    }

    public void dispatchRongMessage(io.rong.imlib.model.Message message) {
        if (null != messageListener) {
            // The listener's boolean result is discarded, and with no listener set the message is
            // dropped.
            messageListener.onMessage(message);
        }
    }

    public void sendCode(int code) {
        if (null != mDelegate) {
            mDelegate.setStatus(code);
        }
    }

    /**
     * args reach the delegate as an array, empty when no strings are given.
     */
    public void onEvent(int code, String... args) {
        if (null != mDelegate) {
            mDelegate.onEvent(code, args);
        }
    }

    public void setOperationCallback(RongIMClient.OperationCallback callback) {
        if (null != mDelegate) {
            mDelegate.setOperationCallback(callback);
        }
    }

    public void bindHandler(Handler h) {
        if (null != mDelegate) {
            mDelegate.attachHandler(h);
        }
    }

    public void attachActivity(Activity act) {
        if (null != mDelegate) {
            mDelegate.attachActivity(act);
        }
    }

    public void attachActivityWithCode(Activity act, int requestCode) {
        if (null != mDelegate) {
            mDelegate.attachActivityWithCode(act, requestCode);
        }
    }

    public void attachActivityWithState(Activity act, Bundle arg1) {
        if (null != mDelegate) {
            mDelegate.attachActivityWithState(act, arg1);
        }
    }

    public void handleApplication(Application app) {
        // Forwarded only after setAppCallback supplied a non-null callback; otherwise the
        // application is not passed anywhere.
        if (null != mAppCallback) {
            mAppCallback.onApplicationCreate(app);
        }
    }

    public void handleIntent(Intent data) {
        if (null != mAppCallback) {
            mAppCallback.onIntent(data);
        }
    }

    public void onExtraBundle(Bundle extras) {
    }

    public void logout() {
        if (null != mDelegate) {
            mDelegate.clearAll();
        }
    }

    /**
     * Calls the delegate's release, the same step onDestroyHost performs.
     */
    public void onLaunch() {
        if (null != mDelegate) {
            mDelegate.release();
        }
    }

    public void onResumeHost() {
        if (null != mDelegate) {
            mDelegate.refresh();
        }
    }

    public void onStopHost() {
        if (null != mDelegate) {
            mDelegate.reset();
        }
    }

    public void onDestroyHost() {
        if (null != mDelegate) {
            mDelegate.release();
        }
    }

    /**
     * A fresh Message is obtained per Handler because one Message instance can be queued only
     * once; an empty handlers list sends nothing.
     */
    public static void broadcastCode(int code) {
        for (Handler handler : handlers) {
            Message message = Message.obtain();
            message.what = code;
            handler.sendMessage(message);
        }
    }

    /**
     * Same fan-out with obj attached; every Handler receives the same obj reference.
     */
    public static void broadcastObject(int code, Object obj) {
        for (Handler handler : handlers) {
            Message message = Message.obtain();
            message.what = code;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }

    /**
     * one and two become arg1 and arg2 of each Message.
     */
    public static void broadcastMessage(int code, int one, int two, Object obj) {
        for (Handler handler : handlers) {
            Message message = Message.obtain();
            message.what = code;
            message.arg1 = one;
            message.arg2 = two;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }

    /**
     * Runs once per process: once mContext is set, any later call returns at once, even with
     * different server arguments. context must be an Application, since it is cast to one below.
     */
    public void init(Context context, String serverIp, String serviceVer, String serverFile) {
        if (null != mContext) {
            return;
        }

        mContext = context;
        // Prefs must be initialised before configureServer, which reads and writes through it.
        Prefs.init(context);
        configureServer(serverIp, serviceVer, serverFile);

        engine = new AppContextHolder((Application) context);

        // The HTTP manager is set up before the image loader because the loader's OkHttpClient is
        // taken from this manager's engine tag.
        HttpManager.getInstance()
                .init(new HttpRequestHolder.RequestHolderBuilder()
                        .setClient(new OkHttpRequestSender())
                        .addInterceptor("ResultJsonString", new StringResultParser())
                        .addInterceptor("ResultByteArray", new ByteArrayResultParser())
                        .create());

        // If neither external directory is available, the root is "" and sdcardRoot becomes just
        // File.separator, with avatarPhotoPath under it.
        sdcardRoot = String.format("%s", resolveStorageRoot((Application) context) + File.separator);
        avatarPhotoPath = sdcardRoot + "avatar/";

        imageLoader = ImageLoaderHolder.getInstance();
        // The cache directory is avatarPhotoPath, the same folder downloadImage writes into, and
        // images are fetched through ImageDownloader.
        imageLoader.init(engine.getContext(), new ImageConfig.ImageConfigBuilder()
                .setOkHttpClient((OkHttpClient) HttpManager.getInstance().getEngine().getTag())
                .setFileDir(sdcardRoot)
                .setCacheDir(avatarPhotoPath)
                .setDownloader(url -> ImageDownloader.getInstance().downloadImage(url))
                .create());
    }

    /**
     * Returns the parent of the app's external files directory, else the parent of its external
     * cache directory, else "" when both are unavailable.
     */
    private String resolveStorageRoot(Application app) {
        File dir = app.getExternalFilesDir(null);
        if (dir != null) {
            return dir.getParent();
        }

        File cache = app.getExternalCacheDir();
        if (cache != null) {
            return cache.getParent();
        }

        return "";
    }

    // 设置服务器地址
    public void configureServer(String ip, String srvVer, String file) {
        // 读取存储的信息
        String ipStr = Prefs.getString(PREF_NETCONFIG, KEY_SRV_IP, "");
        // A stored address wins over the argument only while the field is still empty, as on the
        // first call in a process: stored "a" with argument "b" sets the field to "a". Later calls
        // take the argument.
        if (!CommonUtils.isEmpty(ipStr) && CommonUtils.isEmpty(this.imageServerIP)) {
            this.imageServerIP = ipStr;
        } else {
            // An argument equal to the stored address returns here without touching serverVersion
            // or serverFileSrv, so they keep earlier values, which stay empty if no earlier call
            // got past this point.
            if (ipStr.equals(ip)) {
                return;
            }

            this.imageServerIP = ip;
        }
        this.serverVersion = srvVer;
        // The chosen address is written back, so the first call of the next process adopts it.
        Prefs.putString(PREF_NETCONFIG, KEY_SRV_IP, this.imageServerIP);

        this.serverFileSrv = file;
        Prefs.putString(PREF_NETCONFIG, KEY_SRV_FILE, this.serverFileSrv);
    }

    /**
     * The delegate's token, or "" without a delegate.
     */
    public String getToken() {
        if (null != mDelegate) {
            return mDelegate.getToken();
        }

        return "";
    }

    public boolean isCallbackRegistered() {
        return bSet;
    }

    public String getPendingToken() {
        return mText;
    }

    public void sendTextMessage(String who, TextMessage msg, String filename, String key) {
        if (null != mDelegate) {
            mDelegate.sendTextMessage(who, msg, filename, key);
        }
    }

    public void sendParams(int type, Map<String, Object> values) {
        if (null != mDelegate) {
            mDelegate.sendCustomData(type, values);
        }
    }

    public void sendContent(MessageContent msg) {
        if (null != mDelegate) {
            mDelegate.sendMessage(msg);
        }
    }

    public void unbindHandler(Handler h) {
        if (null != mDelegate) {
            mDelegate.detachHandler(h);
        }
    }

    public void handleHotBean(HotBean bean) {
        if (null != mDelegate) {
            mDelegate.applyHotBean(bean);
        }
    }

    /**
     * Needs init to have run, since engine is only assigned there.
     */
    public SpPrefs getPrefs() {
        return engine.getStorage();
    }

    /**
     * Session string from the current UserMode via getSs, or "" when no UserMode is set.
     */
    public String getSession() {
        if (null != mUserMode) {
            return mUserMode.getSs();
        }

        return "";
    }

    public void joinChatRoom(String roomId, int type, RongIMClient.OperationCallback go) {
        if (null != mDelegate) {
            mDelegate.joinChatRoom(roomId, type, go);
        }
    }

    public void registerMessageType(Class<? extends MessageContent> clazz) {
        if (null != mDelegate) {
            mDelegate.registerMessageType(clazz);
        }
    }

    public void setRegisterMessageType(boolean registerMessageType) {
        this.registerMessageType = registerMessageType;
    }

    public void setPendingToken(String etAccessToken) {
        this.mText = etAccessToken;
    }

    /**
     * Returns null rather than a default callback when no delegate is set, so callers must check.
     */
    public CallEndCallback getCallEndCallback() {
        if (null != mDelegate) {
            return mDelegate.getCallEndCallback();
        }

        return null;
    }

    public String getServerIp() {
        return imageServerIP;
    }

    public String getServerVer() {
        return serverVersion;
    }

    public String getServerFile() {
        return serverFileSrv;
    }

    /**
     * Sends the stored UserMode, possibly null, to the delegate; setUserMode alone does not.
     */
    public void pushUserMode() {
        if (null != mDelegate) {
            mDelegate.applyUserMode(mUserMode);
        }
    }

    public boolean isRoomActive() {
        return registerMessageType;
    }

    /**
     * Delegate state, or 0 without a delegate.
     */
    public int getStatus() {
        if (null != mDelegate) {
            return mDelegate.getState();
        }

        return 0;
    }

    public void onActivityCreate(Activity act, Bundle arg1) {
        if (null != mDelegate) {
            mDelegate.restoreActivityState(act, arg1);
        }
    }

    public void notifyAppError(String message) {
        if (null != mAppCallback) {
            mAppCallback.onAuthError(message);
        }
    }

    public void notifyAppStatus(String code, String error) {
        if (null != mAppCallback) {
            // code and error arrive as onAuthEvent's token and md5 arguments, in that order.
            mAppCallback.onAuthEvent(code, error);
        }
    }

    public void dispatchAppResult(ApiRequest request) {
        if (null != mAppCallback) {
            mAppCallback.onApiRequest(request);
        }
    }
}
