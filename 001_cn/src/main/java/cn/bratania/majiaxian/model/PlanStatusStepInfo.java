package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class PlanStatusStepInfo implements Serializable {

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
        private int has_plan;
        private int free;
        private HeaderEntity header;
        private List<BodyEntity> body;
        private List<PlanInfo> plan_list;

        public int getHas_plan() {
            return has_plan;
        }

        public int getFree() {
            return free;
        }

        public HeaderEntity getHeader() {
            return header;
        }

        public List<BodyEntity> getBody() {
            return body;
        }

        public List<PlanInfo> getPlan_list() {
            return plan_list;
        }

        public static class HeaderEntity implements Serializable {
            private String title;
            private String prefix_desc;
            private String suffix_desc;
            private String plan_img_url;
            private String target_url_calendar;

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }

            public String getPrefix_desc() {
                return prefix_desc;
            }

            public String getSuffix_desc() {
                return suffix_desc;
            }

            public String getPlan_img_url() {
                return plan_img_url;
            }

            public String getTarget_url_calendar() {
                return target_url_calendar;
            }
        }

        public static class BodyEntity implements Serializable {
            private String title;
            private String desc;
            private int percent;
            private String target_url;

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public int getPercent() {
                return percent;
            }

            public String getTarget_url() {
                return target_url;
            }
        }

        public static class PlanInfo implements Serializable {
            private int id;
            private String plan_name;
            private String plan_img_url;
            private String example_name;
            private String nickname;
            private String head_url;
            private String web_url;

            public void setId(int id) {
                this.id = id;
            }

            public void setHead_url(String head_url) {
                this.head_url = head_url;
            }

            public int getId() {
                return id;
            }

            public String getPlan_name() {
                return plan_name;
            }

            public String getPlan_img_url() {
                return plan_img_url;
            }

            public String getExample_name() {
                return example_name;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHead_url() {
                return head_url;
            }

            public String getWeb_url() {
                return web_url;
            }
        }
    }
}
