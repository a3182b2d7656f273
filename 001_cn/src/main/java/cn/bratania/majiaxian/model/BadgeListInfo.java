/*
 * Holds a serializable list of badge entries. The list has no initializer, so getBadgeInfos
 * returns null until it is filled from outside.
 */
package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BadgeListInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    private ArrayList<BadgeInfoEx> badges;
    public List<BadgeInfoEx> getBadgeInfos(){
        return badges;
    }

}
