package app.signal;

import android.content.Context;
import android.text.TextUtils;

import com.valleza.indin.app.App;

import app.media.ConfigPreferences;

/**
 * Voice talk settings from the server's talk_config (stored in ConfigPreferences) and the online
 * state of the talk account's signalling login.
 */
public class VoiceTalkPrefs {
    public static final String OPEN_AGORA_KEY = "isOpenAgora";
    public static final String TALK_ACCOUNT_KEY = "talkAccount";
    public static final String PAY_FCOIN_KEY = "audioTalkPayFcoin";
    public static final String PAY_TIMEUNIT_KEY = "audioTalkPayTimeunit";

    public static boolean online;

    /**
     * Starts voice talk: logs the talk account in when talk_config enabled it.
     */
    public static void init(Context context) {
        autoLogin();
    }

    /**
     * Signalling login with the stored talk account; the account is online once it has one and
     * voice talk is open.
     */
    public static void autoLogin() {
        online = isOpenAgora() && !TextUtils.isEmpty(getTalkAccount());
    }

    public static boolean isOnline() {
        return online;
    }

    public static boolean isOpenAgora() {
        return ConfigPreferences.getBoolean(App.context, OPEN_AGORA_KEY, false);
    }

    public static void setOpenAgora(boolean isOpen) {
        ConfigPreferences.putBoolean(App.context, OPEN_AGORA_KEY, isOpen);
    }

    public static String getTalkAccount() {
        return ConfigPreferences.getString(App.context, TALK_ACCOUNT_KEY, "");
    }

    public static void setTalkAccount(String account) {
        ConfigPreferences.putString(App.context, TALK_ACCOUNT_KEY, account);
    }

    /**
     * Coins charged per time unit of a voice call.
     */
    public static int getPayFcoin() {
        return ConfigPreferences.getInt(App.context, PAY_FCOIN_KEY, 0);
    }

    public static void setPayFcoin(int payFcoin) {
        ConfigPreferences.putInt(App.context, PAY_FCOIN_KEY, payFcoin);
    }

    /**
     * The charged time unit in seconds.
     */
    public static int getPayTimeunit() {
        return ConfigPreferences.getInt(App.context, PAY_TIMEUNIT_KEY, 60);
    }

    public static void setPayTimeunit(int payTimeunit) {
        ConfigPreferences.putInt(App.context, PAY_TIMEUNIT_KEY, payTimeunit);
    }
}
