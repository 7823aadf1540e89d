package com.valleza.indin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend server (which can't be had): the Like tab's video shows and
 * voice/photo feeds, from the seed's "shows" and "feeds", and the media files they name, which this
 * server serves itself under /media/ (from backend/media/). A like counts once per user. A user
 * the viewer has blocked or reported is left out of the viewer's lists.
 */
public final class LikeHandlers {
    static final int PAGE_SIZE = 10;

    private LikeHandlers() {
    }

    /** A video show: one user's clip with its cover picture. */
    public static final class Show {
        public long id;
        public long userId;
        public String videoFile;
        public String videoShotImg;
        public final Set<Long> likedBy = new LinkedHashSet<>();
    }

    /** A feed: one user's text with a voice clip and up to three pictures. */
    public static final class Feed {
        public long id;
        public long userId;
        public String des;
        public String audioUrl;
        public List<String> imgs = new ArrayList<>();
    }

    static void register(Map<String, Handler> routes) {
        routes.put("/userShowLikes", LikeHandlers::likeShow);
        routes.put("/viewUserFeedInfo", LikeHandlers::feeds);
    }

    static void seed(State state, JsonObject seed) {
        if (seed.has("shows")) {
            for (JsonElement e : seed.getAsJsonArray("shows")) {
                state.shows.add(State.SEED_GSON.fromJson(e, Show.class));
            }
        }
        if (seed.has("feeds")) {
            for (JsonElement e : seed.getAsJsonArray("feeds")) {
                state.feeds.add(State.SEED_GSON.fromJson(e, Feed.class));
            }
        }
    }

    /** Likes a show ("target_id") for the signed-in user; liking it again changes nothing. */
    static JsonObject likeShow(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        long id = request.longParam(-1, "target_id");
        for (Show show : state.shows) {
            if (show.id == id) {
                show.likedBy.add(user.userId);
                JsonObject answer = Answers.ok();
                answer.add("list", new JsonArray());
                return answer;
            }
        }
        return Answers.error(Answers.FAILED, "This video is gone");
    }

    /** One page of feeds: everyone else's, or only the user "target_id" names. */
    static JsonObject feeds(Request request, State state) {
        User viewer = state.sessionUser(request);
        if (viewer == null) {
            return Answers.tokenError();
        }
        long only = request.longParam(-1, "target_id");
        List<Feed> shown = new ArrayList<>();
        for (Feed feed : state.feeds) {
            if (only != -1 ? feed.userId == only : !hidden(viewer, feed.userId, state)) {
                shown.add(feed);
            }
        }
        JsonArray list = new JsonArray();
        for (Feed feed : page(shown, request)) {
            User owner = state.users.get(feed.userId);
            JsonObject item = new JsonObject();
            item.addProperty("userId", owner.userId);
            item.addProperty("usernickname", owner.name);
            item.addProperty("head_url", owner.headUrl);
            item.addProperty("head_url_src", owner.headUrl);
            item.addProperty("sex", owner.sex);
            item.addProperty("age", owner.age);
            item.addProperty("city", owner.city);
            item.addProperty("userlevel", owner.worthLevel);
            item.addProperty("des", feed.des);
            item.addProperty("audioUrl", feed.audioUrl);
            JsonArray imgs = new JsonArray();
            for (String url : feed.imgs) {
                JsonObject img = new JsonObject();
                img.addProperty("img", url);
                img.addProperty("smallImg", url);
                imgs.add(img);
            }
            item.add("imgs", imgs);
            list.add(item);
        }
        JsonObject answer = Answers.ok();
        answer.add("list", list);
        return answer;
    }

    /** The viewer's own items and those of users the viewer blocked or reported stay out of the lists. */
    static boolean hidden(User viewer, long userId, State state) {
        return userId == viewer.userId || viewer.blacklist.contains(userId) || viewer.reported.contains(userId)
                || !state.users.containsKey(userId);
    }

    /** The request's page ("page", from 1) of PAGE_SIZE items. */
    static <T> List<T> page(List<T> all, Request request) {
        int page = Math.max(1, request.intParam(1, "page"));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** GET /media/NAME: the file backend/media/NAME, or 404. */
    static void serveMedia(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceAll("^.*/media/", "");
        try (InputStream in = name.contains("..") ? null : LikeHandlers.class.getResourceAsStream("/backend/media/" + name)) {
            sendFile(exchange, in == null ? null : Request.readAll(in), name);
        }
    }

    /** Answers the file typed by its name's ending, or 404 when there is none; closes the exchange. */
    static void sendFile(HttpExchange exchange, byte[] body, String name) throws IOException {
        try {
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
                    : name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".mp4") ? "video/mp4" : "audio/mpeg");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }
}
