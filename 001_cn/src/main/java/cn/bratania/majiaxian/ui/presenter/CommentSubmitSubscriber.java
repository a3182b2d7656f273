/*
 * Hands the submit result to the view unchanged, whatever its code. On a stream error it passes
 * null instead, so the view's onCommentSubmitted has to treat null as failure and otherwise check
 * the code itself.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class CommentSubmitSubscriber extends Subscriber<BaseResultInfo> {
    final CommentPresenter presenter;

    CommentSubmitSubscriber(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseResultInfo result) {
        handleCommentSubmitted(result);
    }


    @Override
    public void onCompleted() {
        // noop
    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().onCommentSubmitted(null);
    }

    public void handleCommentSubmitted(BaseResultInfo result) {
        presenter.getView().onCommentSubmitted(result);
    }
}
