/*
 * Invite event whose only predefined attribute is the invite method, stored under the key "method"
 * through a chained setter.
 */
package app.analytics.event;

public class InviteEvent extends BaseEvent<InviteEvent> {
    public static final String METHOD_KEY = "method";
    public static final String TYPE = "invite";

    public InviteEvent setMethod(String method) {
        this.attributes.put("method", method);
        return this;
    }

    @Override
    public String getType() {
        return "invite";
    }
}
