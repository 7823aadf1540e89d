package com.valleza.indin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend server (which can't be had): voice calls, gifts, the answers to
 * the incoming-call and guide-video screens, and the random anchor match. A call (/talk) needs VIP
 * and at least one time unit's price in coins; it answers the channel and both signalling
 * accounts (the user ids). Call records (/agora/state) are kept; a record with a duration from the
 * caller of the user's latest call charges the started time units. Gifts come from the seed's
 * config "presents" and cost their price in coins.
 */
public final class VoiceHandlers {
    private VoiceHandlers() {
    }

    /** One dialled call: who called whom on which channel. */
    public static final class Call {
        public long callerId;
        public long calleeId;
        public String channel;
        /** seconds charged so far */
        public int chargedSeconds;
    }

    static void register(Map<String, Handler> routes) {
        routes.put("/talk", VoiceHandlers::talk);
        routes.put("/agora/state", VoiceHandlers::callRecord);
        routes.put("/present/presentConfig", VoiceHandlers::gifts);
        routes.put("/present/send", VoiceHandlers::sendGift);
        routes.put("/refusedvideo_sayhello", VoiceHandlers::refuseVideo);
        routes.put("/saveVideoBtn", VoiceHandlers::saveVideoChoice);
        routes.put("/spectator/randomAncor.do", VoiceHandlers::randomAnchor);
    }

    static int price(State state) {
        return state.config.getAsJsonObject("talk").get("audio_talk_pay_fcoin").getAsInt();
    }

    static int timeUnit(State state) {
        return state.config.getAsJsonObject("talk").get("audio_talk_pay_timeunit").getAsInt();
    }

    /** Dials "target_id": VIP and coins are checked, then the channel and both accounts are answered. */
    static JsonObject talk(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        User target = state.users.get(request.longParam(-1, "target_id"));
        if (target == null) {
            return Answers.error(Answers.FAILED, "This user is gone");
        }
        if (!ConfigHandlers.isVip(user)) {
            return Answers.error(Answers.FAILED, "Become VIP to call");
        }
        if (user.fcoin < price(state)) {
            return Answers.error(Answers.NOT_ENOUGH_COINS, "Not enough coins");
        }
        JsonObject answer = Answers.ok();
        if (target.blacklist.contains(user.userId)) {
            answer.addProperty("agora_operation", 0);
            answer.addProperty("msg", "The other party is busy");
            return answer;
        }
        Call call = new Call();
        call.callerId = user.userId;
        call.calleeId = target.userId;
        call.channel = "voice_" + user.userId + "_" + target.userId + "_" + (state.calls.size() + 1);
        state.calls.add(call);
        answer.addProperty("agora_operation", 1);
        answer.addProperty("agora_channel", call.channel);
        answer.addProperty("agora_user_account", String.valueOf(user.userId));
        answer.addProperty("agora_person_account", String.valueOf(target.userId));
        return answer;
    }

    /** Keeps a call record as sent; a duration from the latest call's caller charges its started time units. */
    static JsonObject callRecord(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        JsonObject record = request.json.deepCopy();
        record.remove("token");
        state.callRecords.add(record);
        int duration = request.intParam(0, "duration");
        Call call = latestCall(user, state);
        if (duration > 0 && call != null && call.callerId == user.userId && duration > call.chargedSeconds) {
            int unit = timeUnit(state);
            int units = (duration + unit - 1) / unit - (call.chargedSeconds + unit - 1) / unit;
            user.fcoin = Math.max(0, user.fcoin - units * price(state));
            call.chargedSeconds = duration;
        }
        JsonObject answer = Answers.ok();
        answer.addProperty("agora_state", 1);
        return answer;
    }

    static Call latestCall(User user, State state) {
        for (int i = state.calls.size() - 1; i >= 0; i--) {
            Call call = state.calls.get(i);
            if (call.callerId == user.userId || call.calleeId == user.userId) {
                return call;
            }
        }
        return null;
    }

    /** The gifts from the seed's config "presents", unless the present config closes them. */
    static JsonObject gifts(Request request, State state) {
        if (state.sessionUser(request) == null) {
            return Answers.tokenError();
        }
        JsonObject answer = Answers.ok();
        answer.add("present_list", state.config.has("presents") ? state.config.get("presents").deepCopy() : new JsonArray());
        return answer;
    }

    /** Sends "amount" of gift "gift_id" to "target_id": the sender pays its price, the receiver's worth grows. */
    static JsonObject sendGift(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        User target = state.users.get(request.longParam(-1, "target_id"));
        JsonObject gift = null;
        if (state.config.has("presents")) {
            for (JsonElement e : state.config.getAsJsonArray("presents")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(request.param("gift_id"))) {
                    gift = e.getAsJsonObject();
                }
            }
        }
        if (target == null || gift == null) {
            return Answers.error(Answers.FAILED, "No such gift or user");
        }
        int cost = gift.get("f_coin").getAsInt() * Math.max(1, request.intParam(1, "amount"));
        if (user.fcoin < cost) {
            return Answers.error(Answers.NOT_ENOUGH_COINS, "Not enough coins");
        }
        user.fcoin -= cost;
        target.worth += cost;
        JsonObject answer = Answers.ok();
        answer.addProperty("user_fcoin", user.fcoin);
        return answer;
    }

    /** A refused video call greets its caller ("target_id") instead. */
    static JsonObject refuseVideo(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        long target = request.longParam(-1, "target_id");
        if (!state.users.containsKey(target)) {
            return Answers.error(Answers.FAILED, "This user is gone");
        }
        user.greeted.add(target);
        return Answers.ok();
    }

    /** Keeps the user's answer ("choice") to the guide video's VIP offer. */
    static JsonObject saveVideoChoice(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        String choice = request.param("choice");
        if (choice == null) {
            return Answers.error(Answers.FAILED, "No choice");
        }
        state.guideVideoChoices.put(user.userId, choice);
        return Answers.ok();
    }

    /** A random anchor other than "userId"; no user in the answer when there is none. */
    static JsonObject randomAnchor(Request request, State state) {
        long self = request.longParam(-1, "userId");
        List<User> anchors = new ArrayList<>();
        for (User user : state.users.values()) {
            if (user.anchor && user.userId != self) {
                anchors.add(user);
            }
        }
        JsonObject answer = Answers.ok();
        if (!anchors.isEmpty()) {
            User anchor = anchors.get(state.random.nextInt(anchors.size()));
            answer.addProperty("userId", String.valueOf(anchor.userId));
            answer.addProperty("nickname", anchor.name);
            answer.addProperty("imgUrl", anchor.headUrl);
            answer.addProperty("roomId", "room_" + anchor.userId);
            answer.addProperty("rcId", String.valueOf(anchor.userId));
        }
        return answer;
    }
}
