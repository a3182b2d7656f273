/*
 * Starts the two comment requests of the comment screen and registers each in the shared
 * subscription set. sendComment passes the text and photo list to the data manager's removeComment
 * call, and submitComment posts the parameter map through submitFeedChange.
 */
package cn.bratania.majiaxian.ui.presenter;

import java.util.List;
import java.util.Map;

import net.bradadex.program.maopao.maopao.MaopaoAddAndCommentActivity;

public class CommentPresenter extends BasePresenter<MaopaoAddAndCommentActivity> {


    public void sendComment(String comment, List<String> photos) {
        subscriptions.add(
                dataManager
                        .removeComment(comment, photos)
                        .subscribe(new CommentSendSubscriber(this))
        );
    }


    public void submitComment(long feedId, Map<String, String> params) {

        subscriptions.add(
                dataManager
                        .submitFeedChange(params)
                        .subscribe(new CommentSubmitSubscriber(this))
        );
    }
}
