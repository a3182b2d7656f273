/*
 * Routes a page of messages to MessageFragment: code 0 shows the messages, any other code shows
 * the server message, and a stream failure shows the exception message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.MessageInfo;

import rx.Subscriber;

class MessageSubscriber extends Subscriber {

    final MessagePresenter presenter;

    MessageSubscriber(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().showError(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        handleMessage((MessageInfo) o);
    }

    public void handleMessage(MessageInfo data) {
        // A null item matches neither branch, so the view gets no call.
        if (data != null && data.getCode() == 0) {
            presenter.getView().showMessage(data);
        } else if(data != null){
            presenter.getView().showError(data.getMsg());
        }
    }
}
