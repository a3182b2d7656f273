/*
 * Holds a response envelope for a list of plans: DataEntity carries one separate PlanEntity in
 * tuijian and a list of CategoryEntity, each pairing a category string with its own list of
 * PlanEntity. The same PlanEntity type is used at both levels, so a change to it affects the
 * single entry and every categorised entry alike. Every class in the tree implements Serializable
 * and the nested ones are static, so the whole tree can go through Java serialization.
 */
package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class StarPlanListInfo implements Serializable {


    private DataEntity data;
    private int code;
    private String msg;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataEntity implements Serializable {

        private PlanEntity tuijian;
        /**
         * Declared as List, which is not itself Serializable; serializing this object only
         * succeeds when the runtime list implementation is, while a null list is simply written as
         * null.
         */
        private List<CategoryEntity> list;

        public void setTuijian(PlanEntity tuijian) {
            this.tuijian = tuijian;
        }

        public void setList(List<CategoryEntity> list) {
            this.list = list;
        }

        public PlanEntity getTuijian() {
            return tuijian;
        }

        public List<CategoryEntity> getList() {
            return list;
        }

        public static class CategoryEntity implements Serializable {
            private String category;
            /**
             * The field name list is reused here for a different element type than in DataEntity,
             * so code walking the tree must know which level it is on.
             */
            private List<PlanEntity> list;

            public void setCategory(String category) {
                this.category = category;
            }

            public void setList(List<PlanEntity> list) {
                this.list = list;
            }

            public String getCategory() {
                return category;
            }

            public List<PlanEntity> getList() {
                return list;
            }
        }

        /**
         * The only leaf type of the tree; it holds no reference back to its category, so the
         * category of a plan is known only from the list that contains it.
         */
        public static class PlanEntity implements Serializable {


            /**
             * star_plan_id and amount are ints and read as 0 when never set; days, desc and the
             * other text fields are Strings and read as null.
             */
            private int star_plan_id;
            private String desc;
            private String plan_img_url;

            private String plan_name;
            private String days;
            private int amount;
            private String qixie;
            private String difficulty;
            private String typeDesc;

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getQixie() {
                return qixie;
            }

            public void setQixie(String qixie) {
                this.qixie = qixie;
            }

            public String getDifficulty() {
                return difficulty;
            }

            public void setDifficulty(String difficulty) {
                this.difficulty = difficulty;
            }

            public String getTypeDesc() {
                return typeDesc;
            }

            public void setTypeDesc(String typeDesc) {
                this.typeDesc = typeDesc;
            }

            public void setStar_plan_id(int star_plan_id) {
                this.star_plan_id = star_plan_id;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setPlan_img_url(String plan_img_url) {
                this.plan_img_url = plan_img_url;
            }

            public void setPlan_name(String plan_name) {
                this.plan_name = plan_name;
            }

            public int getStar_plan_id() {
                return star_plan_id;
            }

            public String getDesc() {
                return desc;
            }

            public String getPlan_img_url() {
                return plan_img_url;
            }

            public String getPlan_name() {
                return plan_name;
            }

        }
    }


}
