/*
 * Serves a web-view fragment: submitAmount posts an amount and reports success or failure with
 * that amount through AmountSubscriber, and loadWorkout fetches a workout for
 * WorkoutInfoSubscriber.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.h5.WebViewFragment;

import java.util.HashMap;
import java.util.Map;

public class WebViewPresenter extends BasePresenter<WebViewFragment> {

  /*
  Submit an amount of the given type
   */
  public void submitAmount(int workoutId,int amount){
    Map<String, String> parmas = new HashMap<>();
    // Both values are sent as decimal strings, so workoutId 3 and amount 20 give type "3" and
    // amount "20".
    parmas.put("type", ""+workoutId);
    parmas.put("amount",""+amount);
    subscriptions.add(dataManager.submitSign(parmas)
        .subscribe(new AmountSubscriber(this,amount)));
  }

  /*
  Load workout by code
   */
  public void loadWorkout(String code,String scope){
    subscriptions.add(dataManager.fetchWorkout(code,scope)
        .subscribe(new WorkoutInfoSubscriber(this)));
  }
}
