/*
 * Level-end event recording level name, score and success; each setter writes one attribute and
 * returns this so calls can be chained.
 */
package app.analytics.event;

public class LevelEndEvent extends BaseEvent<LevelEndEvent> {
    public static final String LEVEL_NAME_KEY = "levelName";
    public static final String SCORE_KEY = "score";
    public static final String SUCCESS_KEY = "success";
    public static final String TYPE = "levelEnd";

    /**
     * Success is stored as the string "true" or "false", not as a boolean.
     */
    public LevelEndEvent setSuccess(boolean success) {
        this.attributes.put(SUCCESS_KEY, success ? "true" : "false");
        return this;
    }

    public LevelEndEvent setLevelName(String levelName) {
        this.attributes.put(LEVEL_NAME_KEY, levelName);
        return this;
    }

    /**
     * Score goes through putNumber rather than put, keeping it numeric.
     */
    public LevelEndEvent setScore(Number score) {
        this.attributes.putNumber(SCORE_KEY, score);
        return this;
    }

    @Override
    public String getType() {
        return "levelEnd";
    }
}
