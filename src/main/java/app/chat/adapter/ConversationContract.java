/*
 * Defines the contract between the chat conversation screen and its presenter. It covers history
 * loading, voice and video calls, gifts, user info and reporting chosen quick-reply options.
 * Listeners in this package reach the presenter through the activity's getMPresenter and must
 * allow for it being null. Methods that act on the chat partner take the target id as an argument,
 * and setTargetId also stores one on the presenter.
 */
package app.chat.adapter;


public abstract interface ConversationContract {
    
    public static abstract interface View extends app.ui.base.BaseView {
        
        /**
         * Carries both the call description and the user data the view needs to start a call.
         */
        public abstract void callUser(@org.jetbrains.annotations.NotNull()
        com.valleza.indin.third.voice.SingleVoiceInfo singleVoiceInfo, @org.jetbrains.annotations.NotNull()
        com.valleza.indin.model.entity.CallUserInfo callUserInfo);
        
        /**
         * The title may be null.
         */
        public abstract void resetTitle(@org.jetbrains.annotations.Nullable()
        java.lang.String title);
        
        /**
         * Called when the user has hit the chat limit.
         */
        public abstract void onOverChatLimit();
        
        /**
         * Displays the reply options carried in a message's extra data.
         */
        public abstract void showReplyContent(@org.jetbrains.annotations.NotNull()
        com.valleza.indin.third.im.policy.MessageExtra messageExtra);
        
        public abstract void onRefreshConversationAdapter();
        
        public abstract void onClickVoiceBack(@org.jetbrains.annotations.NotNull()
        com.valleza.indin.model.entity.CallUserInfo callUserInfo);
        
        /**
         * Delivers the gift catalogue to the view.
         */
        public abstract void onGiftList(@org.jetbrains.annotations.NotNull()
        com.valleza.indin.model.entity.GiftBean giftBean);
        
        public abstract void onSendGift(@org.jetbrains.annotations.NotNull()
        com.valleza.indin.model.entity.SendGiftBean sendGiftBean);
    }
    
    /**
     * Conversation actions the view triggers; results come back through View callbacks.
     */
    public static abstract interface Presenter extends app.ui.base.Presenter {
        
        public abstract void loadHistory();
        
        /**
         * VoiceDialogListener passes the value of SingleVoiceInfo.CallType.VOICE as voiceType and
         * 0 as callType.
         */
        public abstract void callVoice(@org.jetbrains.annotations.NotNull()
        java.lang.String targetId, int voiceType, int callType);
        
        public abstract void setCallType(int callType);
        
        /**
         * giftId may be null and amount is passed as given.
         */
        public abstract void sendGift(@org.jetbrains.annotations.NotNull()
        java.lang.String sendId, @org.jetbrains.annotations.Nullable()
        java.lang.String giftId, int amount);
        
        /**
         * Every argument is nullable. ReplyItemClickListener passes the activity's target id, the
         * chosen option's id and the message's strategy type boxed as an Integer.
         */
        public abstract void reportOption(@org.jetbrains.annotations.Nullable()
        java.lang.String targetId, @org.jetbrains.annotations.Nullable()
        java.lang.Long optionId, @org.jetbrains.annotations.Nullable()
        java.lang.Integer strategyType);
        
        public abstract void getUserInfo(@org.jetbrains.annotations.NotNull()
        java.lang.String targetId);
        
        /**
         * Unlike callVoice, this needs the caller's context plus the partner's nickname, heading
         * and price.
         */
        public abstract void startCall(@org.jetbrains.annotations.NotNull()
        android.content.Context context, @org.jetbrains.annotations.NotNull()
        java.lang.String targetId, int voiceType, @org.jetbrains.annotations.NotNull()
        java.lang.String nickname, @org.jetbrains.annotations.NotNull()
        java.lang.String heading, int price, int callType);
        
        public abstract void setTargetId(@org.jetbrains.annotations.Nullable()
        java.lang.String targetId);
    }
}
