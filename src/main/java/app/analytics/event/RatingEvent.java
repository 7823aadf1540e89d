/*
 * Rating event describing a piece of content by id, name and type, plus a rating; each chained
 * setter writes one attribute.
 */
package app.analytics.event;

public class RatingEvent extends BaseEvent<RatingEvent> {
    public static final String CONTENT_ID_KEY = "contentId";
    public static final String CONTENT_NAME_KEY = "contentName";
    public static final String CONTENT_TYPE_KEY = "contentType";
    public static final String RATING_KEY = "rating";
    public static final String TYPE = "rating";

    public RatingEvent setContentId(String contentId) {
        this.attributes.put(CONTENT_ID_KEY, contentId);
        return this;
    }

    public RatingEvent setContentName(String contentName) {
        this.attributes.put(CONTENT_NAME_KEY, contentName);
        return this;
    }

    public RatingEvent setContentType(String contentType) {
        this.attributes.put(CONTENT_TYPE_KEY, contentType);
        return this;
    }

    /**
     * The int rating goes through putNumber so it stays numeric, unlike the three content fields,
     * which are stored as strings.
     */
    public RatingEvent setRating(int rating) {
        this.attributes.putNumber(RATING_KEY, rating);
        return this;
    }

    @Override
    public String getType() {
        return "rating";
    }
}
