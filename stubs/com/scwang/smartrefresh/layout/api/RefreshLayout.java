/* Stand-in for SmartRefreshLayout 1.0.x (not served): see README, "Stand-ins". */
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as its listeners see it. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
