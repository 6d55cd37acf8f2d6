package com.caltezo.rementingshudaquan.fragment.view;

import android.content.Context;

/**
 * A list screen that loads through BookListPresenter.
 */
public interface IBookListView {
    void emptyView(boolean isEmpty);

    Context getLoadingContext();
}
