package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class NewUserStarPlanListInfo implements Serializable {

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
        private String category;
        private List<ListEntity> list;

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCategory() {
            return category;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity implements Serializable {
            private int star_plan_id;
            private String plan_name;
            private String plan_img_url;
            private String typeDesc;
            private int days;
            private int amount;
            private int difficulty;
            private String qixie;

            public int getStar_plan_id() {
                return star_plan_id;
            }

            public String getPlan_name() {
                return plan_name;
            }

            public String getPlan_img_url() {
                return plan_img_url;
            }

            public String getTypeDesc() {
                return typeDesc;
            }

            public int getDays() {
                return days;
            }

            public int getAmount() {
                return amount;
            }

            public int getDifficulty() {
                return difficulty;
            }

            public String getQixie() {
                return qixie;
            }
        }
    }
}
