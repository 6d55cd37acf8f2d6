/*
 * Supplies IndexTuiJianFragment with its presenter. injectMembers takes a presenter from the
 * provider and stores it through the base fragment's injector, which is how mPresenter is set
 * before getPresenter returns it.
 */
package com.caltezo.rementingshudaquan.fragment;

import com.caltezo.rementingshudaquan.base.BaseFragment_MembersInjector;
import com.caltezo.rementingshudaquan.fragment.presenter.BookListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexTuiJianFragment_MembersInjector
    implements MembersInjector<IndexTuiJianFragment> {
  private final Provider<BookListPresenter> mPresenterProvider;

  public IndexTuiJianFragment_MembersInjector(Provider<BookListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IndexTuiJianFragment> create(
      Provider<BookListPresenter> mPresenterProvider) {
    return new IndexTuiJianFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IndexTuiJianFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
