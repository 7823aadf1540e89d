package app.analytics.event;

/**
 * Decides which recorded events are left out: {@code accept} answers true for an event to skip
 * (so RejectAllFilter, which accepts none, keeps every event).
 */
public interface EventFilter {
    boolean accept(Event event);
}
