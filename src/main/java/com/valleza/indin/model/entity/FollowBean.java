/*
 * One page of a follow list: persons holds the people on this page and has_next tells whether
 * another page follows. Gson leaves persons null when the key is missing, so an empty answer must
 * be checked for null before iterating.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;
import java.util.List;

public class FollowBean extends BaseBean {
    public boolean has_next;
    public List<PersonsBean> persons;

    public static class PersonsBean implements Serializable {
        /**
         * A long, the same type as CallUserInfo.id.
         */
        public long user_id;
        public String name;
        public String head_url;
        public int sex;
        public int age;
        /**
         * Int status as the server sends it; FollowStatusBean carries a field of the same name for
         * a single answer.
         */
        public int follow_status;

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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getFollow_status() {
            return follow_status;
        }

        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }
    }

    public boolean isHas_next() {
        return has_next;
    }

    public List<PersonsBean> getPersons() {
        return persons;
    }
}
