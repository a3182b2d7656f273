/*
 * A course whose data is supplied in code through a single constructor. It adds three integer ids
 * to the fields it inherits from the course type.
 */
package cn.bratania.majiaxian.model;

public class LocalCourseInfo extends  CourseInfo{

    public  LocalCourseInfo(int id,String name,String subdesc,String desc,boolean lock,int resourcesId,int lockResourceId,int introImageId,String introUrl){
        // The fields id, name, desc, subdesc, lock and introUrl are inherited and are set directly
        // after the no-argument superclass constructor runs.
        super();
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.subdesc =subdesc;
        this.lock = lock;
        this.resourcesId = resourcesId;
        this.lockResourceId = lockResourceId;
        this.introImageId = introImageId;
        this.introUrl = introUrl;
    }
    /**
     * These fields are public and mutable, so the getters are not the only way to read or change
     * them.
     */
    public int resourcesId;
    public int lockResourceId;
    public int introImageId;

    public int getResourcesId() {
        return resourcesId;
    }

    public int getLockResourceId() {
        return lockResourceId;
    }


    public int getIntroImageId() {
        return introImageId;
    }
}
