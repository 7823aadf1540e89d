/*
 * Facade over stored flags: each getter reads a ConfigPreferences key with a fixed default, and
 * the setters are called from ConfigRepository.applyConfig and StrategyObserver. A few methods
 * delegate to FreeChatLimiter, StampChatHelper and VoiceTalkPrefs, so callers can query all these
 * settings through one class.
 */
package app.config2;

import com.valleza.indin.app.App;

import app.core.UserData;
import app.media.ConfigPreferences;
import app.signal.VoiceTalkPrefs;

public class SettingsStore {
    public static final String OPEN_GIFT_KEY = "isOpenGift";

    public static final String HIDE_VIP_ENTRANCE_KEY = "isHideVipEntrance";
    public static final String RECALL_STRATEGY_KEY = "isRecallStrategy";
    public static final String VOICE_NO_VIP_SERVICE_KEY = "isVoiceNoVipServiceStrategy";
    public static final String CONTENT_AUDIT_KEY = "isContentAudit";

    /**
     * getCheckStrategy returns this until StrategyObserver stores a positive status.
     */
    public static final int DEFAULT_CHECK_STRATEGY = 2;
    public static final String CHECK_STRATEGY_KEY = "checkStrategy";

    public static boolean isContentAudit() {
        return ConfigPreferences.getBoolean(App.context, CONTENT_AUDIT_KEY, false);
    }

    public static boolean isHideVipEntrance() {
        return ConfigPreferences.getBoolean(App.context, HIDE_VIP_ENTRANCE_KEY, false);
    }

    /**
     * Reads the flag that applyConfig sets from the talk section; it is true after a config
     * response that carries that section.
     */
    public static boolean isTalkConfigured() {
        return VoiceTalkPrefs.isOpenAgora();
    }

    public static boolean isOpenGift() {
        // Gifts count as closed until a config response carries the present section.
        return ConfigPreferences.getBoolean(App.context, OPEN_GIFT_KEY, false);
    }

    /**
     * && binds tighter than ||, so stamps are needed when stamp chat is on and the enter mode is
     * 0, 2, or 1 for a VIP user. Example: mode 1 with a non-VIP user gives false, and mode 3 gives
     * false for anyone.
     */
    public static boolean needStampForChat() {
        return StampChatHelper.isUseStampChat()
                && (StampChatHelper.getStampEnter() == 0
                || StampChatHelper.getStampEnter() == 1 && UserData.isVip()
                || StampChatHelper.getStampEnter() == 2);
    }

    public static boolean isRecallStrategy() {
        return ConfigPreferences.getBoolean(App.context, RECALL_STRATEGY_KEY, false);
    }

    public static boolean isVoiceNoVipService() {
        return ConfigPreferences.getBoolean(App.context, VOICE_NO_VIP_SERVICE_KEY, false);
    }

    public static int getCheckStrategy() {
        return ConfigPreferences.getInt(App.context, CHECK_STRATEGY_KEY, DEFAULT_CHECK_STRATEGY);
    }

    public static void setCheckStrategy(int strategy) {
        ConfigPreferences.putInt(App.context, CHECK_STRATEGY_KEY, strategy);
    }

    public static void setOpenGift(boolean isOpen) {
        ConfigPreferences.putBoolean(App.context, OPEN_GIFT_KEY, isOpen);
    }

    public static void setHideVipEntrance(boolean isHideVipEntrance) {
        ConfigPreferences.putBoolean(App.context, HIDE_VIP_ENTRANCE_KEY, isHideVipEntrance);
    }

    public static void setContentAudit(boolean isOpen) {
        ConfigPreferences.putBoolean(App.context, CONTENT_AUDIT_KEY, isOpen);
    }

    public static void setRecallStrategy(boolean isRecallStrategy) {
        ConfigPreferences.putBoolean(App.context, RECALL_STRATEGY_KEY, isRecallStrategy);
    }

    public static void setVoiceNoVipService(boolean isVoiceNoVipService) {
        ConfigPreferences.putBoolean(App.context, VOICE_NO_VIP_SERVICE_KEY, isVoiceNoVipService);
    }

    public static boolean canFreeChat(String userId) {
        return FreeChatLimiter.canFreeChat(userId);
    }

    public static boolean canSendStampChat(String userId) {
        return StampChatHelper.canSendStampChat(userId);
    }
}
