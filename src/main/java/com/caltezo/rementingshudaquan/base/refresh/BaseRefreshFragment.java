/*
 * Tracks paging for a fragment whose list uses a SmartRefreshLayout. initRefreshView wires the
 * layout's two gestures to refreshData (always page 1) and loadMoreData (one past the last loaded
 * page). It records which gesture is pending in refreshing. The subclass's answer through
 * refreshSuccess or refreshFail stops both spinners. refreshSuccess then updates page from that
 * flag before calling the UI hooks. initRefreshView must run before any answer arrives.
 */
package com.caltezo.rementingshudaquan.base.refresh;

import com.caltezo.rementingshudaquan.base.BaseFragment;
import com.caltezo.rementingshudaquan.base.presenter.BasePresenter;
import com.caltezo.rementingshudaquan.common.refresh.RefreshConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A fragment whose list of D pages through a SmartRefreshLayout: a refresh asks for page 1
 * (refreshData), a load-more for the next page (loadMoreData). The subclass answers with
 * refreshSuccess or refreshFail, which end the gesture and reach refreshUISuccess / refreshUIFail.
 */
public abstract class BaseRefreshFragment<P extends BasePresenter, D> extends BaseFragment<P> {
    protected static final int PAGE_SIZE = 20;

    private SmartRefreshLayout refreshLayout;
    /**
     * The last page loaded successfully, counted from 1.
     */
    private int page = 1;
    /**
     * Starts true, so an answer that arrives before any gesture counts as a refresh and sets page
     * to 1.
     */
    private boolean refreshing = true;

    protected void initRefreshView(SmartRefreshLayout layout, RefreshConfig config) {
        refreshLayout = layout;
        layout.setEnableRefresh(config.isRefreshEnabled());
        layout.setEnableLoadmore(config.isLoadMoreEnabled());
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshing = true;
                refreshData(1, PAGE_SIZE, true);
            }
        });
        layout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshing = false;
                // Asks for the page after the last one that succeeded. For example, after pages 1
                // to 3 have loaded, this asks for 4.
                loadMoreData(page + 1, PAGE_SIZE);
            }
        });
    }

    public abstract void refreshData(int page, int pageSize, boolean isRefresh);

    public abstract void loadMoreData(int page, int pageSize);

    public void refreshSuccess(D data) {
        // A refresh resets the count to 1. A load-more advances it, so 3 becomes 4. A failure
        // leaves page as it was, so the next load-more asks for the same page again.
        page = refreshing ? 1 : page + 1;
        finish();
        refreshUISuccess(data, refreshing);
    }

    public void refreshFail(int code, String message) {
        finish();
        refreshUIFail(code, message);
    }

    /**
     * Stops both indicators whichever gesture is pending. refreshLayout is null until
     * initRefreshView has run.
     */
    private void finish() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    protected abstract void refreshUISuccess(D data, boolean isRefresh);

    protected abstract void refreshUIFail(int code, String message);
}
