/*
 * Starts the plan and plan-steps fetches for the training fragment, each result going through
 * dataManager, b and subscriptions.a with its own subscriber.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.TrainFragmentNew;

public class PlanPresenter extends BasePresenter<TrainFragmentNew> {

  public void loadPlan(){
    subscriptions.a(dataManager.fetchPlan()
        .b(new PlanStatusSubscriber(this)));
  }

  public void loadPlanSteps(){
    subscriptions.a(dataManager.fetchPlanSteps()
        .b(new PlanStatusStepSubscriber(this)));
  }
}
