package com.jalvivan.excelpay.utils;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;

import com.jalvivan.excelpay.bean.NodeListBean;
import com.jalvivan.excelpay.http.DefaultObserver;
import com.jalvivan.excelpay.http.RetrofitUtils;
import com.jalvivan.excelpay.http.RxSchedulers;
import com.jalvivan.excelpay.response.NodeListResponse;
import com.jalvivan.excelpay.service.ApiService;
import com.jalvivan.excelpay.ui.activity.VideoDetailsActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

/**
 * Opens a lesson of the account lists (stars, history, shares) in VideoDetailsActivity. That
 * screen shows the lesson at index "pos" of its chapter's lesson list, as CourseCatalogueActivity
 * passes it, and does not use "resId"; the lists know only the lesson and chapter ids, so the
 * chapter's lessons are fetched first to find the index.
 */
public final class LessonOpener {

    private LessonOpener() {
    }

    /**
     * Starts VideoDetailsActivity for the result requestCode (-1: no result); isScJr marks the
     * star list, which reloads on result 10.
     */
    public static void open(final Activity activity, final String resId, final String parentId, final String title,
                            final boolean isScJr, final int requestCode) {
        NodeListBean nodeListBean = new NodeListBean();
        nodeListBean.setParam(new NodeListBean.NodeListInfo(parentId));
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getNodeList(nodeListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) activity)))
                .subscribe(new DefaultObserver<NodeListResponse>(activity) {
                    @Override
                    public void onSuccess(NodeListResponse response) {
                        int pos = 0;
                        List<NodeListResponse.NodeListBean> list = response.getList();
                        for (int i = 0; list != null && i < list.size(); i++) {
                            if (list.get(i).getId().equals(resId)) {
                                pos = i;
                            }
                        }
                        Intent intent = new Intent(activity, VideoDetailsActivity.class);
                        intent.putExtra("resId", resId);
                        intent.putExtra("parentId", parentId);
                        intent.putExtra("pos", pos);
                        intent.putExtra("title", title);
                        if (isScJr) {
                            intent.putExtra("isScJr", true);
                        }
                        activity.startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        ToastUtils.shortShowStr(activity, error);
                    }
                });
    }
}
