package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.ui.view.TabTweetIndexView;

public class TabTweetPresenter extends BasePresenter<TabTweetIndexView>{
  /**
   * Results go to TabTweetIndexSubscriber, which reports back through this presenter's view.
   */
  public void loadTabTweets(){
    subscriptions.a(dataManager.fetchTabTweetIndex()
        .b(new TabTweetIndexSubscriber(this)));
  }
}
