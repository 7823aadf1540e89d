/*
 * Holds one entry of a like feed: a user's profile, a voice clip given by audioUrl and duration,
 * and a list of images. It also carries playback state for that clip. The class is Serializable,
 * but curPlaySecond and player are transient, so Java serialization skips them. A deserialized
 * copy therefore comes back with 0 and null in those two fields.
 */
package com.valleza.indin.model.entity;

import app.media.AudioPlayer;
import java.io.Serializable;
import java.util.List;

public class LikeFeedBean implements Serializable {
    public long userId;
    public String usernickname;
    public String head_url;
    public String head_url_src;
    public int sex;
    public int age;
    public String city;
    public int userlevel;
    public String des;
    public String audioUrl;
    public int duration;
    /**
     * Stays null unless it is set. Each ImgsBean holds a full image string and a small one.
     */
    public List<ImgsBean> imgs;
    /**
     * This is transient, so the playback position is not serialized. A copy passed through
     * serialization reads 0 here whatever the original held.
     */
    public transient int curPlaySecond;
    /**
     * This is transient because a live player is not part of the serialized data. After
     * deserialization it is null until setPlayer is called.
     */
    public transient AudioPlayer player;

    /**
     * The nested type must be Serializable too. Serializing a LikeFeedBean walks imgs, and a
     * non-serializable element would throw NotSerializableException.
     */
    public static class ImgsBean implements Serializable {
        public String img;
        public String smallImg;

        public String getImg() {
            return img;
        }

        public String getSmallImg() {
            return smallImg;
        }
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUsernickname() {
        return usernickname;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getHead_url_src() {
        return head_url_src;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getUserlevel() {
        return userlevel;
    }

    public String getDes() {
        return des;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public int getCurPlaySecond() {
        return curPlaySecond;
    }

    public void setCurPlaySecond(int curPlaySecond) {
        this.curPlaySecond = curPlaySecond;
    }

    public AudioPlayer getPlayer() {
        return player;
    }

    public void setPlayer(AudioPlayer player) {
        this.player = player;
    }
}
