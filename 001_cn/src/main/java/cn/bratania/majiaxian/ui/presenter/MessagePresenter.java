/*
 * Requests one page of messages through dataManager and tracks the subscription while
 * MessageSubscriber feeds the result to MessageFragment.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.MessageFragment;

import rx.Subscription;

public class MessagePresenter extends BasePresenter<MessageFragment> {

    public void loadMessages(Integer page) {
        Subscription subscription = dataManager.fetchMessages(page).subscribe(new MessageSubscriber(this));
        subscriptions.add(subscription);
    }
}
