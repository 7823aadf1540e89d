package com.valleza.indin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend server (which can't be had): nearby people and profiles. The
 * nearby list pages through the other users (page 0 first), leaving out those the viewer blocked
 * or reported; greeting, following, reporting and blocking a user; a user's video shows; unlocking
 * a private photo, which needs VIP and costs its price in coins.
 */
final class NearbyHandlers {
    private NearbyHandlers() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("/addIdol", NearbyHandlers::follow);
        routes.put("/global/recommendServlet", NearbyHandlers::recommend);
        routes.put("/sayhello", NearbyHandlers::sayHello);
        routes.put("/impeach", (request, state) -> mark(request, state, false));
        routes.put("/blackcontrol", (request, state) -> mark(request, state, true));
        routes.put("/viewUserShowInfo", NearbyHandlers::shows);
        routes.put("/secretUnlock", NearbyHandlers::unlockSecret);
    }

    static final int PAGE_SIZE = 10;

    /** One page ("page", from 0) of the other users, with the distance from the viewer in metres. */
    static JsonObject recommend(Request request, State state) {
        User viewer = state.sessionUser(request);
        if (viewer == null) {
            return Answers.tokenError();
        }
        List<User> others = new ArrayList<>();
        for (User user : state.users.values()) {
            if (!LikeHandlers.hidden(viewer, user.userId, state)) {
                others.add(user);
            }
        }
        int from = Math.min(others.size(), Math.max(0, request.intParam(0, "page")) * PAGE_SIZE);
        int to = Math.min(others.size(), from + PAGE_SIZE);
        JsonArray persons = new JsonArray();
        for (User user : others.subList(from, to)) {
            JsonObject person = new JsonObject();
            person.addProperty("user_id", user.userId);
            person.addProperty("name", user.name);
            person.addProperty("head_url", user.headUrl);
            person.addProperty("sex", user.sex);
            person.addProperty("age", user.age);
            person.addProperty("distance", distance(viewer, user));
            // following each other makes a contact: the card offers the chat
            person.addProperty("contact_status", viewer.follows.contains(user.userId) && user.follows.contains(viewer.userId) ? 1 : 0);
            person.addProperty("hello_status", viewer.greeted.contains(user.userId) ? 1 : 0);
            persons.add(person);
        }
        JsonObject answer = Answers.ok();
        answer.addProperty("has_next", to < others.size());
        answer.add("persons", persons);
        return answer;
    }

    /** Metres between two users' last known places (uploadGeo), 0 when either is unknown. */
    static double distance(User a, User b) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(a.latitude)), lat2 = Math.toRadians(Double.parseDouble(b.latitude));
            double dLon = Math.toRadians(Double.parseDouble(b.longitude) - Double.parseDouble(a.longitude));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException unknown) {
            return 0;
        }
    }

    /** Greets "target_id"; the answer holds the greeting ("content", or a hello) the app then sends as a message. */
    static JsonObject sayHello(Request request, State state) {
        User viewer = state.sessionUser(request);
        if (viewer == null) {
            return Answers.tokenError();
        }
        User target = state.users.get(request.longParam(-1, "target_id"));
        if (target == null || target == viewer) {
            return Answers.error(Answers.FAILED, "This user cannot be greeted");
        }
        viewer.greeted.add(target.userId);
        String content = request.param("content");
        JsonObject answer = Answers.ok();
        answer.addProperty("hello_content", content != null ? content : "Hi " + target.name + ", nice to meet you!");
        answer.addProperty("content_extra", "");
        return answer;
    }

    /** Reports (or blocks) "target_id": that user leaves the viewer's lists. */
    static JsonObject mark(Request request, State state, boolean block) {
        User viewer = state.sessionUser(request);
        if (viewer == null) {
            return Answers.tokenError();
        }
        User target = state.users.get(request.longParam(-1, "target_id"));
        if (target == null || target == viewer) {
            return Answers.error(Answers.FAILED, "This user does not exist");
        }
        (block ? viewer.blacklist : viewer.reported).add(target.userId);
        return Answers.ok();
    }

    /** One page of video shows: the user "target_id" names, or everyone's the viewer may see. */
    static JsonObject shows(Request request, State state) {
        User viewer = state.sessionUser(request);
        if (viewer == null) {
            return Answers.tokenError();
        }
        long only = request.longParam(-1, "target_id");
        List<LikeHandlers.Show> shown = new ArrayList<>();
        for (LikeHandlers.Show show : state.shows) {
            if (only != -1 ? show.userId == only : !LikeHandlers.hidden(viewer, show.userId, state)) {
                shown.add(show);
            }
        }
        JsonArray list = new JsonArray();
        for (LikeHandlers.Show show : LikeHandlers.page(shown, request)) {
            User owner = state.users.get(show.userId);
            JsonObject item = new JsonObject();
            item.addProperty("id", show.id);
            item.addProperty("userId", owner.userId);
            item.addProperty("usernickname", owner.name);
            item.addProperty("head_url", owner.headUrl);
            item.addProperty("sex", owner.sex);
            item.addProperty("age", owner.age);
            item.addProperty("city", owner.city);
            item.addProperty("signature", owner.signature);
            item.addProperty("videoFile", show.videoFile);
            item.addProperty("videoShotIMG", show.videoShotImg);
            item.addProperty("isLike", show.likedBy.contains(viewer.userId) ? 1 : 0);
            list.add(item);
        }
        JsonObject answer = Answers.ok();
        answer.add("list", list);
        return answer;
    }

    /** Unlocks private photo "secret_id" for a VIP viewer who has its price in coins, and charges it. */
    static JsonObject unlockSecret(Request request, State state) {
        User viewer = state.sessionUser(request);
        if (viewer == null) {
            return Answers.tokenError();
        }
        long id = request.longParam(-1, "secret_id");
        for (User owner : state.users.values()) {
            for (User.Secret secret : owner.secretPhotos) {
                if (secret.id != id) {
                    continue;
                }
                if (owner == viewer || viewer.unlockedSecrets.contains(id)) {
                    return Answers.error(Answers.FAILED, "This photo is unlocked already");
                }
                if (!ConfigHandlers.isVip(viewer)) {
                    return Answers.error(Answers.FAILED, "Become VIP to unlock private photos");
                }
                if (viewer.fcoin < secret.price) {
                    return Answers.error(Answers.NOT_ENOUGH_COINS, "Not enough coins");
                }
                viewer.fcoin -= secret.price;
                viewer.unlockedSecrets.add(id);
                JsonObject answer = Answers.ok();
                answer.add("list", new JsonArray());
                return answer;
            }
        }
        return Answers.error(Answers.FAILED, "This photo is gone");
    }

    /** Follows the target; follow_status 0 (followed), as /my_contacts marks it. */
    static JsonObject follow(Request request, State state) {
        User viewer = state.sessionUser(request);
        if (viewer == null) {
            return Answers.tokenError();
        }
        User target = state.users.get(request.longParam(-1, "target_id"));
        if (target == null || target == viewer) {
            return Answers.error(Answers.FAILED, "This user cannot be followed");
        }
        viewer.follows.add(target.userId);
        JsonObject answer = Answers.ok();
        answer.addProperty("follow_status", 0);
        return answer;
    }
}
