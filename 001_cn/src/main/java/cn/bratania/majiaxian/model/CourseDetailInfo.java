/*
 * Holds a course id and its ordered list of actions. The list is built either by replacing it
 * whole or by appending one action at a time.
 */
package cn.bratania.majiaxian.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseDetailInfo implements Serializable{

    /**
     * -1 marks a course id that has not been set yet.
     */
    private int course_id =-1;
    private  ArrayList<ActionInfo> actions =new ArrayList<>();

    public int getCourseId(){
        return course_id;
    }
    public void setCourseId(int id){
        course_id=id;
    }

    /**
     * Callers must pass an ArrayList, because any other List type throws ClassCastException here.
     */
    public void setActions(List<ActionInfo> actions) {
        this.actions = (ArrayList<ActionInfo>) actions;
    }

    public void addAction(ActionInfo actionInfo){
        actions.add(actionInfo);
    }

    public ArrayList<ActionInfo> getActions() {
        return actions;
    }
}
