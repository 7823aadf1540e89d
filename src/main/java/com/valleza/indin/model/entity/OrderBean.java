/*
 * Holds out_trade_no, a String, with only a getter.
 */
package com.valleza.indin.model.entity;

public class OrderBean extends BaseBean {
    public String out_trade_no;

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
