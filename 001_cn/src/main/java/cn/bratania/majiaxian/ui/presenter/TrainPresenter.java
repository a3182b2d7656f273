package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.workout.train.TrainActivity;

import java.util.Map;

public class TrainPresenter extends BasePresenter<TrainActivity> {

  /**
   * isCreate picks create or update; the same body map is sent either way, each with its own
   * subscriber.
   */
  public void saveTrain(boolean isCreate, Map<String,String> bodyMap){
    if(isCreate){
      subscriptions.a(dataManager.createTrain(bodyMap)
          .b(new TrainCreateSubscriber(this)));
    }else{
      subscriptions.a(dataManager.updateTrain(bodyMap)
          .b(new TrainUpdateSubscriber(this)));
    }

  }
}
