/*
 * Carries a chatroom welcome as Rong IM message content tagged RC:Chatroom:Welcome, holding an id,
 * a user, three integers and an extra string. encode turns the fields into UTF-8 JSON bytes, and
 * the byte[] constructor reads them back with every key optional. When no user is attached, encode
 * first fills one in from the current host user. The Parcel constructor and writeToParcel move the
 * same fields in one fixed order, and CREATOR builds instances on the receiving side.
 */
package com.cysaro.host.utils.chatroom.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.cysaro.host.utils.entity.UserMode;

import app.chatroom.message.parcel.ChatroomWelcomeCreator;
import app.host.comm.HostComm;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天室欢迎消息
 */
@MessageTag(value = "RC:Chatroom:Welcome", flag = 3)
public class ChatroomWelcome extends MessageContent {
    /**
     * Public fields, also reached through the getters and setters below; the integers stay 0 and
     * the strings null when their keys are absent from incoming JSON.
     */
    public String id;
    public int counts;
    public int level;
    public int rank;
    public String extra;

    public ChatroomWelcome(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // If "user" exists but is not a JSON object, getJSONObject throws, so counts, rank, level
        // and extra are left unset even when present.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Each key is checked with has first, so a missing id stays null instead of becoming
            // optString's empty string.
            if (jsonObj.has("id"))
                id = jsonObj.optString("id");

            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));

            if (jsonObj.has("counts"))
                counts = jsonObj.optInt("counts");

            if (jsonObj.has("rank"))
                rank = jsonObj.optInt("rank");

            if (jsonObj.has("level"))
                level = jsonObj.optInt("level");

            if (jsonObj.has("extra"))
                extra = jsonObj.optString("extra");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ChatroomWelcome() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("id", id);

            // When getJSONUserInfo returns null, the logged-in user's id, nickname and avatar from
            // HostComm become the sender and are kept with setUserInfo, so later encodes skip this
            // branch.
            if (getJSONUserInfo() == null) {
                UserMode userMode = HostComm.getInstance().getUserMode();
                io.rong.imlib.model.UserInfo mUser = new io.rong.imlib.model.UserInfo(userMode.getId(), userMode.getNickname(), Uri.parse(userMode.getAvatar()));

                jsonObj.putOpt("user", mUser);
                setUserInfo(mUser);
            }

            // A user is set by now, so this writes its JSON form; putOpt skips a null value
            // instead of throwing.
            jsonObj.putOpt("user", getJSONUserInfo());
            jsonObj.put("counts", counts);
            jsonObj.put("rank", rank);
            jsonObj.put("level", level);
            // put with a null extra removes the key rather than writing a JSON null.
            jsonObj.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // UTF-8 matches the charset that the byte[] constructor decodes with.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, user, counts, rank, level, extra;
     * changing one side alone shifts every later value.
     */
    public ChatroomWelcome(Parcel in) {
        id = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        counts = ParcelUtils.readIntFromParcel(in);
        rank = ParcelUtils.readIntFromParcel(in);
        level = ParcelUtils.readIntFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    /**
     * Android reads this static field to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator<ChatroomWelcome> CREATOR = new ChatroomWelcomeCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, Integer.valueOf(counts));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.rank));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.level));
        ParcelUtils.writeToParcel(dest, extra);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
