package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class CommentInfo implements Serializable {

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
        private int uid;
        private String name;
        private String headUrl;
        private String coachFlag;
        private String content;
        private int created_at;

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public int getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getCoachFlag() {
            return coachFlag;
        }

        public String getContent() {
            return content;
        }

        public int getCreated_at() {
            return created_at;
        }
    }
}
