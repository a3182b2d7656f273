package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class ServiceStatusInfoEx implements Serializable {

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
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }

        public static class Item implements Serializable {
            private String title;
            private String target_url;

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }

            public String getTarget_url() {
                return target_url;
            }
        }
    }
}
