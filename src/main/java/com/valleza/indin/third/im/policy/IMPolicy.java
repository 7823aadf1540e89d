/*
 * Sends a greeting to a user and then removes that private conversation again unless the other
 * side has replied. sendGreetPolicyMsg records an analytics event, sends the greeting text with
 * its extra through RongIMUtils, and on either outcome calls deleteConversationIfNotContact. That
 * method reads the newest messages asynchronously and, if at most one exists, removes the
 * conversation through the IM library. The shared static Companion instance holds both methods,
 * and IMPolicy has no state of its own.
 */
package com.valleza.indin.third.im.policy;

import com.valleza.indin.model.entity.SayHelloBean;
import com.valleza.indin.third.im.RongIMUtils;

import app.analytics.MobclickEvents;
import app.media.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IMPolicy {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void sendGreetPolicyMsg(@NotNull final String targetId, @NotNull SayHelloBean data) {
            Intrinsics.checkParameterIsNotNull(targetId, "targetId");
            Intrinsics.checkParameterIsNotNull(data, "data");
            // The event is recorded before sending, so it counts attempts, including ones that
            // later fail.
            MobclickEvents.initiateQa();
            // Both callbacks run the same cleanup, so a failed send does not leave an empty
            // conversation in the list.
            RongIMUtils.sendTextMessage(targetId, data.getHello_content(), data.getContent_extra(), new RongIMUtils.Callback<Integer>() {
                @Override
                public void onFail(@Nullable String msg) {
                    IMPolicy.Companion.deleteConversationIfNotContact(targetId);
                }

                @Override
                public void onSuccess(@Nullable Integer result) {
                    IMPolicy.Companion.deleteConversationIfNotContact(targetId);
                }
            });
        }

        public final void deleteConversationIfNotContact(@NotNull final String targetId) {
            Intrinsics.checkParameterIsNotNull(targetId, "targetId");
            // Two messages are enough to decide: one means only the greeting is there, and two
            // means someone else wrote too. For example, a greeting plus one reply gives a size of
            // 2, so the conversation is kept.
            RongIMUtils.getLastestMsg(targetId, 2, (RongIMUtils.Callback) new RongIMUtils.Callback<List<? extends Message>>() {
                @Override
                public void onSuccess(@Nullable List<? extends Message> list) {
                    // At most the greeting itself: no conversation has started, so drop it
                    if (list == null || list.size() <= 1) {
                        // subscribeOn moves the removal onto the Android main thread, whatever
                        // thread delivered the history callback.
                        Observable.just(targetId).subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<String>() {
                                    @Override
                                    public void onNext(@NotNull String id) {
                                        Intrinsics.checkParameterIsNotNull(id, "targetId");
                                        // The null callback means the result of the removal is
                                        // neither checked nor reported.
                                        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, id, null);
                                    }
                                });
                    }
                }

                // If the history cannot be read, the conversation is left in place rather than
                // removed blindly.
                @Override
                public void onFail(@Nullable String msg) {
                }
            });
        }
    }
}
