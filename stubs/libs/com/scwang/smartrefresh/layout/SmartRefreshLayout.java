// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout from SmartRefreshLayout 1.0.5.x (not
// served by Maven Central). A FrameLayout hosting its content child. There is no pull gesture,
// header or footer: autoRefresh() and autoLoadMore() are the way to fire the listeners, and the
// refresh or load-more they start runs until the app finishes it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshListener == null) {
            return false;
        }
        mRefreshing = true;
        mRefreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mLoadMoreListener == null) {
            return false;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    /** Ends the running refresh (the header's spinner). */
    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    /** Ends the running load-more (the footer's spinner). */
    public SmartRefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    /** True from autoRefresh() until finishRefresh(). */
    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** True from autoLoadMore() until finishLoadMore(). */
    public boolean isLoading() {
        return mLoading;
    }
}
