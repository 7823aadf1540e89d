/*
 * Filters and rewrites chat messages before the base adapter sees them. Typing-indicator messages,
 * recognised by a JSON extra field, are dropped when added. When a text message from one fixed
 * sender is bound to a view and the user is not VIP, its body is replaced. Every other message
 * passes unchanged to the base adapter.
 */
package app.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valleza.indin.R;
import com.valleza.indin.third.im.policy.MessageUtil;

import app.core.UserData;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageAdapter extends MessageListAdapter {

    private Context mContext;

    public ChatMessageAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Returns true only when extra parses as a JSON object whose extratype is inputting_message or
     * input_recall_message; empty, malformed or typeless extras give false, so those messages are
     * still added.
     */
    private boolean isInputHintMessage(String extra) {
        if (TextUtils.isEmpty(extra))
            return false;

        try {
            JSONObject jsonObject = new JSONObject(extra);
            if (!jsonObject.isNull("extratype")) {
                String type = jsonObject.optString("extratype");
                return TextUtils.equals(type, "inputting_message") || TextUtils.equals(type, "input_recall_message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void add(UIMessage item) {
        String extra = MessageUtil.getMessageExtra(item.getMessage());
        if (isInputHintMessage(extra)) {
            // 不显示输入消息
            return;
        }
        super.add(item);
    }

    @Override
    public void bindView(View v, int position, UIMessage data) {
        // TextUtils.equals is null-safe, so a message with no sender id simply fails this match.
        if (TextUtils.equals(data.getSenderUserId(), "KEFU149881665023342")) {
            // 自动回复的消息，非VIP需要屏蔽内容
            if (!UserData.isVip()) {
                MessageContent messageContent = data.getContent();
                if (messageContent instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) messageContent;
                    String text = textMessage.getContent();
                    // Matching uses contains, so a text that holds the common-questions string
                    // anywhere is replaced in full by the default customer-service text.
                    if (!TextUtils.isEmpty(text)
                            && text.contains(mContext.getString(R.string.chat_common_questions))) {
                        textMessage.setContent(mContext.getString(R.string.chat_message_custom_service_default));
                    }
                }
            }
        }

        super.bindView(v, position, data);

    }

}
