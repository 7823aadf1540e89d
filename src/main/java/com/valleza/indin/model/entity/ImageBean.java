package com.valleza.indin.model.entity;

import java.io.Serializable;

public class ImageBean extends BaseBean {
    public VideoPicBean video_pic;

    public static class VideoPicBean implements Serializable {
        public String img_url;
        public int width;
        public int height;

        public String getImg_url() {
            return img_url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    public VideoPicBean getVideo_pic() {
        return video_pic;
    }
}
