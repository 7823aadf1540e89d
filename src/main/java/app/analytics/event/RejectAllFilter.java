/*
 * Event filter whose accept always returns false, so every event is rejected.
 */
package app.analytics.event;

public class RejectAllFilter implements EventFilter {
    @Override
    public boolean accept(Event event) {
        return false;
    }
}
