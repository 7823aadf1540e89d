/*
 * Maps each plugin request onto the app's own parts: UserData for login state, token, name and
 * coins, RxBus for the after-call refresh, and HostComm for user mode, pending target and
 * handlers. initContext must run before getString, which reads the stored context. A recharge is
 * tracked by a balance snapshot taken when the page opens and compared later in isConnected.
 */
package app.host.comm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.cysaro.host.utils.entity.HotBean;
import com.cysaro.host.utils.entity.UserMode;
import com.cysaro.plugin.body.ui.belmezo.GiftActivity;
import com.valleza.indin.module.recharge.RechargeCoinActivity;

import org.json.JSONObject;

import java.util.Map;

import app.core.UserData;
import app.event2.MoneyRefreshEvent;
import app.event2.RxBus;
import app.signal.AgoraSignalClient;
import app.util.CallEndCallback;
import io.agora.NativeAgoraAPI;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * The app as the live plugin's host: what HostComm forwards lands here. Call signals (0 invite,
 * 1 accept, 2 refuse, 3 cancel, 4 in-call message) go out through the signalling client, the gift
 * picker and the recharge page are the app's screens, chat messages go through RongCloud IM to the
 * user of the current call, and the balance is the signed-in user's coins.
 */
public class AppChatService implements ChatService {
    public Context context;
    /**
     * Only stored by setStatus and returned by getState; nothing here acts on it.
     */
    public int state;
    /** The balance when the recharge page was opened; isConnected() tells whether it grew. */
    public double balanceBeforeRecharge = Double.MAX_VALUE;

    @Override
    public void setStatus(int value) {
        state = value;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void saveState(Bundle bundle) {
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public void initContext(Context context) {
        this.context = context;
    }

    @Override
    public void clearAll() {
        HostComm.getInstance().setUserMode(null);
    }

    /** The gift button of a call: opens the gift picker for its user. */
    @Override
    public void restoreActivityState(Activity activity, Bundle bundle) {
        // Bundle.getString gives null for any of the four keys that is absent, and that null is
        // passed on.
        GiftActivity.startGiftActivity(activity, bundle.getString("targetId"), bundle.getString("url"),
                bundle.getString("nickname"), bundle.getString("callId"));
    }

    @Override
    public void detachHandler(Handler handler) {
        HostComm.handlers.remove(handler);
    }

    @Override
    public void attachHandler(Handler handler) {
        // Adds the handler to HostComm's static handlers, which every instance shares;
        // detachHandler takes it out again.
        HostComm.handlers.add(handler);
    }

    @Override
    public int getCodeFor(int code) {
        // Only 2 keeps its value and every other code becomes 1; for example, 0 gives 1 and 3
        // gives 1.
        return code == 2 ? 2 : 1;
    }

    /** Run when a call ends: the shown balance is fetched again. */
    @Override
    public CallEndCallback getCallEndCallback() {
        // Each call builds a new callback, and every run posts a fresh MoneyRefreshEvent carrying
        // this class's name.
        return () -> RxBus.getInstance().post(new MoneyRefreshEvent(AppChatService.class.getName()));
    }

    @Override
    public void setOperationCallback(RongIMClient.OperationCallback callback) {
    }

    @Override
    public void sendMessage(MessageContent msg) {
        // The recipient is HostComm's pending token, in a private conversation. The three nulls
        // give no push text, no push data and no result callback.
        String target = HostComm.getInstance().getPendingToken();
        RongIMClient.getInstance().sendMessage(Message.obtain(target, Conversation.ConversationType.PRIVATE, msg), null, null, null);
    }

    @Override
    public void refresh() {
    }

    @Override
    public boolean isLoggedIn() {
        return UserData.isLoggedIn();
    }

    @Override
    public void onResumeService() {
    }

    @Override
    public String getToken() {
        return UserData.getInstance().getToken();
    }

    @Override
    public void attachActivity(Activity activity) {
    }

    /** Opens the recharge page. */
    @Override
    public void attachActivityWithCode(Activity activity, int code) {
        // The snapshot is taken before the page opens. The request code comes from the plugin and
        // returns to the activity's onActivityResult.
        balanceBeforeRecharge = getBalance();
        activity.startActivityForResult(new Intent(activity, RechargeCoinActivity.class), code);
    }

    @Override
    public void attachActivityWithState(Activity activity, Bundle bundle) {
    }

    @Override
    public void applyHotBean(HotBean bean) {
    }

    @Override
    public void applyUserMode(UserMode userMode) {
    }

    @Override
    public String getString(int resId) {
        // Throws NullPointerException until initContext has run, because context is still null.
        return context.getString(resId);
    }

    @Override
    public void setTimestamp(int channID, long timestamp) {
    }

    @Override
    public void showDialog(String text, int duration, @Nullable Handler handler, Activity activity) {
    }

    /** The user's coins as the plugin's server reports them; an answer without the value leaves them. */
    @Override
    public void setBalance(double balance) {
        // NaN stands for a missing value, so the stored coins stay. Any other value, even a
        // negative one, replaces them.
        if (!Double.isNaN(balance)) {
            UserData.getInstance().setFcoin(balance);
        }
    }

    @Override
    public double getBalance() {
        return UserData.getInstance().getFcoin();
    }

    @Override
    public void sendCustomData(int channID, Map<String, Object> dataMap) {
        NativeAgoraAPI signal = AgoraSignalClient.getInstance().getSignal();
        // String.valueOf turns a missing key into the text "null" rather than failing.
        String channel = String.valueOf(dataMap.get("channel"));
        String account = String.valueOf(dataMap.get("userId"));
        // The whole map, channel and userId included, travels as the JSON extra.
        String extra = new JSONObject(dataMap).toString();
        switch (channID) {
            case 0:
                signal.channelInviteUser2(channel, account, extra);
                break;
            case 1:
                signal.channelInviteAccept(channel, account, 0, extra);
                break;
            case 2:
                signal.channelInviteRefuse(channel, account, 0, extra);
                break;
            case 3:
                // Ending the call sends no extra.
                signal.channelInviteEnd(channel, account, 0);
                break;
            // Any channID other than 0 to 3 sends the "message" entry to account as an instant
            // message.
            default:
                signal.messageInstantSend(account, 0, String.valueOf(dataMap.get("message")), "");
                break;
        }
    }

    /** After the recharge page: whether the balance grew. */
    @Override
    public boolean isConnected() {
        // For example, 10 coins before and 25 after gives true, while an unchanged balance gives
        // false. Until a recharge page has been opened the snapshot is Double.MAX_VALUE, so any
        // finite balance gives false.
        return getBalance() > balanceBeforeRecharge;
    }

    @Override
    public void sendTextMessage(String senderToken, TextMessage message, String Jpushcomtent, String ext) {
        // senderToken serves as the target id of the private conversation. The push text and extra
        // data travel with the message.
        RongIMClient.getInstance().sendMessage(Message.obtain(senderToken, Conversation.ConversationType.PRIVATE, message), Jpushcomtent, ext, null);
    }

    @Override
    public String getCurrentUserName() {
        return UserData.getInstance().getName();
    }

    @Override
    public void onEvent(int mobImpId, String... resId) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void joinChatRoom(String targetToken, int resId, RongIMClient.OperationCallback callback) {
    }

    @Override
    public void registerMessageType(Class<? extends MessageContent> messageContentClass) {
        // Registration goes to the static RongIMClient, so it is not tied to this instance.
        RongIMClient.registerMessageType(messageContentClass);
    }

    @Override
    public void release() {
    }
}
