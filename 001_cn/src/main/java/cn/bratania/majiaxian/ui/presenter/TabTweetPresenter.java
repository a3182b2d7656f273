/*
 * Loads the tweet tab's index through dataManager and routes the result to TabTweetIndexSubscriber
 * for display.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.ui.view.TabTweetIndexView;

public class TabTweetPresenter extends BasePresenter<TabTweetIndexView>{
  public void loadTabTweets(){
    subscriptions.add(dataManager.fetchTabTweetIndex()
        .subscribe(new TabTweetIndexSubscriber(this)));
  }
}
