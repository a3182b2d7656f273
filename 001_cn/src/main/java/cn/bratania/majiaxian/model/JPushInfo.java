/*
 * Holds a push message: an opcode string, a data block with a feed id and a URL, and constants for
 * the opcodes it can carry.
 */
package cn.bratania.majiaxian.model;

public class JPushInfo {

    /**
     * Three plain uppercase codes and eight OP_-prefixed mixed-case ones; comparing an opcode with
     * String.equals is case-sensitive, so OP_weekreport would match none.
     */
    public static final String OP_CODE_COMMENT = "COMMENT";//评论
    public static final String OP_CODE_LIKE = "LIKE";//点赞
    public static final String OP_CODE_FOOD_REMARK = "FOOD_REMARK";//给饮食留言
    public static final String OP_WEEK_REPORT = "OP_WeekReport";//上传训练周记
    public static final String OP_WEEK_QUESTIONNAIRE = "OP_WeekQuestionnaire";//填写周问卷
    public static final String OP_INITIAL_REPORT = "OP_InitialReport"; //填写初始周记
    public static final String OP_FINAL_REPORT = "OP_FinalReport"; //填写最终周记
    public static final String OP_FINAL_QUESTIONNAIRE = "OP_FinalQuestionnaire"; //填写最终问卷
    public static final String OP_INITIAL_QUESTIONNAIRE = "OP_InitialQuestionnaire"; //填写初始问卷
    public static final String OP_ADJUST_WORKOUT = "OP_AdjustWorkout"; //修改训练计划
    public static final String OP_COACH_REVIEW = "OP_CoachReview"; //教练点评


    private DataEntity data;
    private String opcode;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

    public DataEntity getData() {
        return data;
    }

    public String getOpcode() {
        return opcode;
    }

    public static class DataEntity {
        private long feedId;
        /**
         * url has a getter but no setter, so it is filled only by direct field writes and is null
         * otherwise.
         */
        private String url;

        public void setFeedId(long feedId) {
            this.feedId = feedId;
        }
        public long getFeedId() {
            return feedId;
        }
        public String getUrl() {
            return url;
        }
    }
}
