package app.analytics.event;

/**
 * Decides which recorded events are kept: {@code accept} answers true for an event to keep
 * (so RejectAllFilter, which accepts none, keeps no event).
 */
public interface EventFilter {
    boolean accept(Event event);
}
