// Stand-in for RongCloud IMKit's widget.provider.PrivateConversationProvider (RongCloud IMKit/IMLib can't be
// had here): the conversation-list row of a private chat: the other user's name (from the user-info cache,
// else the id), the latest message's summary, the unread count, and "Read" once a sent message is read.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class PrivateConversationProvider implements IContainerItemProvider<UIConversation> {

    private static class ViewHolder {
        TextView title;
        TextView content;
        TextView unread;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        ViewHolder holder = new ViewHolder();
        holder.title = new TextView(context);
        holder.content = new TextView(context);
        holder.unread = new TextView(context);
        row.addView(holder.title);
        row.addView(holder.content);
        row.addView(holder.unread);
        row.setTag(holder);
        return row;
    }

    @Override
    public void bindView(View v, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(data.getConversationTargetId());
        holder.title.setText(user != null && user.getName() != null ? user.getName() : data.getConversationTargetId());
        holder.content.setText(data.getMessageContent() == null ? "" : RongContext.getContentSummary(data.getMessageContent()));
        if (data.getUnReadMessageCount() > 0) {
            holder.unread.setText(String.valueOf(data.getUnReadMessageCount()));
        } else {
            holder.unread.setText(data.getSentStatus() == Message.SentStatus.READ ? "Read" : "");
        }
    }
}
