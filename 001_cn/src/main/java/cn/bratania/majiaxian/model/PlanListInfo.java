/*
 * Wraps a plan list that stays null unless it is filled from outside.
 */
package cn.bratania.majiaxian.model;

import java.util.ArrayList;

public class PlanListInfo {
    private ArrayList<PlanInfo> planList ;

    public ArrayList<PlanInfo> getPlanList(){
        return planList;
    }
}
