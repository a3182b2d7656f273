/*
 * Receives achievement data from an RxJava stream and passes each emitted AchievementInfo straight
 * to the view of the owning ProfilePresenter. Completion and errors are ignored, so a failed
 * request leaves the view unchanged.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.AchievementInfo;

import rx.Subscriber;

class AchievementSubscriber extends Subscriber<AchievementInfo> {
    final ProfilePresenter presenter;

    AchievementSubscriber(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(AchievementInfo achievementInfo) {
        handleAchievements(achievementInfo);
    }

    @Override
    public void onCompleted() {

    }


    @Override
    public void onError(Throwable e) {

    }

    public void handleAchievements(AchievementInfo result) {
        presenter.getView().showAchievement(result);
    }
}
