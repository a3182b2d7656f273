/*
 * Holds a class index response: a status code, a message and a data block with team details, team
 * members and feed entries. It mirrors ClassFeedInfo, except that here the member type is
 * Serializable and the team details also carry a coach id as a String and a coach uid as an int.
 */
package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

/**
 * Only stores and returns values; it does not check code or msg.
 */
public class ClassIndexFeedInfo {

    private int code;
    private DataEntity data;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Static nested, so it needs no enclosing ClassIndexFeedInfo; it is not Serializable itself.
     */
    public static class DataEntity {

        private TeamInfoEntity team_info;

        private List<TeamUsersEntity> team_users;

        /**
         * Elements are FeedInfo.FeedEntity, the same type as ClassFeedInfo's feeds.
         */
        private List<FeedInfo.FeedEntity> feeds;

        public void setTeam_info(TeamInfoEntity team_info) {
            this.team_info = team_info;
        }

        public void setTeam_users(List<TeamUsersEntity> team_users) {
            this.team_users = team_users;
        }

        public void setFeeds(List<FeedInfo.FeedEntity> feeds) {
            this.feeds = feeds;
        }

        public TeamInfoEntity getTeam_info() {
            return team_info;
        }

        public List<TeamUsersEntity> getTeam_users() {
            return team_users;
        }

        public List<FeedInfo.FeedEntity> getFeeds() {
            return feeds;
        }

        /**
         * Only this nested type implements Serializable, so a member entry, or a serializable list
         * of them, can be written with ObjectOutputStream, while writing the enclosing DataEntity
         * or the whole response throws NotSerializableException.
         */
        public static class TeamUsersEntity implements Serializable {
            private String uid;
            private String name;
            /**
             * head_url is stored as given, with no image query appended.
             */
            private String head_url;

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setHead_url(String head_url) {
                this.head_url = head_url;
            }

            public String getUid() {
                return uid;
            }

            public String getName() {
                return name;
            }

            public String getHead_url() {
                return head_url;
            }
        }

        public static class TeamInfoEntity {
            private String team_id;
            /**
             * coach_id has only a getter, so it stays null unless the field is written directly.
             */
            private String coach_id;
            private String coach_name;
            private String coach_head_url;
            /**
             * Stored as an int while coach_id is a String; the two are separate fields and nothing
             * here keeps them in step.
             */
            private int coach_uid;
            private String team_name;
            private String background_img;
            private String slogan;
            /**
             * rank and remain_task_count are text; parse them before comparing, since "10" orders
             * before "9" as a string.
             */
            private String rank;
            private String remain_task_count;

            public String getCoach_id() {
                return coach_id;
            }

            public void setTeam_id(String team_id) {
                this.team_id = team_id;
            }

            public void setCoach_name(String coach_name) {
                this.coach_name = coach_name;
            }

            public void setCoach_head_url(String coach_head_url) {
                this.coach_head_url = coach_head_url;
            }

            public void setTeam_name(String team_name) {
                this.team_name = team_name;
            }

            public void setBackground_img(String background_img) {
                this.background_img = background_img;
            }

            public void setSlogan(String slogan) {
                this.slogan = slogan;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public void setRemain_task_count(String remain_task_count) {
                this.remain_task_count = remain_task_count;
            }

            public String getTeam_id() {
                return team_id;
            }

            public String getCoach_name() {
                return coach_name;
            }

            public String getCoach_head_url() {
                return coach_head_url;
            }

            public String getTeam_name() {
                return team_name;
            }

            public String getBackground_img() {
                return background_img;
            }

            public String getSlogan() {
                return slogan;
            }

            public String getRank() {
                return rank;
            }

            public String getRemain_task_count() {
                return remain_task_count;
            }

            /**
             * An unset coach_uid reads as 0, so 0 cannot be told apart from a missing value.
             */
            public int getCoach_uid() {
                return coach_uid;
            }

            public void setCoach_uid(int coach_uid) {
                this.coach_uid = coach_uid;
            }
        }

    }
}
