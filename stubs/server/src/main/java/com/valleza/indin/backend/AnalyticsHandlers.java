package com.valleza.indin.backend;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's backend server (which can't be had): the app's event counts, kept as
 * sent, and the host's update check, answered from a setting of the replacement's own
 * ({@link State#hostUpdate}: none by default, so there is no newer version).
 */
final class AnalyticsHandlers {
    private AnalyticsHandlers() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("/buriedpoint_logs", AnalyticsHandlers::buryPoints);
        routes.put("/noss/checkUpdate.do", AnalyticsHandlers::checkUpdate);
    }

    /** One batch of counts, {"event id": count, ...}, as a JSON body; the app wants code 200. */
    static JsonObject buryPoints(Request request, State state) {
        state.buryPoints.add(request.json);
        JsonObject answer = Answers.ok();
        answer.addProperty("code", 200);
        return answer;
    }

    /** The newer host version when one is offered; else the "no update" code (6114). */
    static JsonObject checkUpdate(Request request, State state) {
        if (state.hostUpdate == null) {
            return Answers.error(6114, "no newer version");
        }
        JsonObject answer = Answers.ok();
        answer.add("result", state.hostUpdate);
        return answer;
    }
}
