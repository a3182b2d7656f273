/*
 * Holds the view reference, a per-attachment CompositeSubscription and the ApiManager singleton
 * that every presenter subclass uses to start requests. attachView must run before any load
 * method, because it creates the subscription set and fetches the data manager. detachView
 * unsubscribes everything still registered and nulls all three fields, so subclasses may start
 * requests only between the two calls.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.api.ApiManager;
import com.echo.common.ui.base.MvpPresenter;
import com.echo.common.ui.base.MvpView;

import rx.subscriptions.CompositeSubscription;

/**
 * A simple implementation of the MvpPresenter which clear subscriptions on detachView.
 */
public class BasePresenter<T extends MvpView> implements MvpPresenter<T> {


    public ApiManager dataManager;
    public CompositeSubscription subscriptions;
    private T view;

    @Override
    public void attachView(T mvpView) {
        view = mvpView;

        // A fresh set is needed on each attachment: the previous one was unsubscribed in
        // detachView, and an unsubscribed CompositeSubscription immediately unsubscribes anything
        // added to it later.
        subscriptions = new CompositeSubscription();
        dataManager = ApiManager.getInstance();
    }

    @Override
    public void detachView() {
        view = null;
        // Unsubscribing stops pending requests from delivering results to a view that has gone.
        subscriptions.unsubscribe();
        subscriptions = null;
        dataManager = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public T getView() {
        return view;
    }

    public void checkViewAttached() {
        if (!isViewAttached()) throw new MvpViewNotAttachedException();
    }

    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before" +
                    " requesting data to the Presenter");
        }
    }
}
