/*
 * Holds an image list, a day and an index in package-private fields; only the list has a public
 * getter.
 */
package cn.bratania.majiaxian.model;

import java.util.ArrayList;

public class CoachtTodayDietImageListInfo {

    ArrayList<CoachtTodayImageInfo> images;
    String day;
    int dayindex;

    public ArrayList<CoachtTodayImageInfo> getCoachtDietImageList()
    {
        return this.images;
    }
}
