package com.caltezo.rementingshudaquan.common.refresh;

/**
 * Which gestures a refreshing list offers: pull to refresh and load more, both on unless turned off.
 */
public class RefreshConfig {
    private boolean refresh = true;
    private boolean loadMore = true;

    public void enableRefresh(boolean enable) {
        refresh = enable;
    }

    public void enableLoadMore(boolean enable) {
        loadMore = enable;
    }

    public boolean isRefreshEnabled() {
        return refresh;
    }

    public boolean isLoadMoreEnabled() {
        return loadMore;
    }
}
