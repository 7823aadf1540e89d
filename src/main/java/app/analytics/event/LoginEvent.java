/*
 * Login event with a method and a success flag, each set by a chained setter that writes one
 * attribute.
 */
package app.analytics.event;

public class LoginEvent extends BaseEvent<LoginEvent> {
    public static final String METHOD_KEY = "method";
    public static final String SUCCESS_KEY = "success";
    public static final String TYPE = "login";

    /**
     * Boolean.toString gives "true" or "false", the same strings LevelEndEvent stores.
     */
    public LoginEvent setSuccess(boolean success) {
        this.attributes.put(SUCCESS_KEY, Boolean.toString(success));
        return this;
    }

    public LoginEvent setMethod(String method) {
        this.attributes.put("method", method);
        return this;
    }

    @Override
    public String getType() {
        return "login";
    }
}
