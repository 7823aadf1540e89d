package com.valleza.indin.backend;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's backend server (which can't be had): what the chat screens ask about
 * the people they show. The IM id of a user is the user id.
 */
final class IMHandlers {
    private IMHandlers() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("/getRongUserInfo", IMHandlers::rongUserInfo);
    }

    /** The name and head image of the user with the IM id "target_id"; an unknown id is a failure. */
    static JsonObject rongUserInfo(Request request, State state) {
        if (state.sessionUser(request) == null) {
            return Answers.tokenError();
        }
        User target = state.users.get(request.longParam(-1, "target_id"));
        if (target == null) {
            return Answers.error(Answers.FAILED, "No such user");
        }
        JsonObject answer = Answers.ok();
        answer.addProperty("user_id", String.valueOf(target.userId));
        answer.addProperty("name", target.name);
        answer.addProperty("head_url", target.headUrl);
        return answer;
    }
}
