/*
 * Hands a ClassifyItemFragment its presenter: injectMembers takes one ClassifyListPresenter from
 * the provider and stores it in mPresenter through the base fragment's injector.
 */
package com.caltezo.rementingshudaquan.fragment;

import com.caltezo.rementingshudaquan.base.BaseFragment_MembersInjector;
import com.caltezo.rementingshudaquan.fragment.presenter.ClassifyListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClassifyItemFragment_MembersInjector
    implements MembersInjector<ClassifyItemFragment> {
  private final Provider<ClassifyListPresenter> mPresenterProvider;

  public ClassifyItemFragment_MembersInjector(Provider<ClassifyListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClassifyItemFragment> create(
      Provider<ClassifyListPresenter> mPresenterProvider) {
    return new ClassifyItemFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClassifyItemFragment instance) {
    // The provider is asked again on each call, so whether fragments share a presenter depends on
    // how that provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
