/*
 * Handles the profile fetched by ConversationPresenter.getUserInfo and passes its user id, name
 * and head URL to RongIMUtils.refreshUserInfo. ConversationPresenter.callUser reads that cache and
 * shows a busy notice when no profile is found.
 */
package app.chat.adapter;

import com.valleza.indin.model.entity.RongUserInfoBean;
import com.valleza.indin.third.im.RongIMUtils;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final  class UserInfoCallback extends BaseResultObserver<RongUserInfoBean> {

    private final ConversationPresenter conversationPresenter;

    public UserInfoCallback(ConversationPresenter conversationPresenter,BasePresenter presenter) {
        super(presenter);
        this.conversationPresenter = conversationPresenter;
    }

    @Override
    public void doOnSuccess(@NotNull RongUserInfoBean data, @Nullable String msg) {
        // The kit's cache gets the target's profile, which a call from the chat needs.
        RongIMUtils.refreshUserInfo(data.getUser_id(), data.getName(), data.getHead_url());
    }
}
