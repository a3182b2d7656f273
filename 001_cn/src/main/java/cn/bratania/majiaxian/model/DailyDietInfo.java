/*
 * Holds a daily diet response: a status code, a message and one data block with a title, a
 * description and a list of entries. Each entry carries an image URL, type and status codes, a
 * recommended food's id, name and URL, and two text fields. Every class here is Serializable, so a
 * full response can be written with ObjectOutputStream as long as its lists are serializable too.
 */
package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class DailyDietInfo implements Serializable {
    /**
     * Plain int codes with gaps: 0, -1 and 2 are defined and nothing defines 1, so a status of 1
     * matches none of them.
     */
    public static final int STATUS_SIGNED = 0;//已打卡
    public static final int STATUS_UNSIGNED = -1;//打卡失败
    public static final int STATUS_PASS = 2;//已跳过


    /**
     * No constructor sets fields, so a new instance has null data and msg and code 0.
     */
    private DataEntity data;
    private int code;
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
     * Static nested, so entries can be created without an enclosing DailyDietInfo.
     */
    public static class DataEntity implements Serializable {

        private String title;
        private String desc;
        /**
         * Null when unset, which is distinct from an empty list.
         */
        private List<InfosEntity> infos;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setInfos(List<InfosEntity> infos) {
            this.infos = infos;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public List<InfosEntity> getInfos() {
            return infos;
        }

        public static class InfosEntity implements Serializable {

            private String image_url;
            /**
             * type and status are unchecked ints; an unset status reads as 0, the same value as
             * STATUS_SIGNED.
             */
            private int type;
            private int status;
            private int recommendFoodId;
            private String recommendFoodName;
            private String recommendFoodUrl;
            /**
             * reliang and eatTime are kept as text; nothing here parses them as numbers or times.
             */
            private String reliang;
            private String eatTime;

            public String getEatTime() {
                return eatTime;
            }

            public void setEatTime(String eatTime) {
                this.eatTime = eatTime;
            }

            public String getReliang() {
                return reliang;
            }

            public void setReliang(String reliang) {
                this.reliang = reliang;
            }

            public String getRecommendFoodName() {
                return recommendFoodName;
            }

            public void setRecommendFoodName(String recommendFoodName) {
                this.recommendFoodName = recommendFoodName;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setRecommendFoodUrl(String recommendFoodUrl) {
                this.recommendFoodUrl = recommendFoodUrl;
            }

            public void setRecommendFoodId(int recommendFoodId) {
                this.recommendFoodId = recommendFoodId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public int getStatus() {
                return status;
            }

            public String getRecommendFoodUrl() {
                return recommendFoodUrl;
            }

            public int getRecommendFoodId() {
                return recommendFoodId;
            }

            public int getType() {
                return type;
            }

            public String getImage_url() {
                return image_url;
            }
        }
    }
}
