package com.caltezo.rementingshudaquan.fragment.presenter;

import com.caltezo.rementingshudaquan.fragment.view.IBookListView;

import javax.inject.Inject;

/**
 * Loads the recommend tab's sections from the catalogue.
 */
public class BookListPresenter extends AlbumRankPresenter<IBookListView> {

    @Inject
    public BookListPresenter() {
    }

    /** The category's channels by trend, answered to the callback with the category id. */
    public void getAlbumInRank(int categoryId, String order, AlbumsDoneInterface callback) {
        requestAlbums(categoryId, order, callback);
    }

    public interface AlbumsDoneInterface extends AlbumsCallback {
    }
}
