/*
 * Holds a response envelope whose DataEntity carries a uid and four switch values stored as
 * strings, as in the sample in the doc comment below. The TYPE_ constants are the string codes "1"
 * to "4"; nothing in this class links them to the four switch fields.
 */
package cn.bratania.majiaxian.model;

public class PushConfigInfo {


    /**
     * The codes are not in field order: like is "2" and comment is "3", so map by constant, not by
     * position in the class.
     */
    public static final String TYPE_PLAN_REMIND = "1";
    public static final String TYPE_COMMENT_REMIND = "3";
    public static final String TYPE_LIKE_REMIND = "2";
    public static final String TYPE_FOLLOW_REMIND = "4";

    /**
     * data : {"like_remind":"1","comment_remind":"1","follow_remind":"1","plan_remind":"0"}
     * code : 0
     * msg : 调用接口成功
     */

    private PushConfigInfo.DataEntity data;
    private int code;
    private String msg;

    public void setData(PushConfigInfo.DataEntity data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PushConfigInfo.DataEntity getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Static nested class, so it can be created without a PushConfigInfo instance; unlike
     * PointInfo, neither class here implements Serializable.
     */
    public static class DataEntity {
        /**
         * like_remind : 1
         * comment_remind : 1
         * follow_remind : 1
         * plan_remind : 0
         */

        private String uid;
        /**
         * Each switch is a String, not a boolean; the sample shows "1" and "0", so reading one
         * needs a string comparison, and an unset switch is null rather than off.
         */
        private String like_remind;
        private String comment_remind;
        private String follow_remind;
        private String plan_remind;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setLike_remind(String like_remind) {
            this.like_remind = like_remind;
        }

        public void setComment_remind(String comment_remind) {
            this.comment_remind = comment_remind;
        }

        public void setFollow_remind(String follow_remind) {
            this.follow_remind = follow_remind;
        }

        public void setPlan_remind(String plan_remind) {
            this.plan_remind = plan_remind;
        }

        public String getUid() {
            return uid;
        }

        public String getLike_remind() {
            return like_remind;
        }

        public String getComment_remind() {
            return comment_remind;
        }

        public String getFollow_remind() {
            return follow_remind;
        }

        public String getPlan_remind() {
            return plan_remind;
        }
    }
}
