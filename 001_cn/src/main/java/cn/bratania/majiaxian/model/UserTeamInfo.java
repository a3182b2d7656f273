/*
 * Holds a response envelope whose DataEntity describes one team: name, id, badge image, level, two
 * counts, one LeaderEntity and a list of UsersEntity. DataEntity is a non-static inner class and
 * LeaderEntity and UsersEntity are inner classes of it, so each instance needs an enclosing
 * instance: a UsersEntity can only be built from a DataEntity, which in turn needs a UserTeamInfo.
 * None of these classes implements Serializable, unlike the other models here.
 */
package cn.bratania.majiaxian.model;

import java.util.List;

public class UserTeamInfo {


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

    /**
     * Being an inner class, every DataEntity holds a hidden reference to its UserTeamInfo, and
     * Java code creates one with outer.new DataEntity(); any tool that instantiates it without an
     * outer instance has to supply one some other way.
     */
    public class DataEntity {

        private String teamName;
        private int groupCount;
        /**
         * leader is a single object and may be null; users is a separate list, and nothing here
         * checks whether the leader's uid also appears in it.
         */
        private LeaderEntity leader;
        private int dayCount;
        private String teamId;
        private String badgeImg;
        private int teamLevel;
        private List<UsersEntity> users;

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public void setGroupCount(int groupCount) {
            this.groupCount = groupCount;
        }

        public void setUsers(List<UsersEntity> users) {
            this.users = users;
        }

        public void setTeamLevel(int teamLevel) {
            this.teamLevel = teamLevel;
        }

        public void setLeader(LeaderEntity leader) {
            this.leader = leader;
        }

        public void setDayCount(int dayCount) {
            this.dayCount = dayCount;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public void setBadgeImg(String badgeImg) {
            this.badgeImg = badgeImg;
        }

        public String getTeamName() {
            return teamName;
        }

        public int getGroupCount() {
            return groupCount;
        }

        public List<UsersEntity> getUsers() {
            return users;
        }

        public int getTeamLevel() {
            return teamLevel;
        }

        public LeaderEntity getLeader() {
            return leader;
        }

        public int getDayCount() {
            return dayCount;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getBadgeImg() {
            return badgeImg;
        }

        public class LeaderEntity {

            private String leaderName;
            private String uid;
            /**
             * The leader's image field is head_url while UsersEntity uses headUrl, so a
             * name-matching mapper would read them from differently spelled keys.
             */
            private String head_url;

            public String getLeaderName() {
                return leaderName;
            }

            public void setLeaderName(String leaderName) {
                this.leaderName = leaderName;
            }

            public void setHead_url(String head_url) {
                this.head_url = head_url;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getHead_url() {
                return head_url;
            }

            public String getUid() {
                return uid;
            }
        }

        public class UsersEntity {

            private String uid;
            private String headUrl;

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public String getUid() {
                return uid;
            }

            public String getHeadUrl() {
                return headUrl;
            }
        }
    }
}
