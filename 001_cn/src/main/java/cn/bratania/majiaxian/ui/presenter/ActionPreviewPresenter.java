package cn.bratania.majiaxian.ui.presenter;

import android.content.Context;

import cn.bratania.majiaxian.model.WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity;
import cn.bratania.majiaxian.ui.view.ActionPreviewView;

import java.io.File;

import rx.Subscriber;

/**
 * Downloads one action's video into files/videos_cache (where VideoFileUtil looks) for the preview.
 */
public class ActionPreviewPresenter extends BasePresenter<ActionPreviewView> {

    public void downloadAction(Context context, final CourseActionsEntity action) {
        String url = action.getVideo_url();
        String filePath = context.getFilesDir() + File.separator + "videos_cache" + File.separator
                + url.substring(url.lastIndexOf("/") + 1);
        new File(filePath).getParentFile().mkdirs();
        subscriptions.add(dataManager.cacheFile(url, filePath).subscribe(new Subscriber<File>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) getView().onError(e.getMessage());
            }

            @Override
            public void onNext(File file) {
                if (isViewAttached()) getView().onActionDownloaded(action);
            }
        }));
    }
}
