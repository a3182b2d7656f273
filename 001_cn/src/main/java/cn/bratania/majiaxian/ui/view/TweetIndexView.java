package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.TabTweetIndexInfo;
import com.echo.common.ui.base.MvpView;

public interface TweetIndexView extends MvpView {
  void showIndex(TabTweetIndexInfo info);
  void showMessage(String message);
}
