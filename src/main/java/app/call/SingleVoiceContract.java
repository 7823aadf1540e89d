/*
 * Defines the contract between the single voice call screen and its presenter. View lists the
 * callbacks the presenter side drives, such as duration text, wait time, the balance banner and
 * the gift list. Presenter lists the call, audio and gift actions that the screen and the
 * callbacks invoke.
 */
package app.call;

import android.content.Context;

import app.ui.base.BaseView;
import com.valleza.indin.model.entity.CallUserInfo;
import com.valleza.indin.model.entity.GiftBean;
import com.valleza.indin.model.entity.SendGiftBean;
import com.valleza.indin.third.voice.SingleVoiceInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SingleVoiceContract {

    interface View extends BaseView {
        void onGiftList(@NotNull GiftBean giftBean);

        void onInviteAccepted(@NotNull String account);

        void onSendGift(@NotNull SendGiftBean sendGiftBean);

        void onTimeUpdate(@NotNull String time);

        /**
         * leftSecond is the remaining paid seconds when show is true; TimeUpdateConsumer passes
         * null when hiding.
         */
        void setBalanceNotEnoughViewStatus(boolean show, @Nullable Integer leftSecond);

        void setCallHangUpEnable(boolean enable);

        void showWaitTime(long second);

        void startVoiceInvitation();

        void stopCallOrRefuse();
    }

    interface Presenter extends app.ui.base.Presenter {
        void checkConnection();

        void setCallState(int state);

        @NotNull
        Object loadCallUserInfo(@NotNull CallUserInfo userInfo);

        void startCallService(@NotNull Context context);

        void dialCall(@NotNull Context context, @NotNull String account, int type, @NotNull String name, @NotNull String info, int count, int state);

        void inviteVoice(@NotNull SingleVoiceInfo voiceInfo);

        void sendCallSignal(@NotNull String account, @Nullable String info, int callType);

        void setMicMuted(boolean muted);

        void reportCallResult(@NotNull String accid, int gender, int age);

        void sendTalkMessage(@NotNull String from, @NotNull String to);

        /**
         * HandsFreeClickListener passes the button's new selected state here.
         */
        void setSpeakerEnabled(boolean enabled);

        void endCall();

        void releaseResources();

        /**
         * GiftClickListener requests page 1 when no gifts are loaded yet.
         */
        void loadGiftPage(int pageNo);

        void onCallStarted();

        void startCallTimer();
    }
}
