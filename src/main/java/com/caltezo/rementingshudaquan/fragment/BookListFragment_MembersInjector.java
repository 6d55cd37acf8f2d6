/*
 * Injects a BookListPresenter into a BookListFragment. The provider given to create or to the
 * constructor is kept, and each injectMembers call asks it for a presenter and passes that
 * presenter, with the fragment, to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.caltezo.rementingshudaquan.fragment;

import com.caltezo.rementingshudaquan.base.BaseFragment_MembersInjector;
import com.caltezo.rementingshudaquan.fragment.presenter.BookListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookListFragment_MembersInjector implements MembersInjector<BookListFragment> {
  private final Provider<BookListPresenter> mPresenterProvider;

  public BookListFragment_MembersInjector(Provider<BookListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookListFragment> create(
      Provider<BookListPresenter> mPresenterProvider) {
    return new BookListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookListFragment instance) {
    // The provider is queried on every injection, not once when this injector is constructed.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
