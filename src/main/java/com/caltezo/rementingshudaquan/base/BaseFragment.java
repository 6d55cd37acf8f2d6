/*
 * A template for fragments. onCreateView inflates getLayoutId and binds views. onActivityCreated
 * sets mContext and runs the injection hook; a non-null getPresenter result then replaces
 * mPresenter and is attached. The four setup hooks follow in fixed order. onDestroyView detaches
 * the presenter and unbinds, undoing those steps.
 */
package com.caltezo.rementingshudaquan.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caltezo.rementingshudaquan.XApplication;
import com.caltezo.rementingshudaquan.base.presenter.BasePresenter;
import com.caltezo.rementingshudaquan.component.AppComponent;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId() and binds it; once the view stands in the activity's window, injects the
 * presenter, attaches it and runs initViews, bindEvent, loadData and firstRequest.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    /**
     * Filled by setupActivityComponent's injection, unless getPresenter returns a non-null
     * presenter.
     */
    @Inject
    protected T mPresenter;
    protected Context mContext;
    protected View mContentView;
    /**
     * Changes only through setUserVisibleHint and stays false otherwise.
     */
    protected boolean isVisible;
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        mContentView = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here, so it is still null during onCreateView.
        mContext = getActivity();
        // Injection runs before getPresenter, so a subclass may return the injected field there.
        setupActivityComponent(XApplication.getAppComponent());
        T presenter = getPresenter();
        // A null result keeps whatever injection set and attaches nothing.
        if (presenter != null) {
            mPresenter = presenter;
            mPresenter.attachView(this);
        }
        // Fixed order: views, then listeners, then data, then the first network request.
        initViews();
        bindEvent();
        loadData();
        firstRequest();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before unbinding, so it stops reaching views that are about to
        // be cleared.
        if (mPresenter != null) mPresenter.detachView();
        if (unbinder != null) unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void bindEvent();

    protected abstract void loadData();

    protected abstract T getPresenter();

    protected abstract void setupActivityComponent(AppComponent appComponent);

    /** The first request of a fragment that loads from the network. */
    protected void firstRequest() {
    }
}
