package app.analytics.event;

/** One recorded event: its lifecycle type and the session it was recorded in. */
public final class Event {
    public enum LifecycleState {
        START, RESUME, PAUSE, STOP
    }

    /** The session's id, and the token of the signed-in account, if any. */
    public static final class Metadata {
        public final String id;
        public final String token;

        public Metadata(String id, String token) {
            this.id = id;
            this.token = token;
        }
    }

    public final Metadata metadata;
    public final LifecycleState type;

    public Event(Metadata metadata, LifecycleState type) {
        this.metadata = metadata;
        this.type = type;
    }
}
