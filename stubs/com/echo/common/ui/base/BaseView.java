// Stand-in for the com.echo common helper library (not served on Maven Central): marker for screens.
package com.echo.common.ui.base;

public interface BaseView extends MvpView {
}
