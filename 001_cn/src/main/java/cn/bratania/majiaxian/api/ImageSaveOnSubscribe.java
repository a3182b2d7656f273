/*
 * Defers a save until subscription. Each subscriber triggers its own ApiManager.saveFile call with
 * the stored url and file and receives that call's emissions directly.
 */
package cn.bratania.majiaxian.api;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

final class ImageSaveOnSubscribe implements Observable.OnSubscribe<String> {

    private final String url;
    private final File file;

    public static Observable.OnSubscribe<String> create(String url, File file) {
        return new ImageSaveOnSubscribe(url, file);
    }

    private ImageSaveOnSubscribe(String url, File file) {
        this.url = url;
        this.file = file;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        ApiManager.saveFile(url, file, (Subscriber) subscriber);
    }
}
