package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class ScreenInfo implements Serializable {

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
        private String module;
        private String content;

        public void setContent(String content) {
            this.content = content;
        }

        public String getModule() {
            return module;
        }

        public String getContent() {
            return content;
        }
    }
}
