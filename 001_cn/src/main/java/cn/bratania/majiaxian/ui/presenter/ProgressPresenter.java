/*
 * Loads one progress comment for a user and hands the result to a CommentInfoSubscriber that also
 * keeps the requested comment id.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.ui.view.CommentView;

public class ProgressPresenter extends BasePresenter<CommentView> {

    /**
     * 加载进度
     *
     * @param userId    用户id
     * @param commentId 进度id
     */
    public void loadProgress(long userId, long commentId) {
        subscriptions.add(dataManager.fetchComment(userId, commentId).subscribe(
                new CommentInfoSubscriber(this, commentId)));
    }
}
