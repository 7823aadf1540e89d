/*
 * Level-start event carrying just the level name, written under "levelName" by a chained setter;
 * its type string is "levelStart".
 */
package app.analytics.event;

public class LevelStartEvent extends BaseEvent<LevelStartEvent> {
    public static final String LEVEL_NAME_KEY = "levelName";
    public static final String TYPE = "levelStart";

    public LevelStartEvent setLevelName(String levelName) {
        this.attributes.put(LEVEL_NAME_KEY, levelName);
        return this;
    }

    @Override
    public String getType() {
        return "levelStart";
    }
}
