// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), whose 1.0 line is not
// served. RefreshLayout: what the refresh/load-more listeners get handed (the SmartRefreshLayout).
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    /** Ends a refresh in progress, as a success. */
    RefreshLayout finishRefresh();

    /** Ends a load-more in progress. */
    RefreshLayout finishLoadmore();

    /** The layout itself, as a ViewGroup (callers post delayed work on it). */
    ViewGroup getLayout();
}
