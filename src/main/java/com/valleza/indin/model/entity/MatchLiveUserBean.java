/*
 * Holds one matched live user as five strings: user id, nickname, image URL, room id and rcId.
 */
package com.valleza.indin.model.entity;

public class MatchLiveUserBean extends BaseBean {
    /**
     * This userId is a String, unlike the long userId in LikeShowBean. Comparing the two needs
     * parsing first.
     */
    public String userId;
    public String nickname;
    public String imgUrl;
    /**
     * roomId has a getter but no setter.
     */
    public String roomId;
    public String rcId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRcId() {
        return rcId;
    }

    public void setRcId(String rcId) {
        this.rcId = rcId;
    }
}
