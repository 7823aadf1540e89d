/*
 * Answers the Me tab's requests from the shared in-memory State and keeps nothing elsewhere. Each
 * registered handler first looks up the session user and answers a token error when there is none.
 * It then reads the request's parameters, changes the User or Moment objects held in State, and
 * returns an Answers JSON. An uploaded file is stored in state.uploads under a URL built from
 * UPLOAD_URL, a prefix and a running count, and serveUpload finds it again by rebuilding that URL
 * from the request path. A moment goes into state.moments under the id size+1. The list, detail,
 * like and comment handlers read moments back, and moment() builds the view a given viewer sees.
 */
package com.valleza.indin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend server (which can't be had): the Me tab. Profile edits and the
 * avatar upload, fans and follows, the photo gallery, moments (publish with uploaded pictures, a
 * user's own list paged by the last id, detail, likes once per user, comments) and feedback.
 * Uploaded files are kept in memory under the URL that is answered, and served there (/upload/).
 */
final class MeHandlers {
    static final int PAGE_SIZE = 20;
    static final int MOMENTS_PAGE_SIZE = 10;
    static final String UPLOAD_URL = "http://api.example/upload/";

    private MeHandlers() {
    }

    /** A moment: a user's text with the pictures uploaded for it, its likes and comments. */
    public static final class Moment {
        public long id;
        public long userId;
        public String content;
        public final List<String> topics = new ArrayList<>();
        public final List<String> pictures = new ArrayList<>();
        public String createTime;
        public final Set<Long> likedBy = new LinkedHashSet<>();
        public final List<JsonObject> comments = new ArrayList<>();
    }

    static void register(Map<String, Handler> routes) {
        routes.put("/updUserInfo", MeHandlers::updateUserInfo);
        routes.put("/uploadHeadPortrait", MeHandlers::uploadHead);
        routes.put("/my_contacts", MeHandlers::contacts);
        routes.put("/delIdol", MeHandlers::unfollow);
        routes.put("/myPhotoAndVideo", MeHandlers::photos);
        routes.put("/dynamic/dynamic_POV", MeHandlers::uploadPicture);
        routes.put("/dynamic/dynamic_publish", MeHandlers::publish);
        routes.put("/dynamic/dynamic_myself", MeHandlers::userMoments);
        routes.put("/dynamic/dynamic_detail", MeHandlers::momentDetail);
        routes.put("/dynamic/dynamic_zan", MeHandlers::likeMoment);
        routes.put("/dynamic/dynamic_comment", MeHandlers::comment);
        routes.put("/system/feedback", MeHandlers::feedback);
    }

    /** The edited profile: a nickname is required; area, signature and job replace the old values. */
    static JsonObject updateUserInfo(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        String name = request.param("name");
        if (name == null || name.trim().isEmpty()) {
            return Answers.error(Answers.FAILED, "Enter a nickname");
        }
        user.name = name.trim();
        user.sex = request.intParam(user.sex, "sex");
        String birthday = request.param("birthday");
        if (birthday != null && !birthday.isEmpty()) {
            user.birthday = birthday;
            user.age = AccountHandlers.ageOf(birthday);
        }
        String area = request.param("area");
        if (area != null && !area.isEmpty()) {
            user.city = area;
        }
        user.signature = request.param("signature");
        user.job = request.param("job");
        JsonObject saved = new JsonObject();
        saved.addProperty("name", user.name);
        saved.addProperty("age", user.age);
        saved.addProperty("head_url", user.headUrl);
        JsonObject answer = Answers.ok();
        answer.add("user", saved);
        return answer;
    }

    /** The new avatar: the file is kept and its URL becomes the user's head_url. */
    static JsonObject uploadHead(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        String url = keep(request, state, "head-" + user.userId);
        if (url == null) {
            return Answers.error(Answers.FAILED, "No picture was sent");
        }
        user.headUrl = url;
        JsonObject answer = Answers.ok();
        answer.addProperty("url", url);
        return answer;
    }

    /**
     * A page of the target's follows (type 0) or fans (type 1). follow_status is 0 when the viewer
     * follows that person, 1 when not.
     */
    static JsonObject contacts(Request request, State state) {
        User viewer = state.sessionUser(request);
        if (viewer == null) {
            return Answers.tokenError();
        }
        User target = state.users.get(request.longParam(viewer.userId, "target_id"));
        if (target == null) {
            return Answers.error(Answers.FAILED, "This user does not exist");
        }
        List<User> people = new ArrayList<>();
        for (User user : state.users.values()) {
            boolean listed = request.intParam(0, "type") == 1 ? user.follows.contains(target.userId)
                    : target.follows.contains(user.userId);
            if (listed) {
                people.add(user);
            }
        }
        int page = Math.max(1, request.intParam(1, "page"));
        int from = Math.min(people.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(people.size(), from + PAGE_SIZE);
        JsonArray persons = new JsonArray();
        for (User user : people.subList(from, to)) {
            JsonObject p = new JsonObject();
            p.addProperty("user_id", user.userId);
            p.addProperty("name", user.name);
            p.addProperty("head_url", user.headUrl);
            p.addProperty("sex", user.sex);
            p.addProperty("age", user.age);
            p.addProperty("follow_status", viewer.follows.contains(user.userId) ? 0 : 1);
            persons.add(p);
        }
        JsonObject answer = Answers.ok();
        answer.add("persons", persons);
        answer.addProperty("has_next", to < people.size());
        return answer;
    }

    /** Stops following the target; follow_status 1 (not followed) as /my_contacts marks it. */
    static JsonObject unfollow(Request request, State state) {
        User viewer = state.sessionUser(request);
        if (viewer == null) {
            return Answers.tokenError();
        }
        viewer.follows.remove(request.longParam(-1, "target_id"));
        JsonObject answer = Answers.ok();
        answer.addProperty("follow_status", 1);
        return answer;
    }

    /** A page of the target's photos: the profile photos, then the pictures of their moments. */
    static JsonObject photos(Request request, State state) {
        User viewer = state.sessionUser(request);
        if (viewer == null) {
            return Answers.tokenError();
        }
        User target = state.users.get(request.longParam(viewer.userId, "target_id"));
        if (target == null) {
            return Answers.error(Answers.FAILED, "This user does not exist");
        }
        List<String> urls = new ArrayList<>(target.photos);
        for (Moment moment : state.moments.values()) {
            if (moment.userId == target.userId) {
                urls.addAll(moment.pictures);
            }
        }
        int page = Math.max(1, request.intParam(1, "page"));
        int from = Math.min(urls.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(urls.size(), from + PAGE_SIZE);
        JsonArray pics = new JsonArray();
        for (String url : urls.subList(from, to)) {
            JsonObject p = new JsonObject();
            p.addProperty("url", url);
            pics.add(p);
        }
        JsonObject answer = Answers.ok();
        answer.add("pic", pics);
        answer.addProperty("pic_has_next", to < urls.size());
        return answer;
    }

    /** One picture for a moment about to be published: kept, answered with its URL and size. */
    static JsonObject uploadPicture(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        String url = keep(request, state, "moment-" + user.userId);
        if (url == null) {
            return Answers.error(Answers.FAILED, "No picture was sent");
        }
        JsonObject pic = new JsonObject();
        pic.addProperty("img_url", url);
        pic.addProperty("width", request.longParam(0, "w"));
        pic.addProperty("height", request.longParam(0, "h"));
        JsonObject answer = Answers.ok();
        answer.add("video_pic", pic);
        return answer;
    }

    /** A new moment of the signed-in user with its text, topics and uploaded pictures. */
    static JsonObject publish(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        Moment moment = new Moment();
        moment.content = request.param("content");
        JsonElement pics = request.json.get("pic_list");
        if (pics != null && pics.isJsonArray()) {
            for (JsonElement pic : pics.getAsJsonArray()) {
                if (pic.isJsonObject() && pic.getAsJsonObject().has("img_url")) {
                    moment.pictures.add(pic.getAsJsonObject().get("img_url").getAsString());
                }
            }
        }
        if ((moment.content == null || moment.content.isEmpty()) && moment.pictures.isEmpty()) {
            return Answers.error(Answers.FAILED, "Say something or add a photo");
        }
        JsonElement topics = request.json.get("topic_list");
        if (topics != null && topics.isJsonArray()) {
            for (JsonElement topic : topics.getAsJsonArray()) {
                moment.topics.add(topic.getAsString());
            }
        }
        moment.id = state.moments.size() + 1;
        moment.userId = user.userId;
        moment.createTime = now();
        state.moments.put(moment.id, moment);
        return Answers.ok();
    }

    /** The target's moments, newest first, after the given dynamic_id (the last one shown). */
    static JsonObject userMoments(Request request, State state) {
        User viewer = state.sessionUser(request);
        if (viewer == null) {
            return Answers.tokenError();
        }
        long target = request.longParam(viewer.userId, "target_id");
        long before = request.longParam(Long.MAX_VALUE, "dynamic_id");
        List<Moment> found = new ArrayList<>();
        for (Moment moment : state.moments.values()) {
            if (moment.userId == target && moment.id < before) {
                found.add(0, moment);
            }
        }
        JsonArray list = new JsonArray();
        for (Moment moment : found.subList(0, Math.min(found.size(), MOMENTS_PAGE_SIZE))) {
            list.add(moment(moment, viewer, state));
        }
        JsonObject answer = Answers.ok();
        answer.add("json", list);
        answer.addProperty("has_next", found.size() > MOMENTS_PAGE_SIZE);
        return answer;
    }

    static JsonObject momentDetail(Request request, State state) {
        User viewer = state.sessionUser(request);
        if (viewer == null) {
            return Answers.tokenError();
        }
        Moment moment = state.moments.get(request.longParam(-1, "dynamic_id"));
        if (moment == null) {
            return Answers.error(Answers.FAILED, "This moment does not exist");
        }
        JsonObject answer = Answers.ok();
        answer.add("dynamic", moment(moment, viewer, state));
        return answer;
    }

    /** A like counts once per user. */
    static JsonObject likeMoment(Request request, State state) {
        User viewer = state.sessionUser(request);
        if (viewer == null) {
            return Answers.tokenError();
        }
        Moment moment = state.moments.get(request.longParam(-1, "dynamic_id"));
        if (moment == null) {
            return Answers.error(Answers.FAILED, "This moment does not exist");
        }
        moment.likedBy.add(viewer.userId);
        return Answers.ok();
    }

    /** A comment, newest first in the detail. */
    static JsonObject comment(Request request, State state) {
        User viewer = state.sessionUser(request);
        if (viewer == null) {
            return Answers.tokenError();
        }
        Moment moment = state.moments.get(request.longParam(-1, "dynamic_id"));
        String content = request.param("content");
        if (moment == null) {
            return Answers.error(Answers.FAILED, "This moment does not exist");
        }
        if (content == null || content.trim().isEmpty()) {
            return Answers.error(Answers.FAILED, "Write a comment");
        }
        JsonObject c = new JsonObject();
        c.addProperty("user_id", viewer.userId);
        c.addProperty("name", viewer.name);
        c.addProperty("head_url", viewer.headUrl);
        c.addProperty("content", content);
        c.addProperty("create_time", now());
        moment.comments.add(0, c);
        return Answers.ok();
    }

    static JsonObject feedback(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        String content = request.param("content");
        if (content == null || content.trim().isEmpty()) {
            return Answers.error(Answers.FAILED, "Tell us what you think");
        }
        JsonObject f = new JsonObject();
        f.addProperty("user_id", user.userId);
        f.addProperty("content", content);
        f.addProperty("time", now());
        state.feedback.add(f);
        return Answers.ok();
    }

    /** A moment as the viewer sees it: pictures as the file list (type 1), likes and comments. */
    static JsonObject moment(Moment moment, User viewer, State state) {
        User author = state.users.get(moment.userId);
        JsonObject m = new JsonObject();
        m.addProperty("dynamic_id", moment.id);
        m.addProperty("dynamic_type", moment.pictures.isEmpty() ? 0 : 1);
        m.addProperty("content", moment.content);
        JsonArray files = new JsonArray();
        for (String url : moment.pictures) {
            JsonObject f = new JsonObject();
            f.addProperty("img_url", url);
            files.add(f);
        }
        m.add("img_file_list", files);
        m.addProperty("create_time", moment.createTime);
        m.addProperty("zan_no", moment.likedBy.size());
        m.addProperty("is_zan", moment.likedBy.contains(viewer.userId));
        m.addProperty("comment_no", moment.comments.size());
        JsonArray comments = new JsonArray();
        moment.comments.forEach(comments::add);
        m.add("comments", comments);
        JsonObject user = new JsonObject();
        user.addProperty("user_id", author.userId);
        user.addProperty("name", author.name);
        user.addProperty("head_url", author.headUrl);
        user.addProperty("sex", author.sex);
        user.addProperty("age", author.age);
        user.addProperty("distance", 0);
        m.add("user", user);
        return m;
    }

    /** GET /upload/NAME: the file kept under that URL (see keep), or 404. */
    static void serveUpload(HttpExchange exchange, State state) throws IOException {
        String url = UPLOAD_URL + exchange.getRequestURI().getPath().replaceAll("^.*/upload/", "");
        byte[] file;
        synchronized (state) {
            file = state.uploads.get(url);
        }
        LikeHandlers.sendFile(exchange, file, url);
    }

    /** Keeps the request's uploaded file; its URL, or null when no file came. */
    private static String keep(Request request, State state, String prefix) {
        byte[] file = request.files.isEmpty() ? null : request.files.values().iterator().next();
        if (file == null || file.length == 0) {
            return null;
        }
        String url = UPLOAD_URL + prefix + "-" + (state.uploads.size() + 1) + ".jpg";
        state.uploads.put(url, file);
        return url;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
