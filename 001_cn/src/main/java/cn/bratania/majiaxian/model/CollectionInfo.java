package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class CollectionInfo implements Serializable {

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
        private int collection_id;
        private int feed_id;
        private String content;
        private String img;
        private UserEntity user;
        private boolean canceled;

        public void setContent(String content) {
            this.content = content;
        }

        public void setCanceled(boolean canceled) {
            this.canceled = canceled;
        }

        public int getCollection_id() {
            return collection_id;
        }

        public int getFeed_id() {
            return feed_id;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public UserEntity getUser() {
            return user;
        }

        public boolean isCanceled() {
            return canceled;
        }

        public static class UserEntity implements Serializable {
            private String name;
            private String head_url;

            public void setName(String name) {
                this.name = name;
            }

            public void setHead_url(String head_url) {
                this.head_url = head_url;
            }

            public String getName() {
                return name;
            }

            public String getHead_url() {
                return head_url;
            }
        }
    }
}
