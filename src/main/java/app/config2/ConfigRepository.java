/*
 * Central access point for the account config: a lazily created shared instance starts three
 * network requests, each handed to its own observer, and applyConfig spreads a config response
 * across UserData, SettingsStore, FreeChatLimiter, StampChatHelper, UserProfileHelper and
 * VoiceTalkPrefs. Only fetchMyData sets schedulers, subscribing on the io scheduler and observing
 * on the Android main thread. The other two requests subscribe with whatever scheduling the
 * service calls carry. The observers write back through these helpers rather than returning
 * values, so callers read the results from those stores afterwards.
 */
package app.config2;

import com.valleza.indin.model.entity.MyDataConfigBean;

import app.core.UserData;

import app.net.api.ServiceHolder;

import app.signal.VoiceTalkPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public final class ConfigRepository {
    public static final Companion Companion;
    /**
     * Holds the shared instance; volatile so that the unlocked first read in Companion.getInstance
     * sees a fully built object written by another thread.
     */
    public static volatile ConfigRepository instance;

    public ConfigRepository() {
    }

    static {
        Companion = new Companion(null);
    }

    @NotNull
    public static ConfigRepository getInstance() {
        // Delegates to Companion so that every caller gets the same lazily created instance.
        return Companion.getInstance();
    }

    public final void fetchStrategyByLocation(@NotNull String location) throws JSONException {
        Intrinsics.checkNotNullParameter(location, "location");
        // The result goes to StrategyObserver, which stores the status only when it is positive.
        ServiceHolder.Companion.getService().getCheckStrategy(location).subscribe(new StrategyObserver());
    }

    public final void fetchMyData() {
        // The observer gets this instance, calls applyConfig with the response on the main thread,
        // and then posts the money refresh event.
        ServiceHolder.Companion.getService().getMyDataConfig(-1, 0).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConfigObserver(this));
    }

    public final void refreshMoney() {
        ServiceHolder.Companion.getService().refreshMoney().subscribe(new MoneyObserver());
    }

    /**
     * Each section of the response is applied only when present, so a missing section leaves the
     * previously stored values as they were. The talk section is the exception: when it is absent,
     * voice talk is switched off.
     */
    public final void applyConfig(@NotNull MyDataConfigBean data) {
        Intrinsics.checkNotNullParameter(data, "data");
        MyDataConfigBean.FinanceBean finance = data.getFinance();
        if (finance != null) {
            UserData.Companion.getInstance().setCoin(finance.getCoin());
            UserData.Companion.getInstance().setFcoin(finance.getFcoin());
            UserData.Companion.getInstance().setStamp(finance.getStamp());
        }
        MyDataConfigBean.UserinfoBean userinfo = data.getUserinfo();
        if (userinfo != null) {
            UserData.Companion.getInstance().setWorthLevel(userinfo.getWorth_level());
            UserData.Companion.getInstance().setVipLevel(userinfo.getVip_level());
            UserData.Companion.getInstance().setVipEndTime(userinfo.getVip_endtime());
            UserData.Companion.getInstance().setWorth(userinfo.getWorth());
        }
        MyDataConfigBean.ChannelDataBean channel_data = data.getChannel_data();
        if (channel_data != null) {
            SettingsStore.setHideVipEntrance(channel_data.isHidden_vipservice_entrance());
            SettingsStore.setRecallStrategy(channel_data.isNewplan_recall_strategy());
            SettingsStore.setVoiceNoVipService(channel_data.isVoice_novipservice_strategy());
            SettingsStore.setContentAudit(channel_data.isContent_audit());
            // These two values are the per-peer message limit and the distinct-peer limit that
            // FreeChatLimiter.canFreeChat reads.
            FreeChatLimiter.setFreeChatCount(channel_data.getHandwrite_relationship_limit());
            FreeChatLimiter.setFreeChatPerson(channel_data.getHandwrite_relationship_num());
            StampChatHelper.setUseStampChat(channel_data.getUsestamp_chat());
            StampChatHelper.setStampUnitPrice(channel_data.getStamp_unitprice());
            StampChatHelper.setStampEnter(channel_data.getStamp_enter());
        }
        MyDataConfigBean.HelloConfigBean hello_config = data.getHello_config();
        if (hello_config != null) {
            UserProfileHelper.setHelloVipText(hello_config.getHello_charge_vip());
        }
        MyDataConfigBean.PresentConfigBean present_config = data.getPresent_config();
        if (present_config != null) {
            // A present_is_close of 0 opens gifts; any other value closes them.
            SettingsStore.setOpenGift(present_config.getPresent_is_close() == 0);
        }
        if (data.getTalk_config() != null) {
            MyDataConfigBean.TalkConfigBean talk_config = data.getTalk_config();
            // Voice talk is marked open before the account and pay fields are written, so
            // isTalkConfigured reports true from here on.
            VoiceTalkPrefs.setOpenAgora(true);
            Intrinsics.checkNotNullExpressionValue(talk_config, "it");
            VoiceTalkPrefs.setTalkAccount(talk_config.getAgora_account());
            VoiceTalkPrefs.setPayFcoin(talk_config.getAudio_talk_pay_fcoin());
            VoiceTalkPrefs.setPayTimeunit(talk_config.getAudio_talk_pay_timeunit());
            // Returning here keeps the fallback below from switching voice talk off again.
            return;
        }
        VoiceTalkPrefs.setOpenAgora(false);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final ConfigRepository getInstance() {
            // Double-checked locking: the fast path skips the lock once the instance exists, and
            // the second read inside the lock stops two threads that both saw null from creating
            // two instances.
            ConfigRepository tempInstance = ConfigRepository.instance;
            if (tempInstance != null) {
                return tempInstance;
            }
            synchronized (this) {
                tempInstance = ConfigRepository.instance;
                if (tempInstance == null) {
                    tempInstance = new ConfigRepository();
                    ConfigRepository.instance = tempInstance;
                }
            }
            return tempInstance;
        }
    }
}
