/*
 * Draws the private-conversation list item, marking your own private messages as read once they
 * were sent more than 30 seconds ago. The check runs only when the rc_read_receipt resource is
 * true. The status change is made before the default binding runs.
 */
package com.valleza.indin.third.im.provider;

import android.view.View;

import com.valleza.indin.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class MyPrivateConversationProvider extends PrivateConversationProvider {
    @Override
    public void bindView(View v, int position, UIConversation data) {
        boolean isShow = RongContext.getInstance().getResources().getBoolean(R.bool.rc_read_receipt);
        long currentTime = System.currentTimeMillis();
        // 自己发出超过30秒的私聊消息显示为已读
        if (isShow && data.getSentStatus() == Message.SentStatus.SENT
                && data.getConversationType().getName().equals(Conversation.ConversationType.PRIVATE.getName())
                && data.getConversationSenderId().equals(RongIM.getInstance().getCurrentUserId())
                && (currentTime - data.getUIConversationTime() > 30 * 1000)) {
            // The status is changed on the UIConversation object itself, so super.bindView draws
            // it as read. For example, a message sent 31 s ago gives 31000 > 30000 and is marked
            // READ; one sent exactly 30 s ago is not.
            data.setSentStatus(Message.SentStatus.READ);
        }
        super.bindView(v, position, data);
    }
}
