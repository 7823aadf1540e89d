/*
 * An empty marker interface that declares no members.
 */
package app.api;

public interface ApiMarker {
}
