// Stand-in for com.scwang.smartrefresh.layout.listener.OnLoadMoreListener from SmartRefreshLayout
// 1.0.5.x (not served by Maven Central).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
