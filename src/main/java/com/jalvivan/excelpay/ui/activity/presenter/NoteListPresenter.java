/*
 * Backs NoteListActivity with two requests that answer through different httpCallback overloads.
 * noteList returns a NoteListResponse, which the activity uses to refill its list. deleteNote
 * returns a BaseResponse, after which the activity calls noteList again. Both requests are
 * disposed with the view's lifecycle through AutoDispose, and failures reach httpError as
 * e.toString().
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.NoteListBean;
import com.jalvivan.excelpay.http.DefaultObserver;
import com.jalvivan.excelpay.http.RetrofitUtils;
import com.jalvivan.excelpay.http.RxSchedulers;
import com.jalvivan.excelpay.response.NoteListResponse;
import com.jalvivan.excelpay.service.ApiService;
import com.jalvivan.excelpay.ui.activity.contract.NoteListContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class NoteListPresenter extends BaseMvpPresenter<NoteListContract.View> implements NoteListContract.Presenter {
    @Inject
    public NoteListPresenter() {

    }

    /**
     * The bean is sent as built by the activity, including its fixed paging arguments.
     */
    @Override
    public void noteList(NoteListBean noteListBean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .noteList(noteListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NoteListResponse>((Context) mView) {
                    @Override
                    public void onSuccess(NoteListResponse response) {
                        // Goes to httpCallback(NoteListResponse), which replaces the displayed
                        // list.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // The activity only toasts this text.
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Passes the note id string directly to the ApiService call; the activity supplies the id of
     * the long-pressed row.
     */
    @Override
    public void deleteNote(String noteId) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .deleteNote(noteId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>((Context) mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Goes to httpCallback(BaseResponse); on success the activity reloads the
                        // list rather than removing the row.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // A failed delete leaves the list as it was.
                        mView.httpError(e.toString());
                    }
                });
    }
}
