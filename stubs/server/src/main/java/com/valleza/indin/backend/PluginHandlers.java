/*
 * Every handler except meetLogin first resolves "ss" through the shared token map to a user and
 * answers 9003 when that fails. The calls live in the shared map of video calls, keyed by "call"
 * plus the map's size at creation. Call time and gifts move coins from the caller's fcoin into the
 * anchor's worth, and the per-minute price is read from VoiceHandlers.
 */
package com.valleza.indin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend server (which can't be had): the live plugin's legacy paths
 * (form fields, answers with "errcode" and "result"). Plugin sign-in turns the app's token into
 * the plugin session "ss" (the same token); 9003 answers a request whose session is unknown. The
 * hall lists the other users page by page, an anchor page shows one with its follow state, a
 * video call is started, connected and ended through its status reports and is charged the
 * talk price each minute by heartbeat (8000 once the coins run out); gifts come from the seed's
 * config "presents" and cost their price in coins.
 */
final class PluginHandlers {
    static final int SESSION_ENDED = 9003;
    static final int NO_SUCH_CALL = 9006;
    static final String[] TRUE_WORDS = {"What made you smile today?", "Where would you travel next?", "What is your favourite song?"};

    private PluginHandlers() {
    }

    /** A video call: who calls whom, its last status report and the minutes charged. */
    static final class VideoCall {
        long callerId;
        long anchorId;
        int status;
        int minutes;
        int trueWords;
    }

    static void register(Map<String, Handler> routes) {
        routes.put("/noss/meetLogin.do", PluginHandlers::meetLogin);
        routes.put("/spectator/plaza/getHotAnchors.do", PluginHandlers::hotAnchors);
        routes.put("/spectator/getAnchorInfo.do", PluginHandlers::anchorInfo);
        routes.put("/spectator/plaza/followOrCancel.do", PluginHandlers::followOrCancel);
        routes.put("/spectator/video/connect/newConnectStatus.do", PluginHandlers::connectStatus);
        routes.put("/spectator/video/connect/newReceiverCall.do", PluginHandlers::connectStatus);
        routes.put("/noss/getNewCallStatus.do", PluginHandlers::callStatus);
        routes.put("/spectator/room/newSpectatorHeartbeat.do", PluginHandlers::heartbeat);
        routes.put("/spectator/video/strategy/closeStrategyMsg.do", PluginHandlers::acknowledge);
        routes.put("/noss/addAgoraLog.do", PluginHandlers::acknowledge);
        routes.put("/spectator/chat/getRealMessage.do", PluginHandlers::trueWords);
        routes.put("/spectator/video/loveyou.do", PluginHandlers::loveYou);
        routes.put("/noss/getAllStages.do", PluginHandlers::allStages);
        routes.put("/spectator/video/getAnchorStatus.do", PluginHandlers::anchorStatus);
        routes.put("/noss/getGifts.do", PluginHandlers::gifts);
        routes.put("/noss/getGiftInfo.do", PluginHandlers::giftInfo);
        routes.put("/spectator/video/newSendGift.do", PluginHandlers::sendGift);
    }

    /** The user of the plugin session "ss", or null. */
    static User sessionUser(Request request, State state) {
        String ss = request.param("ss");
        Long id = ss == null ? null : state.tokens.get(ss);
        return id == null ? null : state.users.get(id);
    }

    static JsonObject sessionEnded() {
        return Answers.error(SESSION_ENDED, "The session has ended, please sign in again");
    }

    static JsonObject ok(JsonElement result) {
        JsonObject answer = Answers.ok();
        answer.add("result", result);
        return answer;
    }

    /** The app's "token" signs in to the plugin: the user mode with the session "ss". */
    static JsonObject meetLogin(Request request, State state) {
        String token = request.param("token");
        Long id = token == null ? null : state.tokens.get(token);
        if (id == null) {
            return sessionEnded();
        }
        User user = state.users.get(id);
        JsonObject mode = new JsonObject();
        mode.addProperty("id", String.valueOf(user.userId));
        mode.addProperty("nickname", user.name);
        mode.addProperty("avatar", user.headUrl);
        mode.addProperty("ss", token);
        mode.addProperty("rcId", String.valueOf(user.userId));
        mode.addProperty("diamonds", String.valueOf((long) user.fcoin));
        mode.addProperty("lovepriceSwitchStatus", "0");
        return ok(mode);
    }

    /** One page ("pagenum" from 1, "pagesize") of the other users. */
    static JsonObject hotAnchors(Request request, State state) {
        User user = sessionUser(request, state);
        if (user == null) {
            return sessionEnded();
        }
        List<User> others = new ArrayList<>();
        for (User other : state.users.values()) {
            if (other.userId != user.userId) {
                others.add(other);
            }
        }
        int size = Math.max(1, request.intParam(20, "pagesize"));
        int from = (Math.max(1, request.intParam(1, "pagenum")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(others.size(), from + size); i++) {
            User anchor = others.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(anchor.userId));
            item.addProperty("nickname", anchor.name);
            item.addProperty("age", String.valueOf(anchor.age));
            item.addProperty("sex", anchor.sex);
            item.addProperty("signature", anchor.signature);
            item.addProperty("avatar", anchor.headUrl);
            item.addProperty("mini_avatar", anchor.headUrl);
            item.addProperty("live_status", 2);
            item.addProperty("live_id", String.valueOf(anchor.userId));
            item.addProperty("ry_id", String.valueOf(anchor.userId));
            item.addProperty("single_chat_price", String.valueOf(VoiceHandlers.price(state)));
            page.add(item);
        }
        return ok(page);
    }

    /** The profile of "anchorId", with whether the session user follows it. */
    static JsonObject anchorInfo(Request request, State state) {
        User user = sessionUser(request, state);
        if (user == null) {
            return sessionEnded();
        }
        User anchor = state.users.get(request.longParam(-1, "anchorId"));
        if (anchor == null) {
            return Answers.error(Answers.FAILED, "No such user");
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", String.valueOf(anchor.userId));
        info.addProperty("nickname", anchor.name);
        info.addProperty("avatar", anchor.headUrl);
        info.addProperty("mini_avatar", anchor.headUrl);
        info.addProperty("sex", anchor.sex);
        info.addProperty("age", anchor.age);
        info.addProperty("signature", anchor.signature);
        info.addProperty("job", anchor.job);
        info.addProperty("places", anchor.city);
        info.addProperty("fans", state.fansOf(anchor.userId));
        info.addProperty("follows", anchor.follows.size());
        info.addProperty("isFollow", user.follows.contains(anchor.userId) ? 1 : 0);
        info.addProperty("live_id", String.valueOf(anchor.userId));
        info.addProperty("ry_id", String.valueOf(anchor.userId));
        JsonArray pics = new JsonArray();
        for (String url : anchor.photos) {
            JsonObject pic = new JsonObject();
            pic.addProperty("url", url);
            pic.addProperty("small_url", url);
            pics.add(pic);
        }
        info.add("pics", pics);
        info.add("video", new JsonArray());
        return ok(info);
    }

    /** "follow" 1 follows "anchorId", 0 unfollows it. */
    static JsonObject followOrCancel(Request request, State state) {
        User user = sessionUser(request, state);
        if (user == null) {
            return sessionEnded();
        }
        long anchorId = request.longParam(-1, "anchorId");
        if (!state.users.containsKey(anchorId) || anchorId == user.userId) {
            return Answers.error(Answers.FAILED, "No such user");
        }
        if ("1".equals(request.param("follow"))) {
            user.follows.add(anchorId);
        } else {
            user.follows.remove(anchorId);
        }
        return ok(new JsonObject());
    }

    /**
     * A status report of a call: 4 starts a call with "anchorId" (a minute's price needed) and
     * answers its call id, any other status is recorded on the call "callId".
     */
    static JsonObject connectStatus(Request request, State state) {
        User user = sessionUser(request, state);
        if (user == null) {
            return sessionEnded();
        }
        int status = request.intParam(0, "status");
        JsonObject result = new JsonObject();
        if (status == 4) {
            User anchor = state.users.get(request.longParam(-1, "anchorId"));
            if (anchor == null) {
                return Answers.error(Answers.FAILED, "No such user");
            }
            if (user.fcoin < VoiceHandlers.price(state)) {
                return Answers.error(Answers.NOT_ENOUGH_COINS, "Not enough coins");
            }
            VideoCall call = new VideoCall();
            call.callerId = user.userId;
            call.anchorId = anchor.userId;
            call.status = status;
            String callId = "call" + (state.videoCalls.size() + 1);
            state.videoCalls.put(callId, call);
            result.addProperty("callId", callId);
            result.addProperty("supportLiveMode", "0");
            result.addProperty("canLoveyou", 1);
            result.addProperty("isSupportLovePrice", 0);
            return ok(result);
        }
        VideoCall call = state.videoCalls.get(request.param("callId"));
        if (call != null) {
            call.status = status;
        }
        result.addProperty("silvers", user.fcoin);
        result.addProperty("whetherAffordNextTime", user.fcoin >= VoiceHandlers.price(state) ? 1 : 0);
        return ok(result);
    }

    /** The call's type as the polling caller knows it (0, a call it dialled). */
    static JsonObject callStatus(Request request, State state) {
        if (sessionUser(request, state) == null) {
            return sessionEnded();
        }
        if (!state.videoCalls.containsKey(request.param("callId"))) {
            return Answers.error(NO_SUCH_CALL, "No such call");
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", 0);
        return ok(result);
    }

    /** One minute of the call "callId": its price is charged, or 8000 when the coins don't cover it. */
    static JsonObject heartbeat(Request request, State state) {
        User user = sessionUser(request, state);
        if (user == null) {
            return sessionEnded();
        }
        VideoCall call = state.videoCalls.get(request.param("callId"));
        if (call == null || call.callerId != user.userId) {
            return Answers.error(NO_SUCH_CALL, "No such call");
        }
        int price = VoiceHandlers.price(state);
        if (user.fcoin < price) {
            return Answers.error(Answers.NOT_ENOUGH_COINS, "Not enough coins");
        }
        user.fcoin -= price;
        call.minutes++;
        state.users.get(call.anchorId).worth += price;
        JsonObject result = new JsonObject();
        result.addProperty("silvers", user.fcoin);
        result.addProperty("minutes", call.minutes);
        result.addProperty("whetherAffordNextTime", user.fcoin >= price ? 1 : 0);
        return ok(result);
    }

    static JsonObject acknowledge(Request request, State state) {
        if (sessionUser(request, state) == null) {
            return sessionEnded();
        }
        return ok(new JsonObject());
    }

    /** The next "true words" question of the call. */
    static JsonObject trueWords(Request request, State state) {
        if (sessionUser(request, state) == null) {
            return sessionEnded();
        }
        VideoCall call = state.videoCalls.get(request.param("callId"));
        if (call == null) {
            return Answers.error(NO_SUCH_CALL, "No such call");
        }
        JsonObject result = new JsonObject();
        result.addProperty("content", TRUE_WORDS[call.trueWords++ % TRUE_WORDS.length]);
        return ok(result);
    }

    /** "Love you" in the call: answered as sent, with the balance. */
    static JsonObject loveYou(Request request, State state) {
        User user = sessionUser(request, state);
        if (user == null) {
            return sessionEnded();
        }
        if (!state.videoCalls.containsKey(request.param("callId"))) {
            return Answers.error(NO_SUCH_CALL, "No such call");
        }
        JsonObject result = new JsonObject();
        result.addProperty("silvers", user.fcoin);
        return ok(result);
    }

    /** What the free-call layout shows about the love stages with "anchorId". */
    static JsonObject allStages(Request request, State state) {
        if (sessionUser(request, state) == null) {
            return sessionEnded();
        }
        JsonObject result = new JsonObject();
        result.addProperty("title", "Love stages");
        result.addProperty("content", "Every minute of calls and every gift brings you closer to the next stage.");
        return ok(result);
    }

    static JsonObject anchorStatus(Request request, State state) {
        if (sessionUser(request, state) == null) {
            return sessionEnded();
        }
        JsonObject result = new JsonObject();
        result.addProperty("live_status", state.users.containsKey(request.longParam(-1, "anchorId")) ? 2 : 0);
        return ok(result);
    }

    /** The gifts of the seed's config "presents". */
    static JsonObject gifts(Request request, State state) {
        if (sessionUser(request, state) == null) {
            return sessionEnded();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : presents(state)) {
            JsonObject gift = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("giftId", gift.get("id").getAsString());
            item.addProperty("giftName", gift.get("name").getAsString());
            item.addProperty("url", gift.get("img_url").getAsString());
            item.addProperty("giftValue", gift.get("f_coin").getAsInt());
            list.add(item);
        }
        return ok(list);
    }

    /** The gift counts to choose from and who sends to whom, with the sender's balance. */
    static JsonObject giftInfo(Request request, State state) {
        User user = sessionUser(request, state);
        if (user == null) {
            return sessionEnded();
        }
        User anchor = state.users.get(request.longParam(-1, "anchorId"));
        if (anchor == null) {
            return Answers.error(Answers.FAILED, "No such user");
        }
        JsonArray numbers = new JsonArray();
        for (int n : new int[]{1, 10, 99}) {
            JsonObject number = new JsonObject();
            number.addProperty("numberValue", n);
            number.addProperty("numberName", "x" + n);
            numbers.add(number);
        }
        JsonObject info = new JsonObject();
        info.addProperty("nickname", anchor.name);
        info.addProperty("miniAvatar", anchor.headUrl);
        info.addProperty("afterConsumeSilvers", (long) user.fcoin);
        info.addProperty("spectatorId", String.valueOf(user.userId));
        info.addProperty("anchorId", String.valueOf(anchor.userId));
        JsonObject result = new JsonObject();
        result.add("numberList", numbers);
        result.add("info", info);
        return ok(result);
    }

    /** Sends "presentNum" of gift "presentId" to "anchorId": the sender pays, the anchor's worth grows. */
    static JsonObject sendGift(Request request, State state) {
        User user = sessionUser(request, state);
        if (user == null) {
            return sessionEnded();
        }
        User anchor = state.users.get(request.longParam(-1, "anchorId"));
        JsonObject gift = null;
        for (JsonElement e : presents(state)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(request.param("presentId"))) {
                gift = e.getAsJsonObject();
            }
        }
        if (anchor == null || gift == null) {
            return Answers.error(Answers.FAILED, "No such gift or user");
        }
        int cost = gift.get("f_coin").getAsInt() * Math.max(1, request.intParam(1, "presentNum"));
        if (user.fcoin < cost) {
            return Answers.error(Answers.NOT_ENOUGH_COINS, "Not enough coins");
        }
        user.fcoin -= cost;
        anchor.worth += cost;
        JsonObject result = new JsonObject();
        result.addProperty("silvers", (long) user.fcoin);
        result.addProperty("whetherAffordNextTime", user.fcoin >= VoiceHandlers.price(state) ? 1 : 0);
        result.addProperty("whetherBroadcastAffordNextTime", "1");
        return ok(result);
    }

    static JsonArray presents(State state) {
        return state.config.has("presents") ? state.config.getAsJsonArray("presents") : new JsonArray();
    }
}
