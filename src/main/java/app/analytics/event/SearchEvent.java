/*
 * Search event holding one attribute, the query text, under "query"; the setter returns this for
 * chaining, and the type is "search".
 */
package app.analytics.event;

public class SearchEvent extends BaseEvent<SearchEvent> {
    public static final String QUERY_KEY = "query";
    public static final String TYPE = "search";

    public SearchEvent setQuery(String query) {
        this.attributes.put(QUERY_KEY, query);
        return this;
    }

    @Override
    public String getType() {
        return "search";
    }
}
