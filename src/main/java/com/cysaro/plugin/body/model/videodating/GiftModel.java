/*
 * Loads, caches and sends gift data for video interaction. It requests the gift catalogue,
 * rebuilds gift items and quantity choices from JSON stored in preferences, asks for per-anchor
 * gift info, and sends gift purchases. Server replies go to callbacks bound to this model, while
 * the cached gift list is parsed here and posted to the handler as MSG_GIFT_LIST. Stored JSON is
 * read only when it starts with "[", and errors are printed and swallowed, so callers get an empty
 * or partial result instead of an exception.
 */
package com.cysaro.plugin.body.model.videodating;

import android.os.Handler;
import android.os.Message;

import com.cysaro.host.utils.mode.BaseModel;

import app.host.comm.HostComm;
import app.api.ApiRequest;
import app.util.ChatMessages;
import app.util.CommonUtils;
import app.live.api.RequestCodes;
import app.live.model.GiftItem;
import belmezo.callback.GiftBroadcastCallback;
import belmezo.callback.GiftSendListener;
import belmezo.callback.GiftListCallback;
import belmezo.callback.GiftSendCallback;
import belmezo.callback.NumberListCallback;
import plugin.hall.HallBase;
import app.manager.VideoManager;
import app.live.settings.LiveParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频互动礼物model
 */
public class GiftModel extends BaseModel implements GiftSendListener {
    /**
     * MSG_ values 0 to 8 are pairwise distinct; the CODE_ values lie far outside that range.
     */
    public static final int MSG_GIFT_LIST = 0;
    public static final int MSG_GIFT_LIST_FAILED = 1;
    public static final int MSG_GIFT_SENT = 2;
    public static final int CODE_REQUEST_FAILED = 8000;
    public static final int MSG_SEND_GIFT_FAILED = 3;
    public static final int MSG_SEND_GIFT_NO_MONEY = 4;
    public static final int CODE_NOT_ENOUGH_COINS = 9003;
    public static final int MSG_NUMBER_LIST = 5;
    public static final int MSG_NUMBER_LIST_FAILED = 6;
    public static final int MSG_BROADCAST_GIFT = 7;
    public static final int MSG_BROADCAST_GIFT_FAILED = 8;

    public GiftModel(Handler handler) {
        super(handler);
    }
    @Override
    public void clearState() {
        // 获取礼物列表
        LiveParams bean = new LiveParams();
        // Asks for page 1 with a page size of 1000 so the whole catalogue arrives in one page.
        // giftId is sent empty.
        bean.setUrl("noss/getGifts.do");
        bean.setType(RequestCodes.ID_GIFTS);
        bean.put("pageSize","1000");
        bean.put("pageNum","1");
        bean.put("giftId", "");
       try {
            // If reading the user id throws, the stack trace is printed and the request is still
            // sent, just without spectatorId.
            bean.put("spectatorId", HostComm.getInstance().getUserMode().getId());
        } catch (Exception e) {
            e.printStackTrace();
        } 
        sendRequest(bean,new GiftListCallback(this));
    }

    /**
     * Static entry point that lets other classes reach the private loader.
     */
    public static ArrayList getCachedGiftList(GiftModel model) {
        return model.loadCachedGiftList();
    }

    private ArrayList<GiftItem> loadCachedGiftList(){
        // Each element of the "gift_list" preference becomes one GiftItem. For example,
        // [{"giftValue":10,"giftId":"a","giftName":"x"}] yields one item with fCoin 10, id "a" and
        // name "x". Missing keys give 0 or an empty string through optInt and optString.
        ArrayList<GiftItem> giftItems = new ArrayList<>();
        try {
            String string = VideoManager.getInstance().getPreferences().getString("gift_list", "");
            if (!CommonUtils.isEmpty(string)&&string.startsWith("[")){
                JSONArray giftList = new JSONArray(string);
                // For "[]" nothing is posted, and an empty list is returned silently.
                if (giftList.length()>0){
                    int length = giftList.length();
                    for (int i = 0; i < length; i++) {
                        GiftItem giftItem=new GiftItem();
                        JSONObject item = giftList.getJSONObject(i);
                        giftItem.setfCoin(item.optInt("giftValue"));
                        giftItem.setId(item.optString("giftId"));
                        giftItem.setImgUrl(item.optString("url"));
                        giftItem.setName(item.optString("giftName"));
                        giftItems.add(giftItem);
                    }
                    // The handler receives the same list object that this method returns.
                    Message gnmb = ChatMessages.obtain(MSG_GIFT_LIST,giftItems);
                    sendMessage(gnmb);
                }
            }
        } catch (JSONException e) {
            // If an element is not an object, parsing stops there: the items built so far are
            // returned, and no message is sent.
            e.printStackTrace();
        }
        return giftItems;
    }

    @Override
    public Map<String, Object> getParams() {
        // Builds two parallel arrays from the "num_list" preference, where index i pairs
        // numberValue with numberName. For example, [{"numberValue":10,"numberName":"ten"}] gives
        // numArray [10] and numTextArray ["ten"].
        Map<String,Object> netWorkParams=new HashMap<>();
        //获得本地数字，获取赠送的数字数组。
        try {
            if (VideoManager.getInstance().getPreferences()!=null){
                String string = VideoManager.getInstance().getPreferences().getString("num_list", "");
                if (!CommonUtils.isEmpty(string)&&string.startsWith("[")){
                    JSONArray numList = new JSONArray(string);
                    int length = numList.length();
                    if (length > 0) {
                        Integer[] numbers = new Integer[length];
                        String[] texts = new String[length];
                        for (int i = 0; i < length; i++) {
                            JSONObject item = numList.getJSONObject(i);
                            numbers[i] = item.optInt("numberValue");
                            texts[i] = item.optString("numberName");
                        }
                        // Both keys are added only after the loop finishes, so the map holds both
                        // arrays or neither. On any exception or missing data the map comes back
                        // empty.
                        netWorkParams.put("numArray", numbers);
                        netWorkParams.put("numTextArray", texts);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netWorkParams;
    }

    @Override
    public void notifyMessage(String anchorId, String spectatorId) {
        // Requests gift info for a spectator and anchor pair, adding the stored host_token;
        // NumberListCallback handles the reply.
        LiveParams bean=new LiveParams();
        bean.setUrl("noss/getGiftInfo.do");
        bean.setType(RequestCodes.ID_GIFT_INFO);
        bean.put("spectatorId",spectatorId);
        bean.put("anchorId", anchorId);
        bean.put("token", VideoManager.getInstance().getPreferences().getString("host_token",""));
        sendRequest(bean, new NumberListCallback(this));
    }

    @Override
    public void release() {
        // Adds nothing beyond the base release.
        super.release();
    }

    @Override
    public void sendGift(GiftItem giftId, String userId, String callId) {
        // Built as a HallBase. Numeric item fields are turned into strings by appending an empty
        // string, so a price of 50 is sent as "50". consumptionScene, userType, useSilvers and
        // sendMsg are fixed values.
        ApiRequest bean=new HallBase();
        bean.put("consumptionScene","2");
        bean.put("presentId",giftId.getId()+"");
        bean.put("presentName",giftId.getName());
        bean.put("presentSrc",giftId.getImgUrl());
        bean.put("presentType",giftId.getType()+"");
        bean.put("presentPrice",giftId.getfCoin()+"");
        bean.put("extratype","chat_gift");
        bean.put("anchorId", userId);
        bean.put("userType","1");
        bean.put("token", VideoManager.getInstance().getPreferences().getString("host_token",""));
        bean.put("useSilvers","1");
        bean.put("callId", callId);
        bean.put("presentNum",giftId.getNum()+"");
        bean.put("sendMsg","0");
        bean.setType(RequestCodes.ID_SEND_GIFT);
        bean.setUrl("spectator/video/newSendGift.do");
        // The callback gets the gift item and the anchor id, so the reply can be tied to what was
        // sent.
        sendRequest(bean,new GiftSendCallback(this,giftId, userId));
    }

    @Override
    public void sendGiftDetailed(GiftItem bean, String anchorId, String callId, String giftSource, String roomId, int position) {
        // Sends the same fields and endpoint as sendGift, plus giftSource and rRoomId.
        LiveParams params = new LiveParams();
        params.put("consumptionScene", "2");
        params.put("presentId", bean.getId());
        params.put("presentName", bean.getName());
        params.put("presentSrc", bean.getImgUrl());
        params.put("presentType", bean.getType() + "");
        params.put("presentPrice", bean.getfCoin() + "");
        params.put("extratype", "chat_gift");
        params.put("anchorId", anchorId);
        params.put("userType", "1");
        params.put("token", VideoManager.getInstance().getPreferences().getString("host_token", ""));
        params.put("useSilvers", "1");
        params.put("callId", callId);
        params.put("presentNum", bean.getNum() + "");
        params.put("sendMsg", "0");
        params.put("giftSource", giftSource);
        params.put("rRoomId", roomId);
        params.setType(RequestCodes.ID_SEND_GIFT);
        params.setUrl("spectator/video/newSendGift.do");
        // position is passed through to GiftBroadcastCallback together with the item; this method
        // does not read it.
        sendRequest(params, new GiftBroadcastCallback(this,position,bean));
    }
}
