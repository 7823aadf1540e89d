/*
 * Holds fcoin as a double and stamp as an int, each with a getter and a setter.
 */
package com.valleza.indin.model.entity;

public class MoneyBean extends BaseBean {
    public double fcoin;
    public int stamp;

    public double getFcoin() {
        return fcoin;
    }

    public void setFcoin(double fcoin) {
        this.fcoin = fcoin;
    }

    public int getStamp() {
        return stamp;
    }

    public void setStamp(int stamp) {
        this.stamp = stamp;
    }
}
