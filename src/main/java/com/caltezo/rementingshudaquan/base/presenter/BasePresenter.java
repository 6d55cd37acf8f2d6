package com.caltezo.rementingshudaquan.base.presenter;

/**
 * A presenter over a view V and the api M it asks.
 */
public class BasePresenter<V, M> {
    protected V mView;
    protected M mModel;

    public BasePresenter(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }
}
