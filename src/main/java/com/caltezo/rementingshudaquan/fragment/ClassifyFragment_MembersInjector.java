/*
 * Dagger injector for ClassifyFragment. For each instance, it takes a presenter from the provider
 * and hands it to BaseFragment_MembersInjector, which sets mPresenter. create is a factory that
 * wraps the given provider.
 */
package com.caltezo.rementingshudaquan.fragment;

import com.caltezo.rementingshudaquan.base.BaseFragment_MembersInjector;
import com.caltezo.rementingshudaquan.fragment.presenter.ClassifyListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassifyFragment_MembersInjector implements MembersInjector<ClassifyFragment> {
    private final Provider<ClassifyListPresenter> mPresenterProvider;

    public ClassifyFragment_MembersInjector(Provider<ClassifyListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ClassifyFragment> create(Provider<ClassifyListPresenter> mPresenterProvider) {
        return new ClassifyFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ClassifyFragment instance) {
        // get is called on every injection, so whether fragments share one presenter depends on
        // how the provider is scoped.
        BaseFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
    }
}
