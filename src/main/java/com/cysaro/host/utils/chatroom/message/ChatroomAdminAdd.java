/*
 * Chat-room message carrying an id, two integers (counts and level) and an extra string,
 * convertible to and from UTF-8 JSON and to and from a Parcel. The byte constructor and encode use
 * the same four JSON keys, and the Parcel constructor reads in the order writeToParcel writes, so
 * each pair must change together.
 */
package com.cysaro.host.utils.chatroom.message;

import android.os.Parcel;

import app.chatroom.message.parcel.ChatroomAdminAddCreator;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:Chatroom:Admin:Add", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ChatroomAdminAdd extends MessageContent {
    public static final Creator<ChatroomAdminAdd> CREATOR = new ChatroomAdminAddCreator();

    public String id;
    public int counts;
    public int level;
    public String extra;

    public ChatroomAdminAdd() {
    }

    /**
     * The order here must match writeToParcel: id, counts, level, extra.
     */
    public ChatroomAdminAdd(Parcel in) {
        this.id = ParcelUtils.readFromParcel(in);
        this.counts = ParcelUtils.readIntFromParcel(in);
        this.level = ParcelUtils.readIntFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
    }

    public ChatroomAdminAdd(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Each field is set only when its key is present, so absent keys keep null or 0; a parse
        // failure is printed and leaves every field at its default.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("id")) {
                this.id = jsonObj.optString("id");
            }

            // optInt also converts numeric strings, so {"counts":"12"} gives 12, while
            // {"counts":"abc"} gives 0.
            if (jsonObj.has("counts")) {
                this.counts = jsonObj.optInt("counts");
            }

            if (jsonObj.has("level")) {
                this.level = jsonObj.optInt("level");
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
            // A null id or extra is left out of the JSON because put with null removes the key,
            // and decoding then leaves that field null.
            jsonObj.put("id", this.id);
            jsonObj.put("counts", this.counts);
            jsonObj.put("level", this.level);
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

    public int getCounts() {
        return this.counts;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getId() {
        return this.id;
    }

    public int getLevel() {
        return this.level;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.id);
        // counts and level are boxed before writing and are read back in the constructor with
        // readIntFromParcel.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.counts));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.level));
        ParcelUtils.writeToParcel(dest, this.extra);
    }
}
