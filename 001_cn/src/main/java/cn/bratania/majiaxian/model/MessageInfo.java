package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class MessageInfo implements Serializable {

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
        private int comment_id;
        private int feed_id;
        private String comment;
        private CommentUserEntity comment_user;

        public int getComment_id() {
            return comment_id;
        }

        public int getFeed_id() {
            return feed_id;
        }

        public String getComment() {
            return comment;
        }

        public CommentUserEntity getComment_user() {
            return comment_user;
        }

        public static class CommentUserEntity implements Serializable {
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
