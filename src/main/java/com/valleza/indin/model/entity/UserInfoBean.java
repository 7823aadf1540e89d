/*
 * Profile response for one user: a follow flag, a nested UserBean with identity, profile and
 * counter fields, a list of label strings, a list of picture URLs and a list of SecretBean
 * entries. The nested classes are Serializable, so they can be passed in an Intent or Bundle apart
 * from the response. The getters hand back the bean's own lists, so a caller that changes a
 * returned list changes the bean.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean extends BaseBean {
    /**
     * An int flag with no setter here; code reads it through getIs_follow or the public field.
     */
    public int is_follow;
    public UserBean user;
    public List<String> label;
    public List<PicBean> pic;
    public List<SecretBean> secret;

    /**
     * Only some fields have setters. head_url_src, fans_no, follows_no and hello_step are
     * read-only through accessors, although their public fields can still be written directly.
     */
    public static class UserBean implements Serializable {
        /**
         * Held as a long, so ids beyond the int range are kept intact.
         */
        public long user_id;
        public String name;
        public String head_url;
        public String head_url_src;
        public int sex;
        public int age;
        /**
         * The birthday string is kept apart from the int age; nothing here derives one from the
         * other.
         */
        public String birthday;
        public String city;
        public String job;
        public String signature;
        public int fans_no;
        public int follows_no;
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

        public String getHead_url_src() {
            return head_url_src;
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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getFans_no() {
            return fans_no;
        }

        public int getFollows_no() {
            return follows_no;
        }

        public int getHello_step() {
            return hello_step;
        }
    }

    public static class PicBean implements Serializable {
        public String img_url;

        public String getImg_url() {
            return img_url;
        }
    }

    public int getIs_follow() {
        return is_follow;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public List<PicBean> getPic() {
        return pic;
    }

    public List<SecretBean> getSecret() {
        return secret;
    }
}
