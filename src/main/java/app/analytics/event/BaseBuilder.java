package app.analytics.event;

/** Base of the event builders: the validator and the caller's own attributes. */
public abstract class BaseBuilder<T extends BaseBuilder> {
    public final EventValidator validator = new EventValidator();
    public final AttributeMap customAttributes = new AttributeMap(validator);
}
