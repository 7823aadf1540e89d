/*
 * Holds bound_phone_number, a String, through a single getter.
 */
package com.valleza.indin.model.entity;

public class MobileBean extends BaseBean {
    public String bound_phone_number;

    public String getBound_phone_number() {
        return bound_phone_number;
    }
}
