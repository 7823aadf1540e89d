/*
 * Holds user_fcoin as a double, read through its only accessor.
 */
package com.valleza.indin.model.entity;

public class SendGiftBean extends BaseBean {
    public double user_fcoin;

    public double getUser_fcoin() {
        return user_fcoin;
    }
}
