/*
 * Requests the class index feed for a course id and hands each result to a ClassIndexSubscriber
 * bound to this presenter.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.ui.view.ClassIndexFeedView;

public class ClassIndexSearchPresenter extends BasePresenter<ClassIndexFeedView> {

    public void searchClassIndex(String courseId) {
        subscriptions.add(dataManager.fetchClassIndexFeed(courseId).subscribe(
                new ClassIndexSubscriber(this)));
    }
}
