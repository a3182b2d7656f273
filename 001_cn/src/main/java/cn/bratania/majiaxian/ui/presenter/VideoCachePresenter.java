/*
 * Downloads a course action's video into a videos_cache folder under external storage. Through
 * WorkoutVideoSubscriber it shows the action once the file is saved.
 */
package cn.bratania.majiaxian.ui.presenter;

import android.content.Context;
import android.os.Environment;

import cn.bratania.majiaxian.fragment.trainresult.ActionPreviewFragment;
import cn.bratania.majiaxian.model.WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity;

import java.io.File;

public class VideoCachePresenter extends BasePresenter<ActionPreviewFragment> {

    public void cacheVideo(Context context, CourseActionsEntity entity) {
        String url = entity.getVideo_url();
        // The file name is everything after the last slash; for example, a URL ending in
        // "/clips/a.mp4" gives "a.mp4". With no slash, lastIndexOf returns -1 and the whole URL is
        // used.
        String filename = url.substring(url.lastIndexOf("/") + 1, url.length());
        String savePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "videos_cache/";
        subscriptions.add(
                dataManager.cacheFile(entity.getVideo_url(), savePath + filename)
                        .subscribe(new WorkoutVideoSubscriber(this, entity))
        );
    }
}
