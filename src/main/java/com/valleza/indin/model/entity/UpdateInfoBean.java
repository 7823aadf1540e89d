/*
 * Response bean whose only payload is a nested UserBean with a name, an age and a head_url. The
 * nested class is Serializable, so it can be put into an Intent or Bundle on its own, and both
 * levels expose getters and setters.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;

public class UpdateInfoBean extends BaseBean {
    public UserBean user;

    public static class UserBean implements Serializable {
        public String name;
        public int age;
        public String head_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getHead_url() {
            return head_url;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
