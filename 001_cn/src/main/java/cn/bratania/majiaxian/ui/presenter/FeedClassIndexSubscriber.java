/*
 * Delivers the class index feed results for FeedPresenter.loadCourseByCode to the view's
 * onClassIndexLoaded, with no code check.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.feed.ClassFeedFragment;
import cn.bratania.majiaxian.model.ClassIndexFeedInfo;

import rx.Subscriber;

class FeedClassIndexSubscriber extends Subscriber {

    FeedPresenter presenter;

    FeedClassIndexSubscriber(FeedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        handleClassIndex((ClassIndexFeedInfo) o);
    }

    /**
     * The presenter's view must be a ClassFeedFragment; any other view type makes the cast throw
     * ClassCastException.
     */
    public void handleClassIndex(ClassIndexFeedInfo indexInfo) {
        ((ClassFeedFragment)presenter.getView()).onClassIndexLoaded(indexInfo);
    }
}
