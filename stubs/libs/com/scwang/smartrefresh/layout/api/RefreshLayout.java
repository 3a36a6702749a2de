// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout from SmartRefreshLayout 1.0.5.x (not
// served by Maven Central). The listeners receive it; SmartRefreshLayout implements it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Starts a refresh as a pull-down would; false when no refresh listener is set. */
    boolean autoRefresh();

    /** Starts a load-more as a pull-up would; false when no load-more listener is set. */
    boolean autoLoadMore();
}
