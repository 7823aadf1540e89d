package com.valleza.indin.model.entity;

/**
 * The IM profile of one user (/getRongUserInfo): the IM id, the name and the head image shown in chats.
 */
public class RongUserInfoBean extends BaseBean {
    public String user_id;
    public String name;
    public String head_url;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getHead_url() {
        return head_url;
    }
}
