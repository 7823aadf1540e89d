/*
 * Carries a user id, an int type and an extra string, with no sender user info. encode and the
 * byte-array constructor map them to and from UTF-8 JSON keyed id, type and extra, and
 * writeToParcel and the Parcel constructor carry the same three values through an Android Parcel
 * in that order.
 */
package com.cysaro.host.utils.chatroom.message;

import android.os.Parcel;

import app.chatroom.message.parcel.ChatroomOutOrBanCreator;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user id was put out of the room or banned; type tells which.
 * The tag value is the type name senders and receivers must share.
 */
@MessageTag(value = "RC:Chatroom:OutOrBan", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ChatroomOutOrBan extends MessageContent {
    /**
     * Android finds a Parcelable's creator by this field name, so it must keep this name and its
     * public static modifiers.
     */
    public static final Creator<ChatroomOutOrBan> CREATOR = new ChatroomOutOrBanCreator();

    public String id;
    /**
     * Its values are not interpreted here; an absent or non-numeric type decodes as 0, the same as
     * an explicit 0.
     */
    public int type;
    public String extra;

    public ChatroomOutOrBan() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public ChatroomOutOrBan(Parcel in) {
        this.id = ParcelUtils.readFromParcel(in);
        this.type = ParcelUtils.readIntFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
    }

    /**
     * Missing keys leave fields at null or 0; unparseable JSON leaves every field at its default.
     */
    public ChatroomOutOrBan(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("id")) {
                // optString turns a non-string value into text, so {"id": 1024} gives "1024".
                this.id = jsonObj.optString("id");
            }

            if (jsonObj.has("type")) {
                this.type = jsonObj.optInt("type");
            }

            if (jsonObj.has("extra")) {
                this.extra = jsonObj.optString("extra");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // put drops keys with null values, so an unset id or extra is omitted and decodes back
            // to null.
            jsonObj.put("id", this.id);
            jsonObj.put("type", this.type);
            jsonObj.put("extra", this.extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.id);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.type));
        ParcelUtils.writeToParcel(dest, this.extra);
    }
}
