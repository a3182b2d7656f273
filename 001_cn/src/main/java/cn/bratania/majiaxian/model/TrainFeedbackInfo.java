package cn.bratania.majiaxian.model;

import java.io.Serializable;

public class TrainFeedbackInfo implements Serializable {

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
        private int training_intensity;
        private int warm_heart;
        private int finished_heart;
        private String workout_tweet;
        private String img;

        public int getTraining_intensity() {
            return training_intensity;
        }

        public int getWarm_heart() {
            return warm_heart;
        }

        public int getFinished_heart() {
            return finished_heart;
        }

        public String getWorkout_tweet() {
            return workout_tweet;
        }

        public String getImg() {
            return img;
        }
    }
}
