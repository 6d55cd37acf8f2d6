/*
 * Ties a search Activity to BookApi through BasePresenter and adds nothing of its own.
 */
package com.caltezo.rementingshudaquan.activity.presenter;

import android.app.Activity;

import com.caltezo.rementingshudaquan.api.BookApi;
import com.caltezo.rementingshudaquan.base.presenter.BasePresenter;

public class SearchPresenter extends BasePresenter<Activity, BookApi> {

    public SearchPresenter(Activity view, BookApi api) {
        super(view, api);
    }
}
