// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), whose 1.0 line is not
// served. OnLoadmoreListener (1.0 spelling): called when a pull-up load-more starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
