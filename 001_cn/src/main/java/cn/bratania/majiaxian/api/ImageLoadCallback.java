/*
 * Adapts a ResultCallback to an Rx subscriber. Success emits result.toString() and then completes,
 * and failure emits an Exception carrying resultMsg, where a null message becomes the text "null".
 * Both are dropped once the subscriber has unsubscribed.
 */
package cn.bratania.majiaxian.api;

import cn.bratania.majiaxian.gallery.ResultCallback;

import rx.Subscriber;

class ImageLoadCallback implements ResultCallback {

    final ImageLoadOnSubscribe parent;
    final Subscriber subscriber;

    ImageLoadCallback(ImageLoadOnSubscribe parent, Subscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(Object result) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(result.toString());
            subscriber.onCompleted();
        }
    }

    @Override
    public void onFailure(String resultMsg) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onError(new Exception("" + resultMsg));
        }
    }

}
