package com.valleza.indin.backend;

import com.google.gson.JsonObject;

/**
 * Stand-in for the app's backend server (which can't be had): the answer envelope. "ret" 0 is
 * success; the app's BaseResultObserver treats any other value as failure and shows "msg", and
 * -100 as a token error (sign in again). Plugin paths read "errcode" as well.
 */
public final class Answers {
    public static final int OK = 0;
    public static final int FAILED = 1;
    public static final int TOKEN_ERROR = -100;
    public static final int NOT_ENOUGH_COINS = 8000;

    private Answers() {
    }

    public static JsonObject ok() {
        return answer(OK, "success");
    }

    public static JsonObject error(int ret, String msg) {
        return answer(ret, msg);
    }

    public static JsonObject tokenError() {
        return answer(TOKEN_ERROR, "Token expired, please sign in again");
    }

    private static JsonObject answer(int ret, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("errcode", ret);
        o.addProperty("msg", msg);
        return o;
    }
}
