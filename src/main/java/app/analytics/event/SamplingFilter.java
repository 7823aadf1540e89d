/*
 * Samples lifecycle events: START, RESUME, PAUSE and STOP events with no token pass only when
 * their id hash is divisible by sampleModulus, and all other events pass.
 */
package app.analytics.event;

import java.util.Set;

public class SamplingFilter implements EventFilter {
    public static final Set<Event.LifecycleState> SAMPLED_TYPES = new LifecycleEventSet();
    public final int sampleModulus;

    public SamplingFilter(int sampleModulus) {
        this.sampleModulus = sampleModulus;
    }

    @Override
    public boolean accept(Event event) {
        // Both conditions are computed before they are combined.
        boolean sampledType = SAMPLED_TYPES.contains(event.type) && event.metadata.token == null;
        // With modulus 3, hash 7 gives 1 and is dropped, hash -6 gives 0 and is kept;
        // sampleModulus must be non-zero, as % by 0 throws ArithmeticException.
        boolean outsideSample = Math.abs(event.metadata.id.hashCode() % this.sampleModulus) != 0;
        return !sampledType || !outsideSample;
    }
}
