/*
 * Waits for the cached video file and then shows the stored course action. The File itself is not
 * passed on, so the view works from the entity. Errors show the exception message through the
 * view's showError.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity;

import java.io.File;

import rx.Subscriber;

class WorkoutVideoSubscriber extends Subscriber<File> {
    /**
     * The action is captured at request time and shown once the download succeeds.
     */
    final CourseActionsEntity entity;
    final VideoCachePresenter presenter;

    WorkoutVideoSubscriber(VideoCachePresenter presenter, CourseActionsEntity entity) {
        this.presenter = presenter;
        this.entity = entity;
    }

    @Override
    public void onNext(File file) {
        handleDownloaded(file);
    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().showError(e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    public void handleDownloaded(File file) {
        presenter.getView().showCourseAction(entity);
    }
}
