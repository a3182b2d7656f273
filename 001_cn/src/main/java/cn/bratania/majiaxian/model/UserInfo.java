package cn.bratania.majiaxian.model;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private int code;
    private String msg;
    private DataEntity data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String uid;
        private String name;
        private String head_url;
        private String bg_android_url;
        private int is_coach;
        private int coach_id;
        private int feed;
        private int follow;
        private int fans;
        private int likes;
        private int is_follow;
        private int is_fans;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getHead_url() {
            return head_url;
        }

        public String getBg_android_url() {
            return bg_android_url;
        }

        public int getIs_coach() {
            return is_coach;
        }

        public int getCoach_id() {
            return coach_id;
        }

        public int getFeed() {
            return feed;
        }

        public int getFollow() {
            return follow;
        }

        public int getFans() {
            return fans;
        }

        public int getLikes() {
            return likes;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getIs_fans() {
            return is_fans;
        }
    }
}
