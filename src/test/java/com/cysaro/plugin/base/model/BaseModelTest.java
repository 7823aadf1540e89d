/*
 * Sends requests through a throwaway BaseModel subclass against the test backend and records which
 * ResponseCallback hook fires, as one tagged string per call. send() clears the record and returns
 * once at least one hook has fired. A test that expects two hooks for one answer must therefore
 * wait again.
 */
package com.cysaro.plugin.base.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.live.settings.LiveParams;
import app.net.BaseRequest;
import app.net.ResponseCallback;
import app.testing.BackendRule;
import app.testing.PluginSession;

/** A legacy request runs through ModelBasis, HttpManager, RequestExecutor and the parser to the hook named for its answer. */
@RunWith(RobolectricTestRunner.class)
public class BaseModelTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Synchronized because hooks add to it while the test thread polls it in PluginSession.await.
     */
    private final List<String> hooks = Collections.synchronizedList(new ArrayList<>());

    private final ResponseCallback<BaseRequest> callback = new ResponseCallback<BaseRequest>() {
        @Override
        public void onParseError(BaseRequest request, int statusCode) {
            hooks.add("parse:" + statusCode);
        }

        @Override
        public void onFailure(BaseRequest request, int statusCode) {
            hooks.add("failure:" + statusCode);
        }

        @Override
        public void onSuccessJson(BaseRequest o, int statusCode, JSONObject obj) throws JSONException {
            // The success tag carries result.id from the answer: "success:100001" for signed-in
            // user 100001.
            hooks.add("success:" + obj.getJSONObject("result").getString("id"));
        }

        @Override
        public void onErrorCode(BaseRequest request, int statusCode) {
            hooks.add("error:" + statusCode);
        }

        @Override
        public void onErrorJson(BaseRequest o, int statusCode, JSONObject obj) {
            hooks.add("errorJson:" + obj.optString("msg"));
        }
    };

    private void send(String token, String path) {
        hooks.clear();
        new BaseModel() {
        }.sendRequest(new LiveParams().put("token", token).setUrl(path), callback);
        // Returns on the first hook; later hooks for the same answer may still be on their way.
        PluginSession.await(() -> !hooks.isEmpty());
    }

    @Test
    public void eachAnswerReachesTheHookNamedForIt() {
        String token = backend.state().newToken(backend.state().users.get(100001L));
        send(token, "noss/meetLogin.do");
        assertEquals(Arrays.asList("success:100001"), hooks);

        // An unknown token fires two hooks in order, onErrorCode with 9003 and then onErrorJson
        // with the answer's msg, so the test waits for the second one.
        send("no-such-token", "noss/meetLogin.do");
        PluginSession.await(() -> hooks.size() == 2);
        assertEquals(Arrays.asList("error:9003", "errorJson:The session has ended, please sign in again"), hooks);

        // A path the backend does not serve ends in onFailure with 6001 rather than a parse or
        // error hook.
        send(token, "no/such/path.do");
        assertEquals(Arrays.asList("failure:6001"), hooks);
    }
}
