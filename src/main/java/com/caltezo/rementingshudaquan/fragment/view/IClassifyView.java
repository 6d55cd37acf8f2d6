package com.caltezo.rementingshudaquan.fragment.view;

import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.QTListEntity;

import java.util.List;

/**
 * A screen that ClassifyListPresenter answers: the category list (refreshTabSuccess), a page of a
 * category's channels (refreshChanelSuccess), or a failure (refreshFail).
 */
public interface IClassifyView {
    void refreshData(String flag);

    void refreshTabSuccess(List<Category> categories);

    void refreshSuccess(QTListEntity<Channel> data);

    void refreshFail(int code, String message);

    void refreshChanelSuccess(QTListEntity<Channel> data);

    void emptyView(boolean isEmpty);
}
