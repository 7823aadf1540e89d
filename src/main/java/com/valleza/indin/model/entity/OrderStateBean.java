/*
 * Holds stat, an int that defaults to 0, with only a getter.
 */
package com.valleza.indin.model.entity;

public class OrderStateBean extends BaseBean {
    public int stat;

    public int getStat() {
        return stat;
    }
}
