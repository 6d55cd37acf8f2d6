package com.caltezo.rementingshudaquan.fragment.presenter;

import com.caltezo.rementingshudaquan.fragment.view.IClassifyView;

import fm.qingting.qtsdk.QTException;
import fm.qingting.qtsdk.QTSDK;
import fm.qingting.qtsdk.callbacks.QTCallback;
import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.QTListEntity;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the categories, a category's sections and one page of a category's channels.
 */
public class ClassifyListPresenter extends AlbumRankPresenter<IClassifyView> {

    @Inject
    public ClassifyListPresenter() {
    }

    /** All categories, to refreshTabSuccess; a failure to refreshFail. */
    public void getBookTypeList() {
        QTSDK.requestCategories(new QTCallback<List<Category>>() {
            @Override
            public void done(List<Category> result, QTException e) {
                if (mView == null) return;
                if (e == null) {
                    mView.refreshTabSuccess(result);
                } else {
                    mView.refreshFail(e.getErrorCode(), e.getMessage());
                }
            }
        });
    }

    /** A section's channels by trend, answered to the callback with the category id. */
    public void getAlbumInRank(int categoryId, String order, AlbumsDoneInterface callback) {
        requestAlbums(categoryId, order, callback);
    }

    /** One page (from 1) of the category's channels, to refreshChanelSuccess; a failure to refreshFail. */
    public void getAlbumInRank(int categoryId, String order, int page, int pageSize) {
        QTSDK.requestChannelList(categoryId, order, page, pageSize, new QTCallback<QTListEntity<Channel>>() {
            @Override
            public void done(QTListEntity<Channel> result, QTException e) {
                if (mView == null) return;
                if (e == null) {
                    mView.refreshChanelSuccess(result);
                } else {
                    mView.refreshFail(e.getErrorCode(), e.getMessage());
                }
            }
        });
    }

    public interface AlbumsDoneInterface extends AlbumsCallback {
    }
}
