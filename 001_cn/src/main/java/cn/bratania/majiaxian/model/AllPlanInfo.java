/*
 * Models a response envelope for a plan listing: a status code and message around a data object.
 * That data object holds one single entry (tuijian) and a list of category groups, each with its
 * own list of entries. Every class is a plain holder with getters and setters and no logic, so the
 * nesting is the only structure imposed. Unset object fields, including both lists, read back as
 * null and unset ints as 0, so readers must check before iterating.
 */
package cn.bratania.majiaxian.model;

import java.util.List;

public class AllPlanInfo {

    /**
     * code and msg are stored as given; nothing here interprets the code or ties it to whether
     * data is present.
     */
    private int code;
    /**
     * May be null, so chains such as getData().getList() need a null check at each level.
     */
    private DataEntity data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Payload with two parts: one single entry and a list of grouped entries.
     */
    public static class DataEntity {

        /**
         * Single entry carrying the plan fields. Unlike InnerListEntity, it has target_url and
         * none of the nickname, example or head fields.
         */
        private TuiJianEntity tuijian;
        /**
         * Outer list of category groups, kept in the order it was set.
         */
        private List<ListEntity> list;

        public TuiJianEntity getTuijian() {
            return tuijian;
        }

        public void setTuijian(TuiJianEntity tuijian) {
            this.tuijian = tuijian;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * difficulty, qixie and days are strings, not numbers, so any arithmetic or numeric
         * sorting on them needs parsing by the caller; star_plan_id and amount are ints.
         */
        public static class TuiJianEntity {

            private String plan_name;
            private String difficulty;
            private String qixie;
            private String days;
            private String typeDesc;
            private String plan_img_url;
            private int star_plan_id;
            private int amount;
            private String target_url;

            public String getPlan_name() {
                return plan_name;
            }

            public void setPlan_name(String plan_name) {
                this.plan_name = plan_name;
            }

            public String getDifficulty() {
                return difficulty;
            }

            public void setDifficulty(String difficulty) {
                this.difficulty = difficulty;
            }

            public String getQixie() {
                return qixie;
            }

            public void setQixie(String qixie) {
                this.qixie = qixie;
            }

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public String getTypeDesc() {
                return typeDesc;
            }

            public void setTypeDesc(String typeDesc) {
                this.typeDesc = typeDesc;
            }

            public String getPlan_img_url() {
                return plan_img_url;
            }

            public void setPlan_img_url(String plan_img_url) {
                this.plan_img_url = plan_img_url;
            }

            public int getStar_plan_id() {
                return star_plan_id;
            }

            public void setStar_plan_id(int star_plan_id) {
                this.star_plan_id = star_plan_id;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getTarget_url() {
                return target_url;
            }

            public void setTarget_url(String target_url) {
                this.target_url = target_url;
            }
        }

        /**
         * One group: a category string and the entries under it. This gives two levels of lists,
         * data.list and then each group's list.
         */
        public static class ListEntity {

            private String category;
            /**
             * May be null as well as empty, and a caller can meet either.
             */
            private List<InnerListEntity> list;

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public List<InnerListEntity> getList() {
                return list;
            }

            public void setList(List<InnerListEntity> list) {
                this.list = list;
            }

            /**
             * Repeats the TuiJianEntity plan fields and adds nickname, example_id, uid,
             * example_name, head_url and web_url. It has web_url where TuiJianEntity has
             * target_url.
             */
            public static class InnerListEntity {

                private String nickname;
                private String plan_name;
                private String difficulty;
                private String qixie;
                private String days;
                private String typeDesc;
                private String plan_img_url;
                private int star_plan_id;
                private int amount;
                private int example_id;
                /**
                 * uid is a String here while ActionDetailRecordInfo holds uid as an int, so
                 * comparing the two needs a conversion.
                 */
                private String uid;
                private String example_name;
                private String head_url;
                private String web_url;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getPlan_name() {
                    return plan_name;
                }

                public void setPlan_name(String plan_name) {
                    this.plan_name = plan_name;
                }

                public String getDifficulty() {
                    return difficulty;
                }

                public void setDifficulty(String difficulty) {
                    this.difficulty = difficulty;
                }

                public String getQixie() {
                    return qixie;
                }

                public void setQixie(String qixie) {
                    this.qixie = qixie;
                }

                public String getDays() {
                    return days;
                }

                public void setDays(String days) {
                    this.days = days;
                }

                public String getTypeDesc() {
                    return typeDesc;
                }

                public void setTypeDesc(String typeDesc) {
                    this.typeDesc = typeDesc;
                }

                public String getPlan_img_url() {
                    return plan_img_url;
                }

                public void setPlan_img_url(String plan_img_url) {
                    this.plan_img_url = plan_img_url;
                }

                public int getStar_plan_id() {
                    return star_plan_id;
                }

                public void setStar_plan_id(int star_plan_id) {
                    this.star_plan_id = star_plan_id;
                }

                public int getAmount() {
                    return amount;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public int getExample_id() {
                    return example_id;
                }

                public void setExample_id(int example_id) {
                    this.example_id = example_id;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getExample_name() {
                    return example_name;
                }

                public void setExample_name(String example_name) {
                    this.example_name = example_name;
                }

                public String getHead_url() {
                    return head_url;
                }

                public void setHead_url(String head_url) {
                    this.head_url = head_url;
                }

                public String getWeb_url() {
                    return web_url;
                }

                public void setWeb_url(String web_url) {
                    this.web_url = web_url;
                }
            }
        }
    }
}
