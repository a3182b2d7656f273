/*
 * Collects course entries in insertion order and looks one up by id.
 */
package cn.bratania.majiaxian.model;

import java.util.ArrayList;

public class CourseListInfo {
    private ArrayList<CourseInfo> courses = new ArrayList<>();

    public ArrayList<CourseInfo> getCourses() {
        return courses;
    }

    public void addCourse(CourseInfo courseInfo){
        courses.add(courseInfo);
    }

    public void addCourses(ArrayList<CourseInfo> courseInfos){
        this.courses.addAll(courseInfos);
    }

    /**
     * A linear scan that returns the first course whose id matches, or null when none does. When
     * ids are duplicated, the later entries are never returned.
     */
    public CourseInfo getCourse(int courseId) {
        for (CourseInfo info: courses){
            if (info.getId() == courseId){
                return info;
            }
        }
        return null;
    }
}
