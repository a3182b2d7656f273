/*
 * Marker view interface that adds no methods to MvpView.
 */
package cn.bratania.majiaxian.ui.view;

import com.echo.common.ui.base.MvpView;

public interface BaseEmptyView extends MvpView {
}
