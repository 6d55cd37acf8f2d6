/*
 * Builds the book screens' object graph. The Builder demands an AppComponent before build
 * succeeds. initialize then makes two presenter providers and three members injectors over them,
 * and each inject method hands its fragment to the matching injector. Both providers construct a
 * new presenter on every get, so no two injected fragments share a presenter.
 */
package com.caltezo.rementingshudaquan.component;

import com.caltezo.rementingshudaquan.fragment.ClassifyFragment;
import com.caltezo.rementingshudaquan.fragment.ClassifyFragment_MembersInjector;
import com.caltezo.rementingshudaquan.fragment.ClassifyItemFragment;
import com.caltezo.rementingshudaquan.fragment.ClassifyItemFragment_MembersInjector;
import com.caltezo.rementingshudaquan.fragment.IndexTuiJianFragment;
import com.caltezo.rementingshudaquan.fragment.IndexTuiJianFragment_MembersInjector;
import com.caltezo.rementingshudaquan.fragment.presenter.BookListPresenter;
import com.caltezo.rementingshudaquan.fragment.presenter.ClassifyListPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The book screens' component, over the AppComponent: each inject gives the fragment a new
 * presenter (the presenters are unscoped).
 */
public final class DaggerBookComponent {
  /**
   * Shared by the ClassifyFragment and ClassifyItemFragment injectors. Sharing the provider does
   * not share an instance.
   */
  private Provider<ClassifyListPresenter> classifyListPresenterProvider;

  private Provider<BookListPresenter> bookListPresenterProvider;

  private MembersInjector<ClassifyFragment> classifyFragmentMembersInjector;

  private MembersInjector<ClassifyItemFragment> classifyItemFragmentMembersInjector;

  private MembersInjector<IndexTuiJianFragment> indexTuiJianFragmentMembersInjector;

  private DaggerBookComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Returns a new ClassifyListPresenter on every get, with no caching.
    this.classifyListPresenterProvider = new Provider<ClassifyListPresenter>() {
      @Override
      public ClassifyListPresenter get() {
        return new ClassifyListPresenter();
      }
    };
    // Returns a new BookListPresenter on every get, with no caching.
    this.bookListPresenterProvider = new Provider<BookListPresenter>() {
      @Override
      public BookListPresenter get() {
        return new BookListPresenter();
      }
    };
    // Both classify injectors read from the same provider, so each injection still gets its own
    // new presenter.
    this.classifyFragmentMembersInjector = ClassifyFragment_MembersInjector.create(classifyListPresenterProvider);
    this.classifyItemFragmentMembersInjector = ClassifyItemFragment_MembersInjector.create(classifyListPresenterProvider);
    this.indexTuiJianFragmentMembersInjector = IndexTuiJianFragment_MembersInjector.create(bookListPresenterProvider);
  }

  /**
   * Sets the fragment's presenter fields. Call this before the fragment uses them.
   */
  public void inject(ClassifyFragment fragment) {
    classifyFragmentMembersInjector.injectMembers(fragment);
  }

  public void inject(ClassifyItemFragment fragment) {
    classifyItemFragmentMembersInjector.injectMembers(fragment);
  }

  public void inject(IndexTuiJianFragment fragment) {
    indexTuiJianFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public DaggerBookComponent build() {
      // Throws if appComponent was never set, so a component cannot be built without one.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBookComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once, rather than failing later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
