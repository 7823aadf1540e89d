/*
 * Turns the JSON extra of an IM message into a MessageExtra, with its reply options as
 * QuestionOption objects.
 */
package com.valleza.indin.third.im;

import com.valleza.indin.third.im.policy.MessageExtra;
import com.valleza.indin.third.im.policy.QuestionOption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息extra的JSON转对象
 */
public class JsonToObj {

    /**
     * Reads a message extra such as {"extratype":"sayhello","isrbt":1,"strategy_type":2,
     * "replay_extra":"...","replay_content":[{"option_id":1,"option_content":"...","title":"..."}]}.
     * Missing keys leave the fields at null or 0.
     */
    public static MessageExtra jsonToSendMessageExtra(JSONObject json) {
        MessageExtra extra = new MessageExtra();
        extra.setExtraType(json.optString("extratype", null));
        extra.setIsrbt(json.optInt("isrbt"));
        extra.setStrategyType(json.optInt("strategy_type"));
        extra.setReplayExtra(json.optString("replay_extra", null));
        // A missing or non-array replay_content leaves replayContent unset, while an empty array
        // sets an empty list.
        JSONArray options = json.optJSONArray("replay_content");
        if (options != null) {
            List<QuestionOption> list = new ArrayList<>();
            for (int i = 0; i < options.length(); i++) {
                JSONObject o = options.optJSONObject(i);
                // Entries that are not objects are skipped, so the list can be shorter than the
                // array.
                if (o == null) {
                    continue;
                }
                QuestionOption option = new QuestionOption();
                // optLong gives 0 for a missing key, so has is checked first to keep an absent id
                // null.
                option.setOptionId(o.has("option_id") ? o.optLong("option_id") : null);
                option.setOptionContent(o.optString("option_content", null));
                option.setTitle(o.optString("title", null));
                list.add(option);
            }
            extra.setReplayContent(list);
        }
        return extra;
    }
}
