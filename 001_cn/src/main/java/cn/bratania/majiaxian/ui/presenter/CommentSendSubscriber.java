/*
 * Reduces the send result to one boolean for the view. It is true only when a non-null result
 * carries code 0, and false for any other code, a null result or a stream error.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class CommentSendSubscriber extends Subscriber<BaseResultInfo> {
    final CommentPresenter presenter;

    CommentSendSubscriber(CommentPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onNext(BaseResultInfo result) {
        handleCommentSent(result);
    }


    @Override
    public void onCompleted() {
        // noop
    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().onCommentSent(false);
    }

    public void handleCommentSent(BaseResultInfo result) {
        // The flag starts false, so every path that is not an explicit success reports failure.
        boolean success = false;
        if (result != null && result.getCode() == 0) {
            success = true;
        }
        presenter.getView().onCommentSent(success);
    }
}
