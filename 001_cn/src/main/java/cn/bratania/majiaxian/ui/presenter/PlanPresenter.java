package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.TrainFragmentNew;

/**
 * Plan status and plan steps load separately, each with its own subscriber.
 */
public class PlanPresenter extends BasePresenter<TrainFragmentNew> {

  public void loadPlan(){
    subscriptions.add(dataManager.fetchPlanStatus()
        .subscribe(new PlanStatusSubscriber(this)));
  }

  public void loadPlanSteps(){
    subscriptions.add(dataManager.fetchPlanStatusStep()
        .subscribe(new PlanStatusStepSubscriber(this)));
  }
}
