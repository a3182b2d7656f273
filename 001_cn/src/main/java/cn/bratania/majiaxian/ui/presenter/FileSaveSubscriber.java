/*
 * Reports a save's outcome to a WorkoutPresenter2 view. Completion shows a successful download
 * result, while an error shows a failed result and then passes the exception to showLoadFailure.
 */
package cn.bratania.majiaxian.ui.presenter;

import java.io.File;

import rx.Subscriber;

class FileSaveSubscriber extends Subscriber {

    WorkoutPresenter2 presenter;

    FileSaveSubscriber(WorkoutPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.getView().showDownloadResult(true);
    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().showDownloadResult(false);
        presenter.getView().showLoadFailure(e);
    }

    @Override
    public void onNext(Object o) {
        handleFile((File) o);
    }

    public void handleFile(File file) {
    }
}
