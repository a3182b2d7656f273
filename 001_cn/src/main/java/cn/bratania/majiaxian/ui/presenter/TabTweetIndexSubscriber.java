/*
 * Turns the TabTweetPresenter's tweet-index response into view calls: code 0 shows the index, any
 * other code shows the server message, and a stream error shows the exception message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.TabTweetIndexInfo;

import rx.Subscriber;

class TabTweetIndexSubscriber extends Subscriber {

  final TabTweetPresenter presenter;

  TabTweetIndexSubscriber(TabTweetPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCompleted() {
  }

  @Override
  public void onError(Throwable e) {
    presenter.getView().showError(e.getMessage());
  }

  @Override
  public void onNext(Object o) {
    handleTweetIndex((TabTweetIndexInfo)o);
  }

  public void handleTweetIndex(TabTweetIndexInfo ti) {
    if (ti.getCode() == 0){
      presenter.getView().showTabTweetIndex(ti);
    }else{
      presenter.getView().showError(ti.getMsg());
    }
  }
}
