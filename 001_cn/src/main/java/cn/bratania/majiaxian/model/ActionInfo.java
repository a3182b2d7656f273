package cn.bratania.majiaxian.model;

import java.io.Serializable;

/**
 * One action of a course: its id and the url of its video.
 */
public class ActionInfo implements Serializable {

    int actionId;
    String videoUrl;

    public int getActionId() {
        return actionId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
