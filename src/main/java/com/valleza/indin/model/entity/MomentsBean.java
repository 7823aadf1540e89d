/*
 * Holds a list of moments under dynamic. Each DynamicBean carries text content, two image strings
 * (img and img2) and a UserBean with the poster's id, name, head image, city and hello_step. Every
 * nested type is Serializable, so a whole moment, with its user, can be serialized. This
 * DynamicBean is a separate type from MyStatusBean.DynamicBean.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;
import java.util.List;

public class MomentsBean extends BaseBean {
    public List<DynamicBean> dynamic;

    /**
     * This type is not MyStatusBean.DynamicBean. MomentsDetailBean uses that other type, so an
     * item from this list can't be passed where a detail item is expected.
     */
    public static class DynamicBean implements Serializable {
        public String content;
        /**
         * Images are two fixed fields, img and img2, not a list, so a third image has no field to
         * go in.
         */
        public String img;
        public String img2;
        public UserBean user;

        public static class UserBean implements Serializable {
            public long user_id;
            public String name;
            public String head_url;
            public String city;
            /**
             * hello_step is the only user field without a setter. Changing it needs a direct field
             * write.
             */
            public int hello_step;

            public long getUser_id() {
                return user_id;
            }

            public void setUser_id(long user_id) {
                this.user_id = user_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHead_url() {
                return head_url;
            }

            public void setHead_url(String head_url) {
                this.head_url = head_url;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getHello_step() {
                return hello_step;
            }
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public String getImg2() {
            return img2;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }

    public List<DynamicBean> getDynamic() {
        return dynamic;
    }
}
