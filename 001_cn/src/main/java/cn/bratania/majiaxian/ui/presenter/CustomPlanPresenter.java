/*
 * Submits a questionnaire answer map together with a data reset and combines both replies into one
 * CustomPlanResultInfo for QuestionnaireActivityNew. zipWith pairs the item from each stream and
 * passes the pair to CustomPlanResultCombiner, which calls mergeCustomPlanResult;
 * CustomPlanSubscriber then shows the merged result.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.QuestionnaireActivityNew;
import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.CustomPlanResultInfo;

import java.util.Map;

import rx.Subscription;

public class CustomPlanPresenter extends BasePresenter<QuestionnaireActivityNew> {

    public void submitQuestionnaire(Map<String, String> data) {
        Subscription subscription = dataManager.fetchCustomPlan(data)
            .zipWith(dataManager.resetData(), CustomPlanResultCombiner.getInstance())
            .subscribe(new CustomPlanSubscriber(this));
        subscriptions.add(subscription);
    }

    // A failed second request marks the combined result as failed
    static CustomPlanResultInfo mergeCustomPlanResult(CustomPlanResultInfo response,
                                  BaseResultInfo userInfo) {
        // The plan reply is changed in place. Example: plan code 0 with reset code 3 gives a
        // combined code of -1, while reset code 0 keeps the plan's own code.
        if (userInfo.getCode() != 0) {
            response.setCode(-1);
        }
        return response;
    }
}
