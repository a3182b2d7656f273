/*
 * Image entry with package-private fields; outside the package only image_url and type can be
 * read, through getImageUrl and getType.
 */
package cn.bratania.majiaxian.model;

public class CoachtTodayImageInfo {
    int id;
    int plan_id;
    int type;
    int status;
    String image_url;
    String coach_remark;
    String created_at;
    int dayindex;
    String day;
    public String getImageUrl()
    {
        return this.image_url;
    }
    public int getType()
    {
        return this.type;
    }
}
