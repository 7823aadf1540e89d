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
import java.util.Map;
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
    /** server-side settings sent with the config: channel_data, hello_config, present_config, talk, strategy */
    public final JsonObject config;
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

    /** A new account with the starting balance the config names ("new_user_coin"). */
    public User createUser() {
        User user = new User();
        user.userId = nextUserId++;
        user.coin = config.has("new_user_coin") ? config.get("new_user_coin").getAsDouble() : 0;
        user.registerDate = today();
        users.put(user.userId, user);
        return user;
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
