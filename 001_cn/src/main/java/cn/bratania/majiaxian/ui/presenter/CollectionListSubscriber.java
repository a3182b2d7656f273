/*
 * Shows a user's collection list on the CollectionPresenter's view: a response with code 0 goes to
 * showCollection, other codes show its message, and stream errors show the exception message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.CollectionInfo;

import rx.Subscriber;

class CollectionListSubscriber extends Subscriber {

    CollectionPresenter presenter;

    CollectionListSubscriber(CollectionPresenter presenter) {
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
        // The cast assumes the fetchCollection stream emits CollectionInfo; any other type throws
        // ClassCastException.
        handleCollections((CollectionInfo) o);
    }

    public void handleCollections(CollectionInfo collectionInfo) {
        if (collectionInfo.getCode() == 0) {
            presenter.getView().showCollection(collectionInfo);
        } else {
            presenter.getView().showError(collectionInfo.getMsg());
        }
    }
}
