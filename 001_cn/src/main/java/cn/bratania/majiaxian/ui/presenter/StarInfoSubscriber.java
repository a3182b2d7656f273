/*
 * Shows a StarInfo on the StarPresenter's view, tagged with the id given at construction so the
 * view can tell which request answered. Errors and completion are ignored.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.StarInfo;

import rx.Subscriber;

class StarInfoSubscriber extends Subscriber<StarInfo> {
    final StarPresenter presenter;
    /**
     * StarPresenter.loadStarInfo fills this with its userId argument.
     */
    final long starId;

    StarInfoSubscriber(StarPresenter presenter, long starId) {
        this.presenter = presenter;
        this.starId = starId;
    }

    @Override
    public void onNext(StarInfo starInfo) {
        handleStarInfo(starInfo);
    }

    public void handleStarInfo(StarInfo starInfo) {
        presenter.getView().showStar(starId, starInfo);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable error) {

    }
}
