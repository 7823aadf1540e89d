/*
 * Records analytics events when the user opens an in-app mail conversation. burySeeMailPoints
 * counts the view if the sender is not a system id. It then fetches the latest private messages
 * asynchronously and hands each one to seeStrategyMailBuryPoints. That method reads the extra JSON
 * of unread messages and fires events by extra type. Failures inside each try block are printed
 * and not rethrown.
 */
package com.valleza.indin.third.im;

import android.text.TextUtils;

import com.valleza.indin.third.im.policy.MessageExtra;
import com.valleza.indin.third.im.policy.MessageUtil;

import app.analytics.MobclickEvents;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import org.json.JSONObject;

/**
 * 打点
 */

public class BuryPointsUtil {

    /**
     * 查看站内信的打点
     */
    public static void burySeeMailPoints(String targetId) {
        try {
            if (!RongIMUtils.isSystemId(targetId)) {
                MobclickEvents.mailSee();
            }

            // Requests at most 10 messages; the callback runs later, outside this try block, and
            // fetch errors are ignored.
            RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, targetId, 10, new RongIMClient.ResultCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> list) {
                    if (list != null) {
                        for (Message message : list) {
                            seeStrategyMailBuryPoints(message);
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看站内信的打点
     */
    public static void seeStrategyMailBuryPoints(Message message) {
        // Only unread messages are counted.
        if (!message.getReceivedStatus().isRead()) {
            try {
                String messageExtraJsonString = MessageUtil.getMessageExtra(message);
                // Messages with no extra JSON add no event.
                if (!TextUtils.isEmpty(messageExtraJsonString)) {
                    MessageExtra messageExtra = JsonToObj.jsonToSendMessageExtra(new JSONObject(messageExtraJsonString));
                    // Any of the four types counts as a non-admin view. For sayhello and
                    // invitedate, isrbt 1 adds a type-specific event and isrbt 2 adds the same jz
                    // event. Any other value adds nothing further. Example: invitedate with isrbt
                    // 1 fires nonAdminMailSee and then dateMailSee.
                    if (TextUtils.equals(messageExtra.getExtraType(), "sayhello")
                            || TextUtils.equals(messageExtra.getExtraType(), "invitedate")
                            || TextUtils.equals(messageExtra.getExtraType(), "invitetheme")
                            || TextUtils.equals(messageExtra.getExtraType(), "hello_gift")) {
                        MobclickEvents.nonAdminMailSee();
                        if (TextUtils.equals(messageExtra.getExtraType(), "sayhello")) {
                            if (messageExtra.getIsrbt() == 1) {
                                MobclickEvents.qaMailSee();
                            } else if (messageExtra.getIsrbt() == 2) {
                                MobclickEvents.jzMailSee();
                            }
                        } else if (TextUtils.equals(messageExtra.getExtraType(), "invitedate")) {
                            if (messageExtra.getIsrbt() == 1) {
                                MobclickEvents.dateMailSee();
                            } else if (messageExtra.getIsrbt() == 2) {
                                MobclickEvents.jzMailSee();
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
