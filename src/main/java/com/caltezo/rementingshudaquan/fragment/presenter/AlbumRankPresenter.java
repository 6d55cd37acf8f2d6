package com.caltezo.rementingshudaquan.fragment.presenter;

import com.caltezo.rementingshudaquan.base.presenter.BasePresenter;

import fm.qingting.qtsdk.QTException;
import fm.qingting.qtsdk.QTSDK;
import fm.qingting.qtsdk.callbacks.QTCallback;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.QTListEntity;

/**
 * The section request that BookListPresenter and ClassifyListPresenter share: the first page of a
 * category's channels, answered to the caller with the category id, while a view is attached.
 */
public abstract class AlbumRankPresenter<V> extends BasePresenter<V, Void> {
    /** More than a section shows, so that it can tell whether there are more than 7. */
    static final int SECTION_PAGE_SIZE = 30;

    AlbumRankPresenter() {
        super(null, null);
    }

    void requestAlbums(final int categoryId, String order, final AlbumsCallback callback) {
        QTSDK.requestChannelList(categoryId, order, 1, SECTION_PAGE_SIZE, new QTCallback<QTListEntity<Channel>>() {
            @Override
            public void done(QTListEntity<Channel> result, QTException e) {
                if (mView == null) return;
                if (e == null) {
                    callback.succeedAlbums(categoryId, result);
                } else {
                    callback.failAlbums(categoryId, e.getErrorCode(), e.getMessage());
                }
            }
        });
    }

    public interface AlbumsCallback {
        void succeedAlbums(int requestId, QTListEntity<Channel> result);

        void failAlbums(int requestId, int code, String message);
    }
}
