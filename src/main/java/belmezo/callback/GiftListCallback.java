/*
 * Builds the gift list for the GiftModel, falling back to the model's cached list when the request
 * goes wrong. On success the raw "result" array is stored in preferences under "gift_list". Each
 * entry becomes a GiftItem with the first one preselected, and the new list is sent as
 * MSG_GIFT_LIST. On error code, parse error or failure, a non-empty cached list is resent and an
 * empty cache yields MSG_GIFT_LIST_FAILED.
 */
package belmezo.callback;

import app.api.ApiRequest;
import app.live.model.GiftItem;
import app.manager.VideoManager;
import app.net.ResponseCallback;
import app.util.ChatMessages;

import com.cysaro.plugin.body.model.videodating.GiftModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物列表
 */
public class GiftListCallback extends ResponseCallback<ApiRequest> {

    public final GiftModel model;

    public GiftListCallback(GiftModel model) {
        super();
        this.model = model;
    }

    @Override
    public void onErrorCode(ApiRequest basePager, int code) {
        // Only the current gift list picks the message, not the code. A non-empty list goes out as
        // MSG_GIFT_LIST with the list, an empty one as MSG_GIFT_LIST_FAILED.
        ArrayList gifts = GiftModel.getCachedGiftList(model);
        if (!gifts.isEmpty()) {
            model.sendMessage(ChatMessages.getObjectMessage(GiftModel.MSG_GIFT_LIST, gifts));
        } else {
            model.sendMessage(ChatMessages.getMessage(GiftModel.MSG_GIFT_LIST_FAILED));
        }
    }

    @Override
    public void onParseError(ApiRequest basePager, int code) {
        // Same list rule as onErrorCode, sent through a different model method.
        ArrayList bannerList = GiftModel.getCachedGiftList(model);
        if (!bannerList.isEmpty()) {
            model.sendMessage(ChatMessages.getObjectMessage(GiftModel.MSG_GIFT_LIST, bannerList));
        } else {
            model.sendMessage(ChatMessages.getMessage(GiftModel.MSG_GIFT_LIST_FAILED));
        }

    }

    @Override
    public void onFailure(ApiRequest basePager, int code) {
        // Failure follows the same cached-list rule, so with at least one cached gift the receiver
        // gets MSG_GIFT_LIST instead of a failure.
        ArrayList bannerList = GiftModel.getCachedGiftList(model);
        if (!bannerList.isEmpty()) {
            model.sendMessage(ChatMessages.getObjectMessage(GiftModel.MSG_GIFT_LIST, bannerList));
        } else {
            model.sendMessage(ChatMessages.getMessage(GiftModel.MSG_GIFT_LIST_FAILED));
        }
    }

    @Override
    public void onSuccessJson(ApiRequest basePager, int code, JSONObject response) throws JSONException {
        JSONArray array = response.getJSONArray("result");
        // The array is stored before its entries are parsed, so an entry that later throws still
        // leaves the whole array saved.
        VideoManager.getInstance().getPreferences().put("gift_list", array.toString());
        ArrayList infoList = new ArrayList();
        if (array.length() > 0) {
            int len = array.length();
            for (int i = 0; i < len; i++) {
                GiftItem item = new GiftItem();
                JSONObject obj = array.getJSONObject(i);
                // optInt and optString fill in defaults for missing keys, so a partial entry still
                // becomes a GiftItem.
                item.setfCoin(obj.optInt("giftValue"));
                item.setId(obj.optString("giftId"));
                item.setImgUrl(obj.optString("url"));
                item.setName(obj.optString("giftName"));
                // Only index 0 is marked selected; for three gifts the flags are true, false,
                // false.
                if (i == 0) {
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
                infoList.add(item);
            }
        }
        // An empty list is still forwarded here as MSG_GIFT_LIST, unlike the other handlers, which
        // switch to MSG_GIFT_LIST_FAILED.
        model.sendMessage(ChatMessages.getObjectMessage(GiftModel.MSG_GIFT_LIST, infoList));
    }
}
