/*
 * Holds one liked show: a user's profile, a video file with its screenshot image, and an int like
 * flag. The class is Serializable, and its public fields can be written directly as well as
 * through the setters. usernickname, videoFile and videoShotIMG have getters only.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;

public class LikeShowBean implements Serializable {
    /**
     * id is separate from userId, and the two longs are not interchangeable. equals is not
     * overridden, so two copies with the same id still compare unequal.
     */
    public long id;
    public long userId;
    public String usernickname;
    public String head_url;
    public int sex;
    public int age;
    public String city;
    public String signature;
    public String videoFile;
    public String videoShotIMG;
    /**
     * The flag is stored as an int, not a boolean, so any value can be set through setIsLike. This
     * class gives no meaning to the values.
     */
    public int isLike;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public String getVideoShotIMG() {
        return videoShotIMG;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
