package com.valleza.indin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend server (which can't be had): accounts and sessions. Sign-in by
 * phone and password, one-key and third-party registration, device activation, the bound phone
 * and the profile view. Each answer is computed from the {@link State}.
 */
final class AccountHandlers {
    private AccountHandlers() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("/login", AccountHandlers::login);
        routes.put("/regist", AccountHandlers::regist);
        routes.put("/global/newRegist", AccountHandlers::thirdRegist);
        routes.put("/global/checkOthuser", AccountHandlers::checkOtherUser);
        routes.put("/gbCheckcode", AccountHandlers::sendCode);
        routes.put("/newpassword", AccountHandlers::bindPhone);
        routes.put("/fixPWD", AccountHandlers::fixPassword);
        routes.put("/activate", AccountHandlers::activate);
        routes.put("/cashout/mymobile", AccountHandlers::myMobile);
        routes.put("/viewUserInfo", AccountHandlers::viewUserInfo);
    }

    /** Phone and password: unknown phone and wrong password are failures; a success opens a new session. */
    static JsonObject login(Request request, State state) {
        String phone = request.param("phone");
        String password = request.param("pwd");
        if (phone == null || phone.isEmpty() || password == null || password.isEmpty()) {
            return Answers.error(Answers.FAILED, "Enter your phone number and password");
        }
        User user = state.byPhone(phone);
        if (user == null) {
            return Answers.error(Answers.FAILED, "This phone number is not registered");
        }
        if (!password.equals(user.password)) {
            return Answers.error(Answers.FAILED, "Wrong password");
        }
        return session(user, state);
    }

    /**
     * One-key registration (name, gender, birthday) or third-party sign-in (open_id, name,
     * head_img, birthday or age): an open_id already known signs that account in, anything else
     * makes a new account.
     */
    static JsonObject regist(Request request, State state) {
        String openid = request.param("open_id");
        User known = state.byOpenid(openid);
        if (known != null) {
            return session(known, state);
        }
        String name = request.param("name");
        if (name == null || name.trim().isEmpty()) {
            return Answers.error(Answers.FAILED, "Enter a nickname");
        }
        // the app sends 1 for a man and 0 for a woman
        int sex = request.intParam(-1, "sex");
        if (sex != 1 && sex != 0) {
            return Answers.error(Answers.FAILED, "Choose your gender");
        }
        User user = state.createUser();
        user.openid = openid == null || openid.isEmpty() ? null : openid;
        user.name = name.trim();
        user.sex = sex;
        user.headUrl = request.param("head_img");
        user.birthday = request.param("birthday");
        user.age = request.intParam(ageOf(user.birthday), "age");
        return session(user, state);
    }

    /** Third-party registration: the account is made for (or signs in) the open_id it names. */
    static JsonObject thirdRegist(Request request, State state) {
        String openid = request.param("open_id");
        if (openid == null || openid.isEmpty()) {
            return Answers.error(Answers.FAILED, "No third-party account");
        }
        return regist(request, state);
    }

    /** Sends a bind code to a phone no other account holds; the code is kept for that phone (no SMS here). */
    static JsonObject sendCode(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        String phone = request.param("phone");
        if (phone == null || phone.isEmpty()) {
            return Answers.error(Answers.FAILED, "Enter your phone number");
        }
        User holder = state.byPhone(phone);
        if (holder != null && holder != user) {
            return Answers.error(Answers.FAILED, "This phone number is already registered");
        }
        state.sentCodes.put(phone, String.format("%06d", state.random.nextInt(1000000)));
        return Answers.ok();
    }

    /** Binds the phone whose kept code is given to the signed-in account, with the password for phone login. */
    static JsonObject bindPhone(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        String phone = request.param("phone");
        String password = request.param("pwd");
        if (phone == null || phone.isEmpty() || password == null || password.isEmpty()) {
            return Answers.error(Answers.FAILED, "Enter your phone number and password");
        }
        User holder = state.byPhone(phone);
        if (holder != null && holder != user) {
            return Answers.error(Answers.FAILED, "This phone number is already registered");
        }
        String code = state.sentCodes.get(phone);
        if (code == null || !code.equals(request.param("code"))) {
            return Answers.error(Answers.FAILED, "Wrong verification code");
        }
        state.sentCodes.remove(phone);
        user.phone = phone;
        user.password = password;
        return Answers.ok();
    }

    /** Password change: the old password must match the account's. */
    static JsonObject fixPassword(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        String newPassword = request.param("new_pwd");
        if (newPassword == null || newPassword.isEmpty()) {
            return Answers.error(Answers.FAILED, "Enter a new password");
        }
        if (user.password == null || !user.password.equals(request.param("old_pwd"))) {
            return Answers.error(Answers.FAILED, "Wrong old password");
        }
        user.password = newPassword;
        return Answers.ok();
    }

    /** Whether a third-party account is registered here already: if so, it is signed in (else no token). */
    static JsonObject checkOtherUser(Request request, State state) {
        User known = state.byOpenid(request.param("open_id"));
        return known == null ? Answers.ok() : session(known, state);
    }

    /** A device's first start: the device id is recorded once. */
    static JsonObject activate(Request request, State state) {
        String imei = request.param("imei");
        if (imei == null || imei.isEmpty()) {
            return Answers.error(Answers.FAILED, "No device id");
        }
        boolean first = !state.devices.containsKey(imei);
        if (first) {
            state.devices.put(imei, State.today());
        }
        JsonObject answer = Answers.ok();
        answer.addProperty("is_new", first ? 1 : 0);
        return answer;
    }

    /** The phone number bound to the signed-in account ("" for one that registered without one). */
    static JsonObject myMobile(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        JsonObject answer = Answers.ok();
        answer.addProperty("bound_phone_number", user.phone == null ? "" : user.phone);
        return answer;
    }

    /** A profile as the signed-in user sees it: follow and greeting state, labels and photos. */
    static JsonObject viewUserInfo(Request request, State state) {
        User viewer = state.sessionUser(request);
        if (viewer == null) {
            return Answers.tokenError();
        }
        long id = request.longParam(viewer.userId, "target_id");
        User user = state.users.get(id);
        if (user == null) {
            return Answers.error(Answers.FAILED, "This user does not exist");
        }
        JsonObject profile = profile(user, state);
        profile.addProperty("hello_step", viewer.greeted.contains(user.userId) ? 0 : 1);
        JsonObject answer = Answers.ok();
        answer.add("user", profile);
        answer.addProperty("is_follow", viewer.follows.contains(user.userId) ? 1 : 0);
        answer.add("label", strings(user.labels));
        answer.add("pic", photos(user.photos));
        answer.add("secret", secrets(user, viewer));
        return answer;
    }

    /** A new session for this user, answered the way LoginBean reads it. */
    static JsonObject session(User user, State state) {
        JsonObject answer = Answers.ok();
        answer.addProperty("user_id", user.userId);
        answer.addProperty("token", state.newToken(user));
        // the IM stand-in (stubs/android/io/rong) takes a token as the IM id it was issued for: the user id
        answer.addProperty("rc_token", String.valueOf(user.userId));
        answer.addProperty("name", user.name);
        answer.addProperty("head_img", user.headUrl);
        answer.addProperty("sex", user.sex);
        answer.addProperty("age", user.age);
        return answer;
    }

    /** The public part of an account. */
    static JsonObject profile(User user, State state) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", user.userId);
        o.addProperty("name", user.name);
        o.addProperty("sex", user.sex);
        o.addProperty("age", user.age);
        o.addProperty("birthday", user.birthday);
        o.addProperty("head_url", user.headUrl);
        o.addProperty("head_url_src", user.headUrl);
        o.addProperty("signature", user.signature);
        o.addProperty("city", user.city);
        o.addProperty("job", user.job);
        o.addProperty("fans_no", state.fansOf(user.userId));
        o.addProperty("follows_no", user.follows.size());
        return o;
    }

    static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    static JsonArray photos(List<String> urls) {
        JsonArray a = new JsonArray();
        for (String url : urls) {
            JsonObject p = new JsonObject();
            p.addProperty("img_url", url);
            a.add(p);
        }
        return a;
    }

    /** The owner's private photos; each is unlocked for the owner and for whoever unlocked it. */
    static JsonArray secrets(User owner, User viewer) {
        JsonArray a = new JsonArray();
        for (User.Secret secret : owner.secretPhotos) {
            JsonObject p = new JsonObject();
            p.addProperty("id", secret.id);
            p.addProperty("type", secret.type);
            p.addProperty("url", secret.url);
            p.addProperty("smallUrl", secret.url);
            p.addProperty("videoUrl", secret.videoUrl);
            p.addProperty("price", String.valueOf(secret.price));
            p.addProperty("isUnlock", owner == viewer || viewer.unlockedSecrets.contains(secret.id) ? 1 : 0);
            a.add(p);
        }
        return a;
    }

    /** Age in whole years from a year-month-day birthday, 0 when there is none. */
    static int ageOf(String birthday) {
        String[] parts = birthday == null ? new String[0] : birthday.trim().split("\\D+");
        if (parts.length < 3 || parts[0].length() != 4) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(parts[0]);
        int month = now.get(Calendar.MONTH) + 1;
        int bornMonth = Integer.parseInt(parts[1]);
        if (month < bornMonth || (month == bornMonth && now.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(parts[2]))) {
            age--;
        }
        return Math.max(age, 0);
    }
}
