/*
 * Handles the WeChat order creation reply just as the purchase reply is handled: code 0 hands the
 * order to PayHelper.payWithWechat, and otherwise the view shows the server message or, for a null
 * reply, the literal text null.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.helper.PayHelper;
import cn.bratania.majiaxian.model.WxOrderInfo;

import rx.Subscriber;

class WxCreateOrderSubscriber extends Subscriber {

    final WxOrderPresenter presenter;

    WxCreateOrderSubscriber(WxOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        presenter.getView().showError(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        handleWxOrder((WxOrderInfo) o);
    }

    public void handleWxOrder(WxOrderInfo wxOrder) {
        if (wxOrder == null) {
            presenter.getView().showError("null");
            return;
        }

        // Only code 0 starts payment, and the order object is passed on as received.
        if (wxOrder.getCode() == 0) {
            PayHelper.payWithWechat(wxOrder);
        } else {
            presenter.getView().showError(wxOrder.getMsg());
        }
    }
}
