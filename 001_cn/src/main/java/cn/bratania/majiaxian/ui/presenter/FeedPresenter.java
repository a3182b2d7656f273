/*
 * Redirects two WorkoutPresenter entry points for the feed screen: loading by code fetches the
 * class index feed, and reloading by code fetches the team feed.
 */
package cn.bratania.majiaxian.ui.presenter;

public class FeedPresenter extends WorkoutPresenter {
    @Override
    public void loadCourseByCode(String code) {
        subscriptions.add(dataManager.fetchClassIndexFeed(code).subscribe(
                new FeedClassIndexSubscriber(this)));
    }

    @Override
    public void reloadByCode(String code) {
        subscriptions.add(dataManager.fetchTeamFeed(code).subscribe(
                new FeedTeamSubscriber(this)));
    }
}
