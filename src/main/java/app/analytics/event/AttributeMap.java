/*
 * Collects an event's string and number attributes in insertion order, passing each key and value
 * through the validator first.
 */
package app.analytics.event;

import java.util.LinkedHashMap;
import java.util.Map;

/** An event's attributes by key; null keys or values are left out. */
public class AttributeMap {
    public final EventValidator validator;
    public final Map<String, Object> attributes = new LinkedHashMap<>();

    public AttributeMap(EventValidator validator) {
        this.validator = validator;
    }

    public void put(String key, String value) {
        // A null key skips the value check, and a null value is logged under its key. A repeated
        // key replaces the value and keeps its first position.
        if (!validator.isNull(key, "key") && !validator.isNull(value, key)) {
            attributes.put(key, value);
        }
    }

    public void putNumber(String key, Number value) {
        if (!validator.isNull(key, "key") && !validator.isNull(value, key)) {
            attributes.put(key, value);
        }
    }

    @Override
    public String toString() {
        return attributes.toString();
    }
}
