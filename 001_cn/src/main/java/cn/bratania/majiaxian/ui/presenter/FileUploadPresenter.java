/*
 * Uploads one file to the given URL through the data manager and sends the boolean outcome to
 * UploadResultSubscriber, keeping the subscription cancellable by detachView.
 */
package cn.bratania.majiaxian.ui.presenter;

import java.io.File;

import net.bradadex.program.maopao.FileUploadView;

public class FileUploadPresenter extends BasePresenter<FileUploadView> {

    public void uploadFile(File file, String url) {
        subscriptions.add(
                dataManager.uploadFile(file, url)
                        .subscribe(new UploadResultSubscriber(this))
        );
    }
}
