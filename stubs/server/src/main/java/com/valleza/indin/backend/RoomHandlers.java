package com.valleza.indin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend server (which can't be had): the live plugin's video party rooms
 * (legacy paths broadcast/spectator/*, plugin session "ss", answers with "errcode", "errmsg" and
 * "result"). The rooms come from the seed's config "rooms", each with its anchor and the silvers
 * (coins) a linked minute costs. A spectator enters and leaves, applies for the mic link (9004
 * when the coins don't cover a minute), links (one at a time per room, each heartbeat charges a
 * minute), ends the link, and follows the anchor.
 */
final class RoomHandlers {
    static final int NO_SUCH_ROOM = 9501;
    static final int ROOM_FULL = 9508;
    static final int NOT_ENOUGH_SILVERS = 9004;
    static final int ALREADY_APPLIED = 9006;
    static final int LINK_CANCELED = 6002;

    private RoomHandlers() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("/broadcast/spectator/allOpenBroadcastRoomList", RoomHandlers::roomList);
        routes.put("/broadcast/spectator/getBroadcastRoomById", RoomHandlers::roomById);
        routes.put("/broadcast/spectator/goBroadcastRoom", RoomHandlers::enter);
        routes.put("/broadcast/spectator/spectatorLeaveTheRoom", RoomHandlers::leave);
        routes.put("/broadcast/spectator/spectatorHeartbeat", RoomHandlers::heartbeat);
        routes.put("/broadcast/spectator/applyForConnect", RoomHandlers::apply);
        routes.put("/broadcast/spectator/removeApplyForConnect", RoomHandlers::removeApply);
        routes.put("/broadcast/spectator/spectatorDrivingLinkMike", RoomHandlers::link);
        routes.put("/broadcast/spectator/spectatorRefuseLinkMike", RoomHandlers::acknowledge);
        routes.put("/broadcast/spectator/spectatorEndLinkMike", RoomHandlers::endLink);
        routes.put("/broadcast/spectator/spectatorRefuseJoinTheRoom", RoomHandlers::acknowledge);
        routes.put("/broadcast/spectator/spectatorDefaultSilvers", RoomHandlers::defaultSilvers);
        routes.put("/broadcast/spectator/followOrCancel", RoomHandlers::follow);
        routes.put("/broadcast/spectator/getSpectatorApplyLog", RoomHandlers::applyLog);
    }

    /** The rooms, made from the seed the first time they are asked for. */
    static Map<Long, Room> rooms(State state) {
        if (state.rooms.isEmpty() && state.config.has("rooms")) {
            for (JsonElement e : state.config.getAsJsonArray("rooms")) {
                Room room = new Room();
                room.seed = e.getAsJsonObject();
                room.id = room.seed.get("broadcastRoomId").getAsLong();
                room.anchorId = room.seed.get("anchorId").getAsLong();
                room.silvers = room.seed.get("defaultSilvers").getAsInt();
                state.rooms.put(room.id, room);
            }
        }
        return state.rooms;
    }

    /** One page ("pageNum" from 1, "pageSize") of the open rooms. */
    static JsonObject roomList(Request request, State state) {
        if (PluginHandlers.sessionUser(request, state) == null) {
            return PluginHandlers.sessionEnded();
        }
        List<Room> all = new ArrayList<>(rooms(state).values());
        int size = Math.max(1, request.intParam(20, "pageSize"));
        int from = (Math.max(1, request.intParam(1, "pageNum")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            page.add(describe(all.get(i), state));
        }
        return PluginHandlers.ok(page);
    }

    static JsonObject roomById(Request request, State state) {
        if (PluginHandlers.sessionUser(request, state) == null) {
            return PluginHandlers.sessionEnded();
        }
        Room room = rooms(state).get(request.longParam(-1, "broadcastRoomId"));
        return room == null ? error(NO_SUCH_ROOM, "This room does not exist") : PluginHandlers.ok(describe(room, state));
    }

    /** The session user enters "broadcastRoomId". */
    static JsonObject enter(Request request, State state) {
        User user = PluginHandlers.sessionUser(request, state);
        if (user == null) {
            return PluginHandlers.sessionEnded();
        }
        Room room = rooms(state).get(request.longParam(-1, "broadcastRoomId"));
        if (room == null) {
            return error(NO_SUCH_ROOM, "This room does not exist");
        }
        room.spectators.add(user.userId);
        JsonObject result = describe(room, state);
        result.addProperty("spectatorId", String.valueOf(user.userId));
        return PluginHandlers.ok(result);
    }

    /** The session user leaves its room ("id"), its application and mic link with it. */
    static JsonObject leave(Request request, State state) {
        User user = PluginHandlers.sessionUser(request, state);
        if (user == null) {
            return PluginHandlers.sessionEnded();
        }
        for (Room room : rooms(state).values()) {
            if (room.spectators.remove(user.userId)) {
                room.applies.values().remove(user.userId);
                if (room.linkedUserId == user.userId) {
                    room.linkMikeId = null;
                    room.linkedUserId = 0;
                }
            }
        }
        return PluginHandlers.ok(new JsonObject());
    }

    /** A minute of the mic link "callId": its silvers are charged. */
    static JsonObject heartbeat(Request request, State state) {
        User user = PluginHandlers.sessionUser(request, state);
        if (user == null) {
            return PluginHandlers.sessionEnded();
        }
        Room room = linkedRoom(state, request.param("callId"), user);
        if (room == null) {
            return error(LINK_CANCELED, "The link has ended");
        }
        if (user.fcoin < room.silvers) {
            return error(NOT_ENOUGH_SILVERS, "Not enough coins");
        }
        user.fcoin -= room.silvers;
        state.users.get(room.anchorId).worth += room.silvers;
        JsonObject result = new JsonObject();
        result.addProperty("remainingMinutes", (int) (user.fcoin / room.silvers));
        result.addProperty("silvers", user.fcoin);
        return PluginHandlers.ok(result);
    }

    /** An application for the mic of "broadcastRoomId": its record id ("id"). */
    static JsonObject apply(Request request, State state) {
        User user = PluginHandlers.sessionUser(request, state);
        if (user == null) {
            return PluginHandlers.sessionEnded();
        }
        Room room = rooms(state).get(request.longParam(-1, "broadcastRoomId"));
        if (room == null || !room.spectators.contains(user.userId)) {
            return error(NO_SUCH_ROOM, "You are not in this room");
        }
        if (user.fcoin < room.silvers) {
            return error(NOT_ENOUGH_SILVERS, "Not enough coins");
        }
        if (room.applies.containsValue(user.userId)) {
            return error(ALREADY_APPLIED, "You have applied already");
        }
        String id = "apply" + room.id + "-" + user.userId;
        room.applies.put(id, user.userId);
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        return PluginHandlers.ok(result);
    }

    static JsonObject removeApply(Request request, State state) {
        User user = PluginHandlers.sessionUser(request, state);
        if (user == null) {
            return PluginHandlers.sessionEnded();
        }
        String id = request.param("spectatorApplyLintMinkRecordId");
        for (Room room : rooms(state).values()) {
            if (Long.valueOf(user.userId).equals(room.applies.get(id))) {
                room.applies.remove(id);
            }
        }
        return PluginHandlers.ok(new JsonObject());
    }

    /** The spectator takes the mic of "broadcastRoomId" (one link a room); the first minute is charged. */
    static JsonObject link(Request request, State state) {
        User user = PluginHandlers.sessionUser(request, state);
        if (user == null) {
            return PluginHandlers.sessionEnded();
        }
        Room room = rooms(state).get(request.longParam(-1, "broadcastRoomId"));
        if (room == null || !room.spectators.contains(user.userId)) {
            return error(NO_SUCH_ROOM, "You are not in this room");
        }
        if (room.linkMikeId != null && room.linkedUserId != user.userId) {
            return error(ROOM_FULL, "Someone else is on the mic");
        }
        if (user.fcoin < room.silvers) {
            return error(NOT_ENOUGH_SILVERS, "Not enough coins");
        }
        user.fcoin -= room.silvers;
        state.users.get(room.anchorId).worth += room.silvers;
        room.applies.values().remove(user.userId);
        room.linkedUserId = user.userId;
        room.linkMikeId = "link" + room.id + "-" + user.userId;
        JsonObject result = new JsonObject();
        result.addProperty("silvers", user.fcoin);
        result.addProperty("linkMikeId", room.linkMikeId);
        return PluginHandlers.ok(result);
    }

    /** The spectator ends its mic link ("applyLinkMikeId"). */
    static JsonObject endLink(Request request, State state) {
        User user = PluginHandlers.sessionUser(request, state);
        if (user == null) {
            return PluginHandlers.sessionEnded();
        }
        Room room = linkedRoom(state, request.param("applyLinkMikeId"), user);
        if (room == null) {
            return error(LINK_CANCELED, "The link has ended");
        }
        room.linkMikeId = null;
        room.linkedUserId = 0;
        return PluginHandlers.ok(new JsonObject());
    }

    /** Refusing an anchor's invitation (to the mic or into a room) changes nothing here. */
    static JsonObject acknowledge(Request request, State state) {
        return PluginHandlers.sessionUser(request, state) == null ? PluginHandlers.sessionEnded() : PluginHandlers.ok(new JsonObject());
    }

    /** The silvers a linked minute costs in the first room. */
    static JsonObject defaultSilvers(Request request, State state) {
        if (PluginHandlers.sessionUser(request, state) == null) {
            return PluginHandlers.sessionEnded();
        }
        JsonObject result = new JsonObject();
        Room first = rooms(state).isEmpty() ? null : rooms(state).values().iterator().next();
        result.addProperty("defaultSilvers", first == null ? 0 : first.silvers);
        return PluginHandlers.ok(result);
    }

    /** "follow" 1 follows the anchor "anchorId", 0 unfollows it. */
    static JsonObject follow(Request request, State state) {
        User user = PluginHandlers.sessionUser(request, state);
        if (user == null) {
            return PluginHandlers.sessionEnded();
        }
        long anchorId = request.longParam(-1, "anchorId");
        if (!state.users.containsKey(anchorId) || anchorId == user.userId) {
            return error(Answers.FAILED, "No such user");
        }
        if ("1".equals(request.param("follow"))) {
            user.follows.add(anchorId);
        } else {
            user.follows.remove(anchorId);
        }
        return PluginHandlers.ok(new JsonObject());
    }

    /** Whether the session user has applied for the mic of "broadcastRoomId" and follows "anchorId". */
    static JsonObject applyLog(Request request, State state) {
        User user = PluginHandlers.sessionUser(request, state);
        if (user == null) {
            return PluginHandlers.sessionEnded();
        }
        Room room = rooms(state).get(request.longParam(-1, "broadcastRoomId"));
        if (room == null) {
            return error(NO_SUCH_ROOM, "This room does not exist");
        }
        JsonObject result = new JsonObject();
        result.addProperty("result", room.applies.containsValue(user.userId) ? 1 : 0);
        result.addProperty("isFollow", user.follows.contains(request.longParam(room.anchorId, "anchorId")) ? 1 : 0);
        return PluginHandlers.ok(result);
    }

    private static Room linkedRoom(State state, String linkMikeId, User user) {
        for (Room room : rooms(state).values()) {
            if (room.linkMikeId != null && room.linkMikeId.equals(linkMikeId) && room.linkedUserId == user.userId) {
                return room;
            }
        }
        return null;
    }

    private static JsonObject describe(Room room, State state) {
        JsonObject o = room.seed.deepCopy();
        User anchor = state.users.get(room.anchorId);
        o.addProperty("anchorNickname", anchor.name);
        o.addProperty("anchorAvatar", anchor.headUrl);
        o.addProperty("anchorMiniAvatar", anchor.headUrl);
        o.addProperty("anchorSex", anchor.sex);
        o.addProperty("lookers", room.spectators.size());
        o.addProperty("anchorStatus", room.linkMikeId == null ? 1 : 2);
        return o;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject answer = Answers.error(code, msg);
        answer.addProperty("errmsg", msg);
        return answer;
    }
}
