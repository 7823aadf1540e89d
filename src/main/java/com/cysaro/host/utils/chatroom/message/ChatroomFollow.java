/*
 * Chat-room message carrying an id, an optional sender user, counts, rank, level and an extra
 * string, encoded as UTF-8 JSON and parceled. The user travels in JSON as a nested "user" object
 * through the base class's parseJsonToUserInfo and getJSONUserInfo, and in the parcel as a
 * UserInfo placed between id and counts. Decoding sets only the fields whose keys are present, and
 * writeToParcel and the Parcel constructor must keep the same six-step order.
 */
package com.cysaro.host.utils.chatroom.message;

import android.os.Parcel;

import app.chatroom.message.parcel.ChatroomFollowCreator;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:Chatroom:Follow", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ChatroomFollow extends MessageContent {
    public static final Creator<ChatroomFollow> CREATOR = new ChatroomFollowCreator();

    public String id;
    public int counts;
    public int rank;
    public int level;
    public String extra;

    public ChatroomFollow() {
    }

    /**
     * The order here mirrors writeToParcel: id, user info, counts, rank, level, extra; the user
     * info is read as a UserInfo and handed to setUserInfo.
     */
    public ChatroomFollow(Parcel in) {
        this.id = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.counts = ParcelUtils.readIntFromParcel(in);
        this.rank = ParcelUtils.readIntFromParcel(in);
        this.level = ParcelUtils.readIntFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
    }

    public ChatroomFollow(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
         } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
         }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("id")) {
                this.id = jsonObj.optString("id");
            }

            // getJSONObject throws when "user" is not a JSON object, for example {"user":"x"}, and
            // the catch below then skips counts, rank, level and extra, leaving them at 0 and null
            // even if present.
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

            if (jsonObj.has("counts")) {
                this.counts = jsonObj.optInt("counts");
            }

            // rank and level follow the same optInt rules as counts: numeric strings are
            // converted, and other non-numeric values give 0.
            if (jsonObj.has("rank")) {
                this.rank = jsonObj.optInt("rank");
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
            jsonObj.put("id", this.id);
            // The "user" key is written only when user info exists; putOpt would also skip a null
            // value.
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
            jsonObj.put("counts", this.counts);
            jsonObj.put("rank", this.rank);
            jsonObj.put("level", this.level);
            // A null extra, like a null id, is dropped from the JSON because put with null removes
            // the key.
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

    public int getRank() {
        return this.rank;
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

    public void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.id);
        // The user info goes second, matching the readFromParcel(in, UserInfo.class) call in the
        // constructor.
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.counts));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.rank));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.level));
        ParcelUtils.writeToParcel(dest, this.extra);
    }
}
