/*
 * Holds a response with a status code, a message and a list of categories, each listing activity
 * entries. Values are only stored and returned; nothing here checks the code or walks the lists.
 */
package cn.bratania.majiaxian.model;

import java.util.List;

public class ActivityInfo {

    /**
     * No constructor sets fields, so a fresh instance has null data, code 0 and null msg.
     */
    private List<DataEntity> data;

    private int code;
    private String msg;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Declared as an inner (non-static) class, so each instance is tied to an enclosing
     * ActivityInfo and outside code must create one as info.new DataEntity().
     */
    public class DataEntity {
        private String category;

        private List<ListEntity> list;

        public void setCategory(String category) {
            this.category = category;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public String getCategory() {
            return category;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Also an inner class, so an entry needs an enclosing DataEntity instance, which in turn
         * needs an ActivityInfo.
         */
        public class ListEntity {
            private int activityId;
            private String activityName;
            private String activityImg;
            private int remainingDays;
            /**
             * desc, desc_url and desc_img have getters but no setters, so only code that writes
             * the fields directly fills them; otherwise they stay null.
             */
            private String desc;
            private int attenderCount;
            /**
             * Price is a float, so decimal amounts may not be stored exactly; for example 0.1f is
             * not exactly one tenth.
             */
            private float price;
            private String desc_url;
            private String desc_img;
            /**
             * Kept as an int rather than a boolean; this class assigns no meaning to its values.
             */
            private int isAttend;
            private int period;

            public String getDesc_url() {
                return desc_url;
            }

            public String getDesc_img() {
                return desc_img;
            }

            public String getDesc() {
                return desc;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public void setRemainingDays(int remainingDays) {
                this.remainingDays = remainingDays;
            }

            public void setAttenderCount(int attenderCount) {
                this.attenderCount = attenderCount;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public void setIsAttend(int isAttend) {
                this.isAttend = isAttend;
            }

            public void setActivityImg(String activityImg) {
                this.activityImg = activityImg;
            }

            public void setPeriod(int period) {
                this.period = period;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public int getRemainingDays() {
                return remainingDays;
            }

            public int getAttenderCount() {
                return attenderCount;
            }

            public float getPrice() {
                return price;
            }

            public int getIsAttend() {
                return isAttend;
            }

            public String getActivityImg() {
                return activityImg;
            }

            public int getPeriod() {
                return period;
            }

            public String getActivityName() {
                return activityName;
            }

            public int getActivityId() {
                return this.activityId;
            }
        }
    }
}
