package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class TabTweetIndexInfo implements Serializable {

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
        private List<BannerEntity> banner;
        private List<BestEntity> best;
        private List<DirectSeedingEntity> direct_seeding;
        private List<ChoicesEntity> choices;

        public List<BannerEntity> getBanner() {
            return banner;
        }

        public List<BestEntity> getBest() {
            return best;
        }

        public List<DirectSeedingEntity> getDirect_seeding() {
            return direct_seeding;
        }

        public List<ChoicesEntity> getChoices() {
            return choices;
        }

        public static class BannerEntity implements Serializable {
            private String banner_img_url;
            private String banner_click_url;

            public String getBanner_img_url() {
                return banner_img_url;
            }

            public String getBanner_click_url() {
                return banner_click_url;
            }
        }

        public static class BestEntity implements Serializable {
            private String feed_id;
            private String title;
            private String content;
            private String banner_img;

            public void setTitle(String title) {
                this.title = title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getFeed_id() {
                return feed_id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getBanner_img() {
                return banner_img;
            }
        }

        public static class DirectSeedingEntity implements Serializable {
            private String name;
            private String direct_seeding_img_url;
            private String direct_seeding_url;

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public String getDirect_seeding_img_url() {
                return direct_seeding_img_url;
            }

            public String getDirect_seeding_url() {
                return direct_seeding_url;
            }
        }

        public static class ChoicesEntity implements Serializable {
            private String feed_id;
            private String title;
            private String banner_img;

            public void setTitle(String title) {
                this.title = title;
            }

            public String getFeed_id() {
                return feed_id;
            }

            public String getTitle() {
                return title;
            }

            public String getBanner_img() {
                return banner_img;
            }
        }
    }
}
