/*
 * Turns class index feed results into view calls for a ClassIndexSearchPresenter: a response with
 * code 0 shows the feed, any other code shows the response message, and a stream error shows the
 * exception message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.ClassIndexFeedInfo;

import rx.Subscriber;

class ClassIndexSubscriber extends Subscriber {

    ClassIndexSearchPresenter presenter;

    ClassIndexSubscriber(ClassIndexSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().showError(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        // Each emitted value is cast to ClassIndexFeedInfo, so a value of another type throws
        // ClassCastException here.
        handleClassIndex((ClassIndexFeedInfo) o);
    }

    public void handleClassIndex(ClassIndexFeedInfo indexInfo) {
        if (indexInfo.getCode() == 0) {
            presenter.getView().showClassIndexFeed(indexInfo);
        } else {
            presenter.getView().showError(indexInfo.getMsg());
        }
    }
}
