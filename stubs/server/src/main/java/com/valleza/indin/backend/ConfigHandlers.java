package com.valleza.indin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's backend server (which can't be had): what the app loads at start and
 * after sign-in. The user's own config (balances, VIP, the server-side switches), the check
 * strategy for a location, the balance refresh, the location upload and the install-referrer
 * upload. Each answer is computed from the {@link State}.
 */
final class ConfigHandlers {
    private ConfigHandlers() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("/mydataconfig", ConfigHandlers::myDataConfig);
        routes.put("/system/city/strategy", ConfigHandlers::cityStrategy);
        routes.put("/refreshMoney", ConfigHandlers::refreshMoney);
        routes.put("/uploadGeo", ConfigHandlers::uploadGeo);
        routes.put("/guiyin/gySave", ConfigHandlers::saveReferrer);
    }

    /** The signed-in user's balances and VIP state plus the server-side switches from the seed. */
    static JsonObject myDataConfig(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        JsonObject answer = Answers.ok();
        answer.add("finance", finance(user));
        JsonObject info = new JsonObject();
        boolean vip = isVip(user);
        info.addProperty("vip_level", vip ? user.vipLevel : 0);
        info.addProperty("vip_endtime", vip ? user.vipEndtime : "");
        info.addProperty("worth", user.worth);
        info.addProperty("worth_level", user.worthLevel);
        answer.add("userinfo", info);
        copy(state.config, answer, "channel_data");
        copy(state.config, answer, "hello_config");
        copy(state.config, answer, "present_config");
        JsonObject talk = state.config.has("talk") ? state.config.getAsJsonObject("talk") : null;
        if (talk != null && talk.get("open").getAsBoolean()) {
            JsonObject talkConfig = new JsonObject();
            talkConfig.addProperty("agora_account", String.valueOf(user.userId));
            talkConfig.addProperty("audio_talk_pay_fcoin", talk.get("audio_talk_pay_fcoin").getAsInt());
            talkConfig.addProperty("audio_talk_pay_timeunit", talk.get("audio_talk_pay_timeunit").getAsInt());
            answer.add("talk_config", talkConfig);
        }
        return answer;
    }

    /** The check strategy for a location: the first seeded location the text names, else the default. */
    static JsonObject cityStrategy(Request request, State state) {
        JsonObject strategy = state.config.getAsJsonObject("strategy");
        String location = request.param("location");
        int status = strategy.get("default").getAsInt();
        if (location != null) {
            for (Map.Entry<String, JsonElement> e : strategy.getAsJsonObject("locations").entrySet()) {
                if (location.toLowerCase().contains(e.getKey().toLowerCase())) {
                    status = e.getValue().getAsInt();
                    break;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        JsonObject answer = Answers.ok();
        answer.add("data", data);
        return answer;
    }

    /** The signed-in user's current balances. */
    static JsonObject refreshMoney(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        JsonObject answer = Answers.ok();
        for (Map.Entry<String, JsonElement> e : finance(user).entrySet()) {
            answer.add(e.getKey(), e.getValue());
        }
        return answer;
    }

    /** Stores where the signed-in user is; the city shows on the profile. */
    static JsonObject uploadGeo(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        String latitude = request.param("latitude");
        String longitude = request.param("longitude");
        if (latitude == null || longitude == null) {
            return Answers.error(Answers.FAILED, "No location");
        }
        user.latitude = latitude;
        user.longitude = longitude;
        user.province = request.param("province");
        user.city = request.param("city");
        user.district = request.param("district");
        return Answers.ok();
    }

    /** Records the install referrer (attribution id) of the signed-in user once. */
    static JsonObject saveReferrer(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        String referrer = request.param("referrer");
        if (referrer == null || referrer.isEmpty()) {
            return Answers.error(Answers.FAILED, "No referrer");
        }
        if (user.referrer == null) {
            user.referrer = referrer;
        }
        return Answers.ok();
    }

    static JsonObject finance(User user) {
        JsonObject finance = new JsonObject();
        finance.addProperty("coin", user.coin);
        finance.addProperty("fcoin", user.fcoin);
        finance.addProperty("stamp", user.stamp);
        return finance;
    }

    /** VIP while the end date ("yyyy-MM-dd...") is today or later. */
    static boolean isVip(User user) {
        return user.vipLevel > 0 && user.vipEndtime != null && user.vipEndtime.compareTo(State.today()) >= 0;
    }

    private static void copy(JsonObject from, JsonObject to, String key) {
        if (from.has(key)) {
            to.add(key, from.get(key).deepCopy());
        }
    }
}
