/*
 * Declares the view and presenter pair for the profile screen. The presenter takes actions keyed
 * by a user id, and the view receives each result through a matching callback, such as
 * userInfoSuccess for a loaded profile.
 */
package app.talk.call;

import app.ui.base.BaseView;
import app.ui.base.Presenter;
import com.valleza.indin.model.entity.CallUserInfo;
import com.valleza.indin.model.entity.FollowStatusBean;
import com.valleza.indin.model.entity.SayHelloBean;
import com.valleza.indin.model.entity.SecretBean;
import com.valleza.indin.model.entity.UserInfoBean;
import com.valleza.indin.third.voice.SingleVoiceInfo;

import org.jetbrains.annotations.NotNull;

public interface PersonalCenterContract {

    interface PersonalCenterContractView extends BaseView {

        void upDataSecret(@NotNull SecretBean secretBean);

        /**
         * 获取到UserInfo
         */
        void userInfoSuccess(@NotNull UserInfoBean userInfoBean);

        void onGreetSuccess(@NotNull SayHelloBean sayHelloBean);

        void onFollowSuccess(@NotNull FollowStatusBean followStatusBean);

        /**
         * Receives both the voice session info and the callee details together, so the view has
         * what it needs to start the call.
         */
        void callUser(@NotNull SingleVoiceInfo singleVoiceInfo, @NotNull CallUserInfo callUserInfo);

        void refreshSayHeelo(boolean isFollow);
    }

    interface PersonalCenterPresenter extends Presenter {
        void loadUserInfo(long userId);

        /**
         * 与该用户的最新消息
         */
        void loadLastMessages(long userId);

        /**
         * sex and helloStep are passed through as given; the contract sets no range for either.
         */
        void sayHello(long userId,int sex,int helloStep);

        /**
         * 用户关注
         */
        void followUser(long toUserId);

        /**
         * 屏蔽好友
         */
        void blockUser(long toUserId);


        void reportUser(long toUserId);

        /**
         * toUserId is a String here, while the other methods take a long; callers convert it, as
         * VoiceCallDialogClickListener does with String.valueOf(userId).
         */
        void startCall(@NotNull String toUserId,int callType,int callMode);
    }
}
