/*
 * Decides whether the badge with a given id may be awarded now, from three RecordsDB values:
 * today's finished training count, the result of dayFinishTimeCount(2), and how many of this badge
 * are already recorded. Ids 1 to 8 each have a rule, and any other id returns false.
 */
package cn.bratania.majiaxian.helper;

import android.content.Context;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.db.RecordsDB;
import cn.bratania.majiaxian.utils.TimeUtil;

/**
 * 勋章帮助类
 */
public class BadgeHelper {

    /**
     * 检查勋章是否可用
     */

    public static boolean checkValid(Context context, int badgeId,
            int courseId) {
        boolean validFlag = true;
        //每日训练完成组数
        String today = TimeUtil.getDay();
        // All three queries run before the switch, whatever the badge id.
        int todayFinishCount = RecordsDB.getInstance(
                MainApplication.getInstance())
                .getTrainCountByDay(today);

        int finishTwoTimeNum = RecordsDB.getInstance(
                MainApplication.getInstance()).dayFinishTimeCount(2);

        int badgeNum = RecordsDB.getInstance(MainApplication.getInstance())
                .getNumByBadgeId(badgeId);
        // 0 would pass every modulo check below, so map it to a value that passes none
        finishTwoTimeNum = finishTwoTimeNum == 0 ? -1 : finishTwoTimeNum;

        switch (badgeId) {
            case 1:
                // Badge 1 is tied to a course and is valid only while no badge is recorded for
                // courseId.
                validFlag = !RecordsDB.getInstance(MainApplication.getInstance()).hasGetBadge(courseId);
                break;
            case 2:
                // The check is for equality, so a day with a fourth finished group no longer
                // qualifies for badge 2, nor for badge 3.
                if (todayFinishCount == 2) {
                    validFlag = true;
                } else {
                    validFlag = false;
                }
                break;
            case 3:
                if (todayFinishCount == 3) {
                    validFlag = true;
                } else {
                    validFlag = false;
                }
                break;
            case 4:
                // Milestone badges 4 to 8 use steps of 3, 7, 30, 90 and 300. A badge is valid only
                // at an exact multiple whose quotient exceeds the badges held. A count of 6 with
                // one badge 4 gives 6/3 = 2 > 1, so it is valid. A count of 7 with one badge 5
                // gives 1 > 1, which is false, so each multiple yields at most one badge.
                if (finishTwoTimeNum % 3 == 0 && finishTwoTimeNum / 3 > badgeNum) {
                    validFlag = true;
                } else {
                    validFlag = false;
                }
                break;
            case 5:
                if (finishTwoTimeNum % 7 == 0 && finishTwoTimeNum / 7 > badgeNum) {
                    validFlag = true;
                } else {
                    validFlag = false;
                }
                break;
            case 6:
                if (finishTwoTimeNum % 30 == 0 && finishTwoTimeNum / 30 > badgeNum) {
                    validFlag = true;
                } else {
                    validFlag = false;
                }
                break;
            case 7:
                if (finishTwoTimeNum % 90 == 0 && finishTwoTimeNum / 90 > badgeNum) {
                    validFlag = true;
                } else {
                    validFlag = false;
                }
                break;

            case 8:
                if (finishTwoTimeNum % 300 == 0 && finishTwoTimeNum / 300 > badgeNum) {
                    validFlag = true;
                } else {
                    validFlag = false;
                }
                break;
            default:
                validFlag = false;
        }
        return validFlag;
    }
}
