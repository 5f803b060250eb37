package com.yy.only.base.view;

/**
 * Told when a pull opens the refresh header.
 */
public interface PullRefreshListener {
    /**
     * Called when a release opens the header, just before onHeaderRefresh.
     */
    void onHeaderPrepareRefresh(PullToRefreshView view);

    void onHeaderRefresh(PullToRefreshView view);
}
