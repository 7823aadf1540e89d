package app.net2;

import java.util.HashMap;

/**
 * Builds the form fields of a request the way the ApiService calls send them: one field named
 * jsonData holding the request JSON.
 */
public final class RequestSigner {
    public static final String JSON_DATA = "jsonData";

    private RequestSigner() {
    }

    public static HashMap<String, String> buildParams(String json) {
        HashMap<String, String> params = new HashMap<>();
        params.put(JSON_DATA, json);
        return params;
    }
}
