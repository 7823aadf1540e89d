package com.valleza.indin.backend;

import com.google.gson.JsonObject;

/**
 * Stand-in for the app's backend server (which can't be had): one handler answers one path. It
 * reads the request and the in-memory {@link State} and returns the JSON answer, with "ret" 0 on
 * success and the app's error code otherwise.
 */
public interface Handler {
    JsonObject handle(Request request, State state);
}
