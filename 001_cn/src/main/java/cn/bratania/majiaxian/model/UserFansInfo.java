package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class UserFansInfo implements Serializable {

    private int code;
    private String msg;
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String user_id;
        private String name;
        private String head_url;
        private String follow_id;
        private long user_follow_id;
        private int is_follow;
        private int is_fans;

        public void setName(String name) {
            this.name = name;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getHead_url() {
            return head_url;
        }

        public String getFollow_id() {
            return follow_id;
        }

        public long getUser_follow_id() {
            return user_follow_id;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getIs_fans() {
            return is_fans;
        }
    }
}
