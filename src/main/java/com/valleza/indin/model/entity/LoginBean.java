/*
 * Holds the user id and two tokens, token and rc_token, along with the user's name, head image,
 * sex and age.
 */
package com.valleza.indin.model.entity;

/** Answer of login, register, registerNew and checkOtherUser: the session of the signed-in user. */
public class LoginBean extends BaseBean {
    public long user_id;
    /**
     * token has a setter, so callers can replace it in place.
     */
    public String token;
    /**
     * rc_token is separate from token and has only a getter.
     */
    public String rc_token;
    public String name;
    /**
     * Has only a getter, unlike name, sex and age.
     */
    public String head_img;
    public int sex;
    public int age;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRc_token() {
        return rc_token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_img() {
        return head_img;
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
}
