/*
 * Loads a number list and sender info for the GiftModel. On success the "numberList" array is
 * saved to preferences under "num_list". Five fields of the "info" object are then copied into a
 * map sent as MSG_NUMBER_LIST. Error codes, failure and parse errors send MSG_NUMBER_LIST_FAILED.
 */
package belmezo.callback;

import app.live.settings.LiveParams;
import app.manager.VideoManager;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import com.cysaro.plugin.body.model.videodating.GiftModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取号码列表
 */
public class NumberListCallback extends ResponseCallback<LiveParams> {

    public final GiftModel model;

    public NumberListCallback(GiftModel model) {
        super();
        this.model = model;
    }

    @Override
    public void onErrorCode(LiveParams basePager, int code) {
        // All three status paths forward MSG_NUMBER_LIST_FAILED.
        model.sendMessage(ChatMessages.getMessage(GiftModel.MSG_NUMBER_LIST_FAILED));
    }

    @Override
    public void onParseError(LiveParams basePager, int code) {
        model.sendMessage(ChatMessages.getMessage(GiftModel.MSG_NUMBER_LIST_FAILED));

    }

    @Override
    public void onFailure(LiveParams basePager, int code) {
        model.sendMessage(ChatMessages.getMessage(GiftModel.MSG_NUMBER_LIST_FAILED));
    }

    @Override
    public void onSuccessJson(LiveParams basePager, int code, JSONObject response) {
        // Any parse failure, such as a missing "result", "numberList" or "info", is logged.
        // The model then gets the parse error message.
        try {
            Map<String, Object> params = new HashMap<>();
            JSONArray array = response.getJSONObject("result").getJSONArray("numberList");
            // Saved before "info" is read, so a body with a number list but no info still updates
            // "num_list" while the model gets the failure message.
            VideoManager.getInstance().getPreferences().put("num_list", array.toString());
            JSONObject obj = response.getJSONObject("result").getJSONObject("info");
            params.put("nickname", obj.optString("nickname"));
            // afterConsumeSilvers goes into the map as an Integer, the other four as strings;
            // missing keys yield defaults instead of throwing.
            params.put("afterConsumeSilvers", obj.optInt("afterConsumeSilvers"));
            params.put("spectatorId", obj.optString("spectatorId"));
            params.put("anchorId", obj.optString("anchorId"));
            params.put("miniAvatar", obj.optString("miniAvatar"));
            model.sendMessage(ChatMessages.getObjectMessage(GiftModel.MSG_NUMBER_LIST, params));
        } catch (Exception e) {
            e.printStackTrace();
            onParseError(basePager, code);
        }
    }

}
