package cn.bratania.majiaxian.ui.presenter;

/**
 * Both loads deliver through feed subscribers that cast the view to ClassFeedFragment.
 */
public class FeedPresenter extends WorkoutPresenter {
    @Override
    public void loadCourseByCode(String code) {
        subscriptions.a(dataManager.getClassIndex(code).b(
                new FeedClassIndexSubscriber(this)));
    }

    @Override
    public void reloadByCode(String code) {
        subscriptions.a(dataManager.getTeamFeed(code).b(
                new FeedTeamSubscriber(this)));
    }
}
