/*
 * Answer with a list of pay_tag entries; each PayTagBean holds an id, a numeric price and, as
 * strings, aft_tax_price, moneysymbol, company and text2.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;
import java.util.List;

public class CoinBean extends BaseBean {
    public List<PayTagBean> pay_tag;

    public static class PayTagBean implements Serializable {
        public int id;
        /**
         * A double, while aft_tax_price is a String, so comparing the two needs parsing first.
         */
        public double price;
        public String aft_tax_price;
        public String moneysymbol;
        public String company;
        public String text2;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getAft_tax_price() {
            return aft_tax_price;
        }

        public String getMoneysymbol() {
            return moneysymbol;
        }

        public String getCompany() {
            return company;
        }

        public String getText2() {
            return text2;
        }
    }

    public List<PayTagBean> getPay_tag() {
        return pay_tag;
    }
}
