/*
 * A HashSet prefilled with the START, RESUME, PAUSE and STOP lifecycle states; SamplingFilter uses
 * it to pick which events to sample.
 */
package app.analytics.event;

import java.util.HashSet;

public final class LifecycleEventSet extends HashSet<Event.LifecycleState> {
    public LifecycleEventSet() {
        add(Event.LifecycleState.START);
        add(Event.LifecycleState.RESUME);
        add(Event.LifecycleState.PAUSE);
        add(Event.LifecycleState.STOP);
    }
}
