/*
 * Receives the response of the zero-price order submission made in
 * WebViewFragment.handlePayProtocol. A result with code 0 opens PayResponseActivity with the price
 * and order id and then finishes the hosting activity. Any other result, or an error, shows a
 * toast.
 */
package cn.bratania.majiaxian.fragment.h5;

import android.content.Intent;

import cn.bratania.majiaxian.activity.PayResponseActivity;
import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.BrataniaProtocolInfo;
import cn.bratania.majiaxian.utils.ToastUtil;

import rx.Subscriber;

class PayResultSubscriber extends Subscriber {

    /**
     * Used for the hosting activity and to start PayResponseActivity.
     */
    final WebViewFragment fragment;
    /**
     * Passed through unchanged as the "price" extra.
     */
    final String price;
    final BrataniaProtocolInfo info;

    PayResultSubscriber(WebViewFragment fragment, String price, BrataniaProtocolInfo info) {
        this.fragment = fragment;
        this.price = price;
        this.info = info;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show(fragment.getActivity(), e.getMessage());
    }

    @Override
    public void onNext(Object postResultInfo) {
        // Each emitted item is cast to BaseResultInfo and handled on its own.
        handlePayResult((BaseResultInfo) postResultInfo);
    }

    public void handlePayResult(BaseResultInfo resultInfo) {
        // Success needs a non-null result whose code is exactly 0.
        if (resultInfo != null && resultInfo.getCode() == 0) {
            Intent intent = new Intent(fragment.getActivity(), PayResponseActivity.class);
            intent.putExtra("isMoneyMallProduct", true);
            intent.putExtra("price", price);
            intent.putExtra("order_id", info.getOrder_id());
            fragment.startActivity(intent);
            // Finishing after startActivity takes the page out of the back stack, so Back from the
            // result screen does not return to it.
            fragment.getActivity().finish();
        } else {
            // A null result shows the literal "error" in place of a server message.
            ToastUtil.show(fragment.getActivity(), resultInfo != null ? resultInfo.getMsg() : "error");
        }
    }
}
