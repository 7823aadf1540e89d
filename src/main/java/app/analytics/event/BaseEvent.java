/*
 * Base for typed events: subclasses name their type and fill the predefined attribute map, which
 * toString prints beside the custom attributes.
 */
package app.analytics.event;

import java.util.Map;

public abstract class BaseEvent<T extends BaseEvent> extends BaseBuilder<T> {
    public final AttributeMap attributes = new AttributeMap(this.validator);

    public abstract String getType();

    @Override
    public String toString() {
        return "{type:\"" + getType() + "\", predefinedAttributes:" + this.attributes + ", customAttributes:" + this.customAttributes + "}";
    }

    /**
     * Returns the map held inside attributes itself, so changes made through it show in the event.
     */
    public Map<String, Object> getAttributes() {
        return this.attributes.attributes;
    }
}
