/*
 * Declares a final class with no fields or methods.
 */
package app.analytics.event;

public final class EventUtils {
}
