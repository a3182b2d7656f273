/*
 * View contract that shows collection data or reports an error message.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.CollectionInfo;

import com.echo.common.ui.base.MvpView;

public interface CollectionView extends MvpView {
  void showCollection(CollectionInfo collection);

  void showError(String msg);
}
