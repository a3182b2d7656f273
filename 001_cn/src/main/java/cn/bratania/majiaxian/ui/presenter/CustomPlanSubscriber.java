/*
 * Delivers the merged custom plan result to the questionnaire view and removes itself from the
 * presenter's subscriptions when the stream completes.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.CustomPlanResultInfo;

import rx.Subscriber;

class CustomPlanSubscriber extends Subscriber {

    final CustomPlanPresenter presenter;

    CustomPlanSubscriber(CustomPlanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.subscriptions.remove(this);
    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().showLoading();
    }

    @Override
    public void onNext(Object o) {
        // The cast relies on CustomPlanResultCombiner emitting a CustomPlanResultInfo.
        handleCustomPlan((CustomPlanResultInfo) o);
    }

    public void handleCustomPlan(CustomPlanResultInfo customPlanResult) {
        presenter.getView().showCustomPlanResult(customPlanResult);
    }
}
