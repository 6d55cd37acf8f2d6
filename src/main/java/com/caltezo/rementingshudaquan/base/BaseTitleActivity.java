/*
 * Runs an activity's setup in onCreate through abstract hooks, in a fixed order. The layout is set
 * first, then the app component is handed to the subclass, then the presenter is taken, and only
 * then are views set up, events bound and data loaded. Every hook after setContentView can
 * therefore look up views.
 */
package com.caltezo.rementingshudaquan.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.caltezo.rementingshudaquan.XApplication;
import com.caltezo.rementingshudaquan.base.presenter.BasePresenter;
import com.caltezo.rementingshudaquan.component.AppComponent;

/**
 * An activity with a title bar in its layout: sets getLayoutId(), then runs setupActivityComponent,
 * initViews, bindEvent and loadData.
 */
public abstract class BaseTitleActivity<P extends BasePresenter> extends AppCompatActivity {
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // This comes before getPresenter, so a subclass that injects its presenter here can return
        // that injected instance from getPresenter.
        setupActivityComponent(XApplication.getAppComponent());
        // Must precede initViews, bindEvent and loadData, because any of them may use mPresenter.
        mPresenter = getPresenter();
        initViews();
        bindEvent();
        loadData();
    }

    protected abstract P getPresenter();

    protected abstract int getLayoutId();

    protected abstract void setupActivityComponent(AppComponent appComponent);

    protected abstract void initViews();

    protected abstract void loadData();

    protected abstract void bindEvent();
}
