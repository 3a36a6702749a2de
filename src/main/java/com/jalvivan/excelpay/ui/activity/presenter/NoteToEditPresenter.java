/*
 * Backs NoteToEditActivity with three requests. isUserNote looks up the existing note for a lesson
 * and answers with a NoteToEditResponse. saveNote creates a note and upNote updates one by id;
 * both answer with a BaseResponse to the same httpCallback. Every request is bound to the view's
 * lifecycle and reports failures as e.toString() to httpError.
 */
package com.jalvivan.excelpay.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.excelpay.base.BaseMvpPresenter;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.SaveNoteBean;
import com.jalvivan.excelpay.bean.UpNoteBean;
import com.jalvivan.excelpay.http.DefaultObserver;
import com.jalvivan.excelpay.http.RetrofitUtils;
import com.jalvivan.excelpay.http.RxSchedulers;
import com.jalvivan.excelpay.response.NoteToEditResponse;
import com.jalvivan.excelpay.service.ApiService;
import com.jalvivan.excelpay.ui.activity.contract.NoteToEditContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class NoteToEditPresenter extends BaseMvpPresenter<NoteToEditContract.View> implements NoteToEditContract.Presenter {
    @Inject
    public NoteToEditPresenter() {

    }

    /**
     * Used when the activity has no note id yet; the bean carries the lesson id and the content.
     */
    @Override
    public void saveNote(SaveNoteBean saveNoteBean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .saveNote(saveNoteBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>((Context) mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Shares this overload with upNote, so the activity handles create and
                        // update alike.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // On failure the activity stays open with its text.
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Sends the lesson id exactly as given, including null if the activity received none.
     */
    @Override
    public void isUserNote(String ResNodeId) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .isUserNote(ResNodeId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NoteToEditResponse>((Context) mView) {
                    @Override
                    public void onSuccess(NoteToEditResponse response) {
                        // The NoteToEditResponse overload is where the activity picks up noteId
                        // and the existing content.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // After a failed lookup noteId stays null in the activity, so a later save
                        // creates a note.
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * The note id travels as a separate argument; the bean holds only the new content.
     */
    @Override
    public void upNote(String note_Id, UpNoteBean upNoteBean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .upNote(note_Id, upNoteBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>((Context) mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Same callback as saveNote.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // Same failure handling as the other two requests.
                        mView.httpError(e.toString());
                    }
                });
    }
}
