package com.valleza.indin.model.entity;

public class MobileBean extends BaseBean {
    public String bound_phone_number;

    public String getBound_phone_number() {
        return bound_phone_number;
    }

    public void setBound_phone_number(String bound_phone_number) {
        this.bound_phone_number = bound_phone_number;
    }
}
