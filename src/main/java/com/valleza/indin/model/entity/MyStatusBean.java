/*
 * Holds one page of status posts: has_next and a list stored in the field json. Each DynamicBean
 * carries an id, an int type, text, a single img string and an img_file_list, and a create_time
 * string. It also holds a zan_no count with an is_zan flag, a comment_no count with a comments
 * list, and the author as a UserBean. Every nested type is Serializable, so one post can be
 * serialized whole. MomentsDetailBean reuses DynamicBean for a single post.
 */
package com.valleza.indin.model.entity;

import java.io.Serializable;
import java.util.List;

public class MyStatusBean extends BaseBean {
    public boolean has_next;
    /**
     * The list is stored in a field named json and read through getJson.
     */
    public List<DynamicBean> json;

    public static class DynamicBean implements Serializable {
        public long dynamic_id;
        public int dynamic_type;
        public String content;
        /**
         * img and img_file_list are both kept. This class does not relate the single img to the
         * list's entries.
         */
        public String img;
        public List<ImgFileListBean> img_file_list;
        public String create_time;
        /**
         * zan_no and is_zan have getters only. Updating them after a change means writing the
         * public fields directly, and nothing keeps the count and the flag consistent.
         */
        public int zan_no;
        public boolean is_zan;
        /**
         * comment_no is separate from comments, and setComment_no does not touch the list. Setting
         * comment_no to 3 while comments holds 2 entries leaves the two at 3 and 2.
         */
        public int comment_no;
        public List<CommentBean> comments;
        public UserBean user;

        /**
         * This UserBean has sex, age and a double distance, but no city or hello_step. It is a
         * different type from MomentsBean.DynamicBean.UserBean.
         */
        public static class UserBean implements Serializable {
            public long user_id;
            public String name;
            public String head_url;
            public int sex;
            public int age;
            public double distance;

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

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }
        }

        public static class ImgFileListBean implements Serializable {
            public String img_url;

            public String getImg_url() {
                return img_url;
            }
        }

        /**
         * The comment time is kept as a String, as is the post's create_time, and neither is
         * parsed here.
         */
        public static class CommentBean implements Serializable {
            public long user_id;
            public String name;
            public String head_url;
            public String content;
            public String create_time;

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }

        public long getDynamic_id() {
            return dynamic_id;
        }

        public int getDynamic_type() {
            return dynamic_type;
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

        public List<ImgFileListBean> getImg_file_list() {
            return img_file_list;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getZan_no() {
            return zan_no;
        }

        public boolean isIs_zan() {
            return is_zan;
        }

        public int getComment_no() {
            return comment_no;
        }

        public void setComment_no(int comment_no) {
            this.comment_no = comment_no;
        }

        public List<CommentBean> getComments() {
            return comments;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }

    public boolean isHas_next() {
        return has_next;
    }

    public List<DynamicBean> getJson() {
        return json;
    }
}
