// Stand-in for RongCloud IMKit's notification.MessageNotificationManager (RongCloud IMKit/IMLib can't be had
// here): posts a system notification for a received message that counts as unread, once per batch (when no
// more messages follow); tapping it opens the conversation.
package io.rong.imkit.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import io.rong.imkit.RongContext;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Posts at most one notification per target id at a time, because the target id's hash serves as
 * both the notification id and the PendingIntent request code, so a newer message replaces the
 * older notice; on API 26 and up it first makes sure the channel exists.
 */
public class MessageNotificationManager {
    private static final String CHANNEL_ID = "rc_notification";
    private static final MessageNotificationManager INSTANCE = new MessageNotificationManager();

    public static MessageNotificationManager getInstance() {
        return INSTANCE;
    }

    public void notifyIfNeed(Context context, Message message, int left) {
        if (context == null || message == null || left > 0
                || message.getMessageDirection() != Message.MessageDirection.RECEIVE || message.getContent() == null) {
            return;
        }
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        if (tag == null || (tag.flag() & MessageTag.ISCOUNTED) == 0) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        String title = sender != null && sender.getName() != null ? sender.getName() : message.getSenderUserId();
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(message.getConversationType().getName())
                .appendQueryParameter("targetId", message.getTargetId())
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        PendingIntent open = PendingIntent.getActivity(context, message.getTargetId().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(RongContext.getContentSummary(message.getContent()))
                .setContentIntent(open)
                .setAutoCancel(true);
        manager.notify(message.getTargetId().hashCode(), builder.build());
    }
}
