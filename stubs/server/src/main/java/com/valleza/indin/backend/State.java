package com.valleza.indin.backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the app's backend server (which can't be had): everything the server knows, in
 * memory. It starts from the seed file (users and the server-side settings) and changes only
 * through the handlers.
 */
public final class State {
    public static final String SEED = "/backend/seed.json";

    static final Gson SEED_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    public final Map<Long, User> users = new LinkedHashMap<>();
    /** session token -> user id; a login replaces the user's earlier token */
    public final Map<String, Long> tokens = new HashMap<>();
    /** activated device ids -> time of the first activation */
    public final Map<String, String> devices = new LinkedHashMap<>();
    /** pay orders by their trade number; created unpaid, paid only through {@link #markOrderPaid} */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** phone -> the bind code last sent to it (nothing is delivered by SMS here) */
    public final Map<String, String> sentCodes = new HashMap<>();
    /** the app's event-count batches (/buriedpoint_logs), as sent */
    public final List<JsonObject> buryPoints = new ArrayList<>();
    /** the host update the check offers (update_description, host_version, download_url, ...); null: none */
    public JsonObject hostUpdate;
    public final Random random = new Random();
    /** server-side settings sent with the config: channel_data, hello_config, present_config, talk, strategy */
    public final JsonObject config;
    /** the Like tab's video shows and voice/photo feeds (seed "shows", "feeds") */
    public final List<LikeHandlers.Show> shows = new ArrayList<>();
    public final List<LikeHandlers.Feed> feeds = new ArrayList<>();
    /** dialled voice calls, the call records as sent, and each user's answer to the guide video */
    public final List<VoiceHandlers.Call> calls = new ArrayList<>();
    public final List<JsonObject> callRecords = new ArrayList<>();
    public final Map<Long, String> guideVideoChoices = new HashMap<>();
    /** live plugin video calls by call id */
    public final Map<String, PluginHandlers.VideoCall> videoCalls = new LinkedHashMap<>();
    /** video party rooms by id, made from the seed's config "rooms" when first asked for */
    public final Map<Long, Room> rooms = new LinkedHashMap<>();
    /** moments by id with their likes and comments, feedback as sent, uploaded files by their URL */
    public final Map<Long, MeHandlers.Moment> moments = new LinkedHashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private long nextUserId;

    public State(JsonObject seed) {
        this.config = seed.has("config") ? seed.getAsJsonObject("config") : new JsonObject();
        long maxId = 100000;
        if (seed.has("users")) {
            for (JsonElement e : seed.getAsJsonArray("users")) {
                User user = SEED_GSON.fromJson(e, User.class);
                user.age = AccountHandlers.ageOf(user.birthday);
                users.put(user.userId, user);
                maxId = Math.max(maxId, user.userId);
            }
        }
        nextUserId = maxId + 1;
        LikeHandlers.seed(this, seed);
    }

    /** The state the shipped seed file describes. */
    public static State fromSeed() {
        try (InputStream in = State.class.getResourceAsStream(SEED);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
    }

    /** The user whose session the request carries ("token", and "user_id" if sent), or null. */
    public User sessionUser(Request request) {
        String token = request.param("token");
        Long id = token == null ? null : tokens.get(token);
        if (id == null) {
            return null;
        }
        long claimed = request.longParam(id, "user_id", "userId", "userid");
        return claimed == id ? users.get(id) : null;
    }

    public String newToken(User user) {
        tokens.values().remove(user.userId);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.userId);
        return token;
    }

    public User byPhone(String phone) {
        for (User user : users.values()) {
            if (phone != null && phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    public User byOpenid(String openid) {
        for (User user : users.values()) {
            if (openid != null && !openid.isEmpty() && openid.equals(user.openid)) {
                return user;
            }
        }
        return null;
    }

    /** A new account; it starts with no balance. */
    public User createUser() {
        User user = new User();
        user.userId = nextUserId++;
        user.registerDate = today();
        users.put(user.userId, user);
        return user;
    }

    /**
     * What the pay channel's notice would do: marks the order paid and credits what it buys, once.
     * No path of the app reaches this; only a test calls it. False for an unknown or paid order.
     */
    public boolean markOrderPaid(String outTradeNo) {
        return PayHandlers.markPaid(this, outTradeNo);
    }

    public int fansOf(long userId) {
        int n = 0;
        for (User user : users.values()) {
            if (user.follows.contains(userId)) {
                n++;
            }
        }
        return n;
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
