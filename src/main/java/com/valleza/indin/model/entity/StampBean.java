/*
 * Holds a list of stamp offers. Each offer has an int id, an int stamp count, rmb as a double, and
 * aft_tax_price, moneysymbol and company as Strings.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;
import java.util.List;

public class StampBean extends BaseBean {
    public List<StampCfListBean> stamp_cf_list;

    public static class StampCfListBean implements Serializable {
        /**
         * id and stamp have setters, but the price fields do not.
         */
        public int id;
        public int stamp;
        /**
         * rmb is a double while aft_tax_price is a String. This class derives neither from the
         * other.
         */
        public double rmb;
        public String aft_tax_price;
        public String moneysymbol;
        public String company;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStamp() {
            return stamp;
        }

        public void setStamp(int stamp) {
            this.stamp = stamp;
        }

        public double getRmb() {
            return rmb;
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
    }

    public List<StampCfListBean> getStamp_cf_list() {
        return stamp_cf_list;
    }
}
