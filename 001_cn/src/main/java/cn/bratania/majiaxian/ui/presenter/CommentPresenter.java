package cn.bratania.majiaxian.ui.presenter;

import java.util.Map;

import net.bradadex.program.maopao.maopao.MaopaoAddAndCommentActivity;

public class CommentPresenter extends BasePresenter<MaopaoAddAndCommentActivity> {


    public void sendComment(String comment) {
        subscriptions.a(
                dataManager
                        .removeComment(comment)
                        .b(new CommentSendSubscriber(this))
        );
    }


    public void submitComment(long feedId, Map<String, String> params) {

        subscriptions.a(
                dataManager
                        .submitFeedChange(params)
                        .b(new CommentSubmitSubscriber(this))
        );
    }
}
