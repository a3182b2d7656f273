package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.List;

public class CustomPlanResultInfo implements Serializable {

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
        private List<String> tips;
        private List<ReportEntity> report;

        public List<String> getTips() {
            return tips;
        }

        public List<ReportEntity> getReport() {
            return report;
        }

        public static class ReportEntity implements Serializable {
            private int value;
            private int level_percent;
            private int percent;

            public int getValue() {
                return value;
            }

            public int getLevel_percent() {
                return level_percent;
            }

            public int getPercent() {
                return percent;
            }
        }
    }
}
