/*
 * Forwards a loaded OpFeedChoiceInfo to the view together with the feed id given at construction,
 * so the view knows which feed the reply belongs to; errors and completion make no view call.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.OpFeedChoiceInfo;

import rx.Subscriber;

class OpFeedChoiceSubscriber extends Subscriber {

    final OpFeedPresenter presenter;
    final String feedId;

    OpFeedChoiceSubscriber(OpFeedPresenter presenter, String feedId) {
        this.presenter = presenter;
        this.feedId = feedId;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        handleOpFeedChoice((OpFeedChoiceInfo) o);
    }

    public void handleOpFeedChoice(OpFeedChoiceInfo choice) {
        presenter.getView().showChoice(feedId, choice);
    }
}
