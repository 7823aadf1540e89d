/*
 * Response bean on top of BaseBean with an int agora_operation and three agora_ strings (channel,
 * user account, person account). The fields are public and can also be read through plain getters.
 */
package com.valleza.indin.model.entity;

public class TalkBean extends BaseBean {
    public int agora_operation;
    public String agora_channel;
    public String agora_user_account;
    public String agora_person_account;

    public int getAgora_operation() {
        return agora_operation;
    }

    public String getAgora_channel() {
        return agora_channel;
    }

    public String getAgora_user_account() {
        return agora_user_account;
    }

    public String getAgora_person_account() {
        return agora_person_account;
    }
}
