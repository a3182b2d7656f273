/*
 * Loads workouts for the detail view, downloads their media into a videos_cache folder on external
 * storage, and checks whether that media is already cached. Loads run through dataManager with one
 * subscriber per request. The cache check runs synchronously over every background-music entry and
 * every action's video and bpm file.
 */
package cn.bratania.majiaxian.ui.presenter;

import android.content.Context;
import android.os.Environment;

import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.model.WorkoutInfo.DataEntity.ActionsEntity;
import cn.bratania.majiaxian.model.WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity;
import cn.bratania.majiaxian.ui.view.WorkoutDetailView;
import cn.bratania.majiaxian.utils.VideoCacheChecker;

import java.io.File;

public class WorkoutPresenter2 extends BasePresenter<WorkoutDetailView> {
  /*
  Load a workout by code and discipline
   */
  public void loadWorkoutByCode(String code,String discipline){
    subscriptions.add(dataManager.fetchWorkout(code,discipline)
        .subscribe(new WorkoutDataSubscriber(this)));
  }

  /*
  Load a workout by id and name
   */
  public void loadWorkoutByIdAndName(int id,String name){
    subscriptions.add(dataManager.fetchWorkoutById(id,name)
        .subscribe(new WorkoutListSubscriber(this)));
  }

  public void loadWorkoutById(int id){
    subscriptions.add(dataManager.fetchDayPlan(id)
        .subscribe(new ResultInfoSubscriber(this)));
  }

  public void downloadVideos(final Context context,WorkoutInfo workoutInfo){
    // The folder is the external storage root plus "videos_cache/", so a root R gives
    // R/videos_cache/ with a trailing separator.
    final String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"videos_cache/";

    subscriptions.add(dataManager.downloadWorkoutResources(workoutInfo, CACHE_DIR)
            .subscribe(new FileSaveSubscriber(this)));
  }

  /*
  Download only one video given an action
   */
  public void downloadVideo(final Context context,CourseActionsEntity actionsEntity){
    String videoUrl = actionsEntity.getVideo_url();
    // The file name is everything after the last '/'. A URL ending in a/b/run.mp4 yields run.mp4,
    // and one without '/' is used whole, since lastIndexOf returns -1.
    String filename = videoUrl.substring(videoUrl.lastIndexOf("/")+1,videoUrl.length());
    final String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"videos_cache/";

    // This writes into the same folder that downloadVideos uses.
    subscriptions.add(dataManager.cacheFile(actionsEntity.getVideo_url(), CACHE_DIR+filename)
            .subscribe(new FileReadySubscriber(this)));
  }

  /*
  Check if the background music, videos and bpm files of the workout have already been cached
 */
  public boolean isCached(Context context,WorkoutInfo workoutInfo) {

    // A null workoutInfo returns true; otherwise the first uncached music, video or bpm file
    // returns false, and an empty action list returns true.
    if(workoutInfo != null){
      // bg_music may be null and is then skipped, but getData, getActions and each
      // getCourseActions must be non-null, or the loops throw.
      if(workoutInfo.getData().getBg_music() !=null){
        for(String s:workoutInfo.getData().getBg_music()){
          if(!VideoCacheChecker.isVideoCached(context, s))
            return false;
        }
      }

      for(ActionsEntity actionsEntity :workoutInfo.getData().getActions()){
        for(CourseActionsEntity courseActionsEntity: actionsEntity.getCourseActions()){
          if(!VideoCacheChecker.isVideoCached(context,courseActionsEntity.getVideo_url()) ||!VideoCacheChecker.isVideoCached(context, courseActionsEntity.getBpm()))
            return false;
        }
      }
    }

    return true;
  }
}
