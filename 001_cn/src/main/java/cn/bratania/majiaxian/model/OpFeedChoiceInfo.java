package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class OpFeedChoiceInfo implements Serializable {

    private int code;
    private String msg;
    private List<ChoiceEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<ChoiceEntity> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ChoiceEntity> getData() {
        return data;
    }

    public static class ChoiceEntity implements Serializable {
        private String feed_id;
        private String title;
        private String banner_img;
        private long updated_at;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFeed_id() {
            return feed_id;
        }

        public String getTitle() {
            return title;
        }

        public String getBanner_img() {
            return banner_img;
        }

        public long getUpdated_at() {
            return updated_at;
        }
    }
}
