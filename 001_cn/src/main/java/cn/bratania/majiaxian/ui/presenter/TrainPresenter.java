/*
 * Saves a training form: isCreate true sends bodyMap through submitMap to TrainCreateSubscriber,
 * and false sends it through submitCoachForm to TrainUpdateSubscriber; the map is passed on
 * unchanged.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.TrainActivity;

import java.util.Map;

public class TrainPresenter extends BasePresenter<TrainActivity> {

  public void saveTrain(boolean isCreate, Map<String,String> bodyMap){
    if(isCreate){
      subscriptions.add(dataManager.submitMap(bodyMap)
          .subscribe(new TrainCreateSubscriber(this)));
    }else{
      subscriptions.add(dataManager.submitCoachForm(bodyMap)
          .subscribe(new TrainUpdateSubscriber(this)));
    }

  }
}
