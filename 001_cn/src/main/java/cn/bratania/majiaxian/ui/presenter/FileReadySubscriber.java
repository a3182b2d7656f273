/*
 * Tells a WorkoutPresenter2 view that a video download finished, once per emitted File and without
 * passing the file on; a stream error shows its message instead.
 */
package cn.bratania.majiaxian.ui.presenter;

import java.io.File;

import rx.Subscriber;

class FileReadySubscriber extends Subscriber {

    WorkoutPresenter2 presenter;

    FileReadySubscriber(WorkoutPresenter2 presenter) {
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
        handleFile((File) o);
    }

    public void handleFile(File file) {
        presenter.getView().onVideoDownloaded();
    }
}
