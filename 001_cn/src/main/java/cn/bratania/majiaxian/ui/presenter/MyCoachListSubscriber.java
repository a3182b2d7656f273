/*
 * Shows the coach list fetched by MainPresenter.loadMyCoachList only when its result code is 0.
 * Other codes, errors and completion make no view call, so the view keeps what it had.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.MyCoachListInfo;

import rx.Subscriber;

class MyCoachListSubscriber extends Subscriber<MyCoachListInfo> {
    final MainPresenter presenter;

    MyCoachListSubscriber(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(MyCoachListInfo myCoachListInfo) {
        handleMyCoachList(myCoachListInfo);
    }

    public void handleMyCoachList(MyCoachListInfo result) {
        if (result.getCode() == 0) {
            presenter.getView().showMyCoachList(result);
        }
    }
}
