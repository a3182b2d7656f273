// Stand-in for the com.echo common helper library (not served on Maven Central): MVP presenter contract.
package com.echo.common.ui.base;

public interface MvpPresenter<V extends MvpView> {
    void attachView(V mvpView);

    void detachView();
}
