/*
 * Delivers a CommentInfo to the ProgressPresenter's view together with the comment id this
 * subscriber was created with, so the view can match the answer to its comment. Errors and
 * completion are ignored.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.CommentInfo;

import rx.Subscriber;

class CommentInfoSubscriber extends Subscriber<CommentInfo> {
    /**
     * The id is fixed at construction and sent with every emitted item.
     */
    final long commentId;
    final ProgressPresenter presenter;

    CommentInfoSubscriber(ProgressPresenter presenter, long commentId) {
        this.presenter = presenter;
        this.commentId = commentId;
    }


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(CommentInfo commentInfo) {
        handleComment(commentInfo);
    }

    public void handleComment(CommentInfo commentInfo) {
        presenter.getView().showCommentAdded(commentId, commentInfo);
    }
}
