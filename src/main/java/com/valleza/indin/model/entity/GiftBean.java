/*
 * Gift list answer: present_list holds each gift's id, name, img_url, type and f_coin.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;
import java.util.List;

public class GiftBean extends BaseBean {
    public List<PresentListBean> present_list;

    public static class PresentListBean implements Serializable {
        public int id;
        public String name;
        public String img_url;
        public int type;
        public int f_coin;
        /**
         * transient, so Java serialization skips it and Gson by default neither reads nor writes
         * it; it starts false after parsing and, lacking a setter, is changed only through the
         * public field.
         */
        public transient boolean isSelector;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getF_coin() {
            return f_coin;
        }

        public boolean isSelector() {
            return isSelector;
        }
    }

    public List<PresentListBean> getPresent_list() {
        return present_list;
    }
}
