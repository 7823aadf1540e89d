/*
 * Declares the operations a chat service offers. They cover binding to activities, handlers and a
 * context, and saving and restoring state through Bundles. They also cover sending Rong IM message
 * content, text and custom data, joining chat rooms, and reading login, connection, token, balance
 * and user data. The interface holds no code, so every behaviour, including call order and
 * handling of null input, comes from the implementing class.
 */
package app.host.comm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.cysaro.host.utils.entity.HotBean;
import com.cysaro.host.utils.entity.UserMode;

import app.util.CallEndCallback;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.Map;

public interface ChatService {

	
	public void setStatus(int value);
	
	public void saveState(Bundle bundle);
	
	public void initContext(Context context);
	
	public int getState();
	
	public void clearAll();
	
	public void restoreActivityState(Activity activity, Bundle bundle);
	
	public void detachHandler(Handler handler);
	
	public int getCodeFor(int code);
	
	public CallEndCallback getCallEndCallback();
	
	/**
	 * The callback given here has the same RongIMClient.OperationCallback type that joinChatRoom
	 * takes with each call.
	 */
	public void setOperationCallback(RongIMClient.OperationCallback callback);
	
	public void sendMessage(MessageContent msg);
	
	public void refresh();
	
	public boolean isLoggedIn();
	
	public void onResumeService();
	
	public String getToken();
		
	public void attachActivity(Activity activity);
	
	public void attachActivityWithCode(Activity activity, int code);
	
	public void restoreState(Bundle bundle);
	
    public void attachActivityWithState(Activity activity,Bundle bundle);

    public void attachHandler(Handler handler);
	
	public void applyHotBean(HotBean bean);
	
	public void applyUserMode(UserMode userMode);
	
	public String getString(int resId);
	
	public void setTimestamp(int channID, long timestamp);
	
	public void showDialog(String text, int duration, @Nullable Handler handler, Activity activity);
	
	public void setBalance(double balance);
	
	public double getBalance();
	
	public void sendCustomData(int channID, Map<String, Object> dataMap);
	
	public boolean isConnected();
	
	public void sendTextMessage(String senderToken, final TextMessage message, String Jpushcomtent, String ext);
	
	public String getCurrentUserName();
	
	public void onEvent(int mobImpId, String... resId);
	
	public void reset();
	
	public void joinChatRoom(String targetToken, int resId, RongIMClient.OperationCallback callback);

	
	/**
	 * Takes a Class object for a MessageContent subclass rather than an instance of one.
	 */
	public void registerMessageType(
			Class<? extends MessageContent> messageContentClass);

	public void release();
	
	
}
