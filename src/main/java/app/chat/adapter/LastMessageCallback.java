/*
 * Takes the result of reading the latest conversation message and passes the first message to
 * MessageUtil.manageExtra with false.
 */
package app.chat.adapter;

import com.valleza.indin.third.im.RongIMUtils;
import com.valleza.indin.third.im.policy.MessageUtil;

import io.rong.imlib.model.Message;

import java.util.List;

public final  class LastMessageCallback implements RongIMUtils.Callback<List<? extends Message>> {

    @Override
    public void onSuccess(@org.jetbrains.annotations.Nullable List<? extends Message> data) {
        // A null or empty result means there is no history, so nothing is processed; failures are
        // ignored as well.
        if (data == null || data.isEmpty()) {
            return;
        }
        Message message = data.get(0);
        MessageUtil.manageExtra(message, false);
    }

    @Override
    public void onFail(@org.jetbrains.annotations.Nullable String msg) {
    }
}
