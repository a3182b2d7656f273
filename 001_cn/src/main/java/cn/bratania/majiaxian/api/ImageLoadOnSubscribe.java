/*
 * When subscribed, hands imagePath to the UploadImageHelper instance for the manager's context and
 * reports the outcome through an ImageLoadCallback bound to this subscriber. A null or blank path,
 * such as "  ", which trims to length 0, gets an error before any upload starts.
 */
package cn.bratania.majiaxian.api;

import cn.bratania.majiaxian.helper.UploadImageHelper;

import rx.Observable;
import rx.Subscriber;

class ImageLoadOnSubscribe implements Observable.OnSubscribe<String> {

    final ApiManager holder;
    final String imagePath;

    ImageLoadOnSubscribe(ApiManager holder, String imagePath) {
        this.holder = holder;
        this.imagePath = imagePath;
    }

    public void call(Subscriber<? super String> subscriber) {
        loadImage(subscriber);
    }

    public void loadImage(Subscriber<? super String> subscriber) {
        if (imagePath == null || imagePath.trim().length() == 0) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(new Exception("imagePath is empty"));
            }
            return;
        }

        UploadImageHelper.getInstance(holder.context).uploadImage(imagePath, new
                ImageLoadCallback(this, subscriber));
    }

}
