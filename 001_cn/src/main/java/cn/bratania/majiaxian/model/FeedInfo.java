package cn.bratania.majiaxian.model;

import java.io.Serializable;

public class FeedInfo implements Serializable {

    private int code;
    private String msg;
    private FeedEntity data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(FeedEntity data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public FeedEntity getData() {
        return data;
    }

    public static class FeedEntity implements Serializable {
        private int feedId;
        private String uid;
        private String userName;
        private String userHeadUrl;
        private String coach_uid;
        private String coachName;
        private String coachHeadUrl;
        private String coachRemark;
        private int contentType;
        private String content;
        private String workoutTweet;
        private int likeCount;
        private int commentCount;
        private int isLiked;
        private int isCollectioned;
        private int sign_img_type;
        private String sign_click_url;
        private long createdAt;
        private long updatedAt;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setIsLiked(int isLiked) {
            this.isLiked = isLiked;
        }

        public void setIsCollectioned(int isCollectioned) {
            this.isCollectioned = isCollectioned;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public int getFeedId() {
            return feedId;
        }

        public String getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getCoach_uid() {
            return coach_uid;
        }

        public String getCoachName() {
            return coachName;
        }

        public String getCoachHeadUrl() {
            return coachHeadUrl;
        }

        public String getCoachRemark() {
            return coachRemark;
        }

        public int getContentType() {
            return contentType;
        }

        public String getContent() {
            return content;
        }

        public String getWorkoutTweet() {
            return workoutTweet;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getIsLiked() {
            return isLiked;
        }

        public int getIsCollectioned() {
            return isCollectioned;
        }

        public int getSign_img_type() {
            return sign_img_type;
        }

        public String getSign_click_url() {
            return sign_click_url;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }
    }
}
