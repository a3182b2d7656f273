/*
 * Drives the training-feedback screen: it loads feedback data and the user's coach, submits a
 * record with an optional image upload, texts a summary to the coach over RongIM, and loads one
 * train's feedback. Each network call is held in subscriptions and reports through its own
 * subscriber.
 */
package cn.bratania.majiaxian.ui.presenter;

import android.text.TextUtils;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.TrainFeedbackActivity;
import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.MyCoachInfo;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public class TrainFeedbackPresenter extends BasePresenter<TrainFeedbackActivity>{

  // Load train feedback data
  public void loadTrainFeedback(){
    subscriptions.add(dataManager.fetchTrainFeedback()
        .subscribe(new TrainFeedbackSubscriber(this)));
  }

  // Load my coach info data
  public void loadMyCoach(){
    subscriptions.add(dataManager.fetchMyCoach()
        .subscribe(new MyCoachSubscriber(this)));
  }

  // Submit feedback
  public void submitFeedback(String trainId,int intensity,int heartRateAfter,int heartRate,String feedback,String path){
    // heartRate goes before heartRateAfter in this call, the reverse of this method's parameter
    // order.
    rx.Observable<BaseResultInfo> observable = dataManager.submitRecord(trainId,intensity,heartRate,heartRateAfter,feedback);
    // With a non-empty path, the record and the upload are zipped: the subscriber gets one result
    // from mergeResults only after both have emitted, and an error from either reaches onError.
    if(!TextUtils.isEmpty(path))
      observable = observable.zipWith(dataManager.submitFoodRecord(path, 0, 1, -1),TrainFeedbackPresenter::mergeResults);

    subscriptions.add(observable.subscribe(new FeedbackSubmitSubscriber(this)));
  }

  // Send feedback to user coach
  public void sendCoachMessage(MyCoachInfo coachInfo,String time,int heartRateBefore,int heartRateAfter,String feeback){
    String message = getView().getString(R.string.train_feedback_msg, time, heartRateBefore, heartRateAfter, feeback);
    // Nothing is sent unless coachInfo is non-null with code 0; the text goes to a private
    // conversation with the coach's uid.
    if(coachInfo != null && coachInfo.getCode() == 0)
      RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, coachInfo.getData().getCoach_uid(), TextMessage.obtain(message), "", "", new CoachMessageCallback(this));
  }

  // Load feedback of this train
  public void loadFeedback(int trainId){
    subscriptions.add(dataManager.sendDayAction(trainId)
        .subscribe(new LoadFeedbackSubscriber(this)));
  }

  // Combines the feedback result with the image upload result
  static BaseResultInfo mergeResults(BaseResultInfo fr,BaseResultInfo sr){

    // Both results non-null with code 0 return fr itself. For example, fr code 0 msg "ok" with sr
    // code 3 msg "bad" gives a new result with code -1 and msg "okbad".
    if(fr !=null && fr.getCode()==0 && sr!=null && sr.getCode() ==0){

    }else{
      BaseResultInfo fi = new BaseResultInfo();
      fi.setCode(-1);
      fi.setMsg((fr != null ? fr.getMsg() : "")+(sr != null ? sr.getMsg() : ""));
      return fi;
    }

    return fr;
  }
}
