/*
 * Reports an upload to the view as one Boolean: the emitted value on success, or false on a stream
 * error, so the view's onUploadResult covers both outcomes.
 */
package cn.bratania.majiaxian.ui.presenter;

import rx.Subscriber;

class UploadResultSubscriber extends Subscriber<Boolean> {
    final FileUploadPresenter presenter;

    UploadResultSubscriber(FileUploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean aBoolean) {
        handleUploadResult(aBoolean);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        handleUploadResult(false);

    }

    public void handleUploadResult(Boolean aBoolean) {
        presenter.getView().onUploadResult(aBoolean);
    }
}
