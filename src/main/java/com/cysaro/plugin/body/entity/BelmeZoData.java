/*
 * Plain data holder for one room, an anchor and a spectator: ids, names, avatars, sex and status
 * numbers, and a few counters. It can be built empty, from a JSON object in which every key is
 * optional, or from a Parcel. writeToParcel writes every field in the order the Parcel constructor
 * reads it. Getters and setters give direct access to the public fields.
 */
package com.cysaro.plugin.body.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.live.model.BelmeZoDataCreator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频交友数据
 */
public class BelmeZoData implements Parcelable {
    /**
     * liveId and defaultSilvers start at 0 like the other ints; only spectatorSex starts at -1.
     */
    public int liveId;
    public int defaultSilvers;
    /**
     * broadcastRoomId is the only long field, so both Parcel methods must use the long read and
     * write for it to keep later fields aligned.
     */
    public long broadcastRoomId = 0L;// 直播间Id
    /**
     * String fields start empty, so a no-argument instance holds no null string until a setter or
     * the Parcel constructor stores one.
     */
    public String broadcastRoomName = "";// 直播间名称
    // 主播
    public String anchorId = "";// 主播Id
    public String anchorNickname = "";// 主播昵称
    public String anchorAvatar = "";// 主播头像
    public String anchorMiniAvatar = "";// 主播头像缩略图
    public int anchorSex = 0;
    public int lookers = 0;// 直播间中的人数
    public int anchorStatus = 0;
    // 观众
    public String spectatorNickname = "";// 观众昵称
    public String spectatorId = "";// 观众Id
    public String spectatorAvatar = "";// 观众头像
    public String spectatorMiniAvatar = "";// 观众头像缩略图
    /**
     * -1 survives only the no-argument constructor; the JSON path sets 0 when the key is missing.
     */
    public int spectatorSex = -1;
    public int secondTime = 0;

    public BelmeZoData() {
    }

    /**
     * Every field is overwritten from json, so the declared defaults do not carry over for absent
     * keys.
     */
    public BelmeZoData(JSONObject json) throws JSONException {
        fillFromJson(json);
    }

    /**
     * spectatorId is read right after anchorId, before the anchor's nickname, so reordering either
     * side silently swaps string values between fields.
     */
    public BelmeZoData(Parcel in) {
        liveId = in.readInt();
        defaultSilvers = in.readInt();
        broadcastRoomId = in.readLong();
        broadcastRoomName = in.readString();
        anchorId = in.readString();
        spectatorId = in.readString();
        anchorNickname = in.readString();
        anchorAvatar = in.readString();
        anchorMiniAvatar = in.readString();
        anchorSex = in.readInt();
        lookers = in.readInt();
        anchorStatus = in.readInt();
        spectatorNickname = in.readString();
        spectatorAvatar = in.readString();
        spectatorMiniAvatar = in.readString();
        spectatorSex = in.readInt();
        secondTime = in.readInt();
    }

    /**
     * Uses only opt accessors, so absent keys give 0, 0L or an empty string; numeric strings are
     * coerced, for example "liveId":"12" still yields liveId 12, while "abc" gives 0.
     */
    private void fillFromJson(JSONObject json) throws JSONException {
        broadcastRoomId = json.optLong("broadcastRoomId");
        anchorId = json.optString("anchorId");
        liveId = json.optInt("liveId");
        defaultSilvers = json.optInt("defaultSilvers");
        spectatorId = json.optString("spectatorId");
        broadcastRoomName = json.optString("broadcastRoomName");
        anchorNickname = json.optString("anchorNickname");
        anchorAvatar = json.optString("anchorAvatar");
        anchorMiniAvatar = json.optString("anchorMiniAvatar");
        anchorSex = json.optInt("anchorSex");
        lookers = json.optInt("lookers");
        anchorStatus = json.optInt("anchorStatus");
        spectatorNickname = json.optString("spectatorNickname");
        spectatorAvatar = json.optString("spectatorAvatar");
        spectatorMiniAvatar = json.optString("spectatorMiniAvatar");
        spectatorSex = json.optInt("spectatorSex");
        secondTime = json.optInt("secondTime");
    }

    /**
     * Setters assign without checks; a null string set here goes to writeToParcel as null.
     */
    public void setSecondTime(int secondTime) {
        this.secondTime = secondTime;
    }

    public void setSpectatorSex(int spectatorSex) {
        this.spectatorSex = spectatorSex;
    }

    public int getLiveId() {
        return liveId;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorMiniAvatar() {
        return anchorMiniAvatar;
    }

    public String getAnchorNickname() {
        return anchorNickname;
    }

    public int getAnchorSex() {
        return anchorSex;
    }

    public int getAnchorStatus() {
        return anchorStatus;
    }

    public long getBroadcastRoomId() {
        return broadcastRoomId;
    }

    public String getBroadcastRoomName() {
        return broadcastRoomName;
    }

    public int getDefaultSilvers() {
        return defaultSilvers;
    }

    public int getLookers() {
        return lookers;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getSpectatorId() {
        return spectatorId;
    }

    public int getSecondTime() {
        return secondTime;
    }

    public String getSpectatorAvatar() {
        return spectatorAvatar;
    }

    public String getSpectatorMiniAvatar() {
        return spectatorMiniAvatar;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public String getSpectatorNickname() {
        return spectatorNickname;
    }

    public void setBroadcastRoomId(long broadcastRoomId) {
        this.broadcastRoomId = broadcastRoomId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public int getSpectatorSex() {
        return spectatorSex;
    }

    public void setAnchorMiniAvatar(String anchorMiniAvatar) {
        this.anchorMiniAvatar = anchorMiniAvatar;
    }

    public void setAnchorNickname(String anchorNickname) {
        this.anchorNickname = anchorNickname;
    }

    public void setBroadcastRoomName(String broadcastRoomName) {
        this.broadcastRoomName = broadcastRoomName;
    }

    public void setSpectatorAvatar(String spectatorAvatar) {
        this.spectatorAvatar = spectatorAvatar;
    }

    public void setSpectatorMiniAvatar(String spectatorMiniAvatar) {
        this.spectatorMiniAvatar = spectatorMiniAvatar;
    }

    public void setSpectatorNickname(String spectatorNickname) {
        this.spectatorNickname = spectatorNickname;
    }

    public void setSpectatorId(String spectatorId) {
        this.spectatorId = spectatorId;
    }

    public void setAnchorSex(int anchorSex) {
        this.anchorSex = anchorSex;
    }

    public void setAnchorStatus(int anchorStatus) {
        this.anchorStatus = anchorStatus;
    }

    /**
     * 0 declares that no file descriptors are among the parcelled fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 顺序与 BelmeZoData(Parcel) 的读取顺序一致
        dest.writeInt(liveId);
        dest.writeInt(defaultSilvers);
        dest.writeLong(broadcastRoomId);
        dest.writeString(broadcastRoomName);
        dest.writeString(anchorId);
        dest.writeString(spectatorId);
        dest.writeString(anchorNickname);
        dest.writeString(anchorAvatar);
        dest.writeString(anchorMiniAvatar);
        dest.writeInt(anchorSex);
        dest.writeInt(lookers);
        dest.writeInt(anchorStatus);
        dest.writeString(spectatorNickname);
        dest.writeString(spectatorAvatar);
        dest.writeString(spectatorMiniAvatar);
        dest.writeInt(spectatorSex);
        dest.writeInt(secondTime);
    }

    /**
     * Android reads this static field to recreate instances from a Parcel.
     */
    public static final Creator<BelmeZoData> CREATOR = new BelmeZoDataCreator();

    public void setDefaultSilvers(int defaultSilvers) {
        this.defaultSilvers = defaultSilvers;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setLookers(int lookers) {
        this.lookers = lookers;
    }
}
