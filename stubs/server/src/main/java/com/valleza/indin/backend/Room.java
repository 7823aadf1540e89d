package com.valleza.indin.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend server (which can't be had): one video party room as the server
 * keeps it, made from the seed's config "rooms": who is in it, who applied for the mic and who
 * holds it.
 */
public final class Room {
    public JsonObject seed;
    public long id;
    public long anchorId;
    /** the coins a linked minute costs */
    public int silvers;
    public final Set<Long> spectators = new LinkedHashSet<>();
    /** apply record id -> the applying spectator */
    public final Map<String, Long> applies = new LinkedHashMap<>();
    public String linkMikeId;
    public long linkedUserId;
}
