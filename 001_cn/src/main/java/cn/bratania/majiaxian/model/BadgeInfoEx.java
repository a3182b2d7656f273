package cn.bratania.majiaxian.model;

import java.io.Serializable;

/**
 * One badge: name, description and image.
 */
public class BadgeInfoEx implements Serializable {

    private String name;
    private String desc;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
