/*
 * Response bean whose pay_tag holds one PayTagBean per entry, each with an id, a price string, a
 * currency symbol and three display texts. Prices stay strings, so they show exactly as the server
 * formats them. The nested class is Serializable, so entries can be passed through an Intent or
 * Bundle.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;
import java.util.List;

public class VipPricesBean extends BaseBean {
    public List<PayTagBean> pay_tag;

    public static class PayTagBean implements Serializable {
        public int id;
        public String price_rmb;
        public String moneysymbol;
        public String text;
        public String text3;
        public String text4;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPrice_rmb() {
            return price_rmb;
        }

        public String getMoneysymbol() {
            return moneysymbol;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText3() {
            return text3;
        }

        public String getText4() {
            return text4;
        }
    }

    public List<PayTagBean> getPay_tag() {
        return pay_tag;
    }
}
