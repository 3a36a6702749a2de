/*
 * Ties the note list screen to its presenter. noteList sends a NoteListBean and is answered with a
 * NoteListResponse. deleteNote takes a plain note id string, and the view receives its reply as a
 * BaseResponse.
 */
package com.jalvivan.excelpay.ui.activity.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.NoteListBean;
import com.jalvivan.excelpay.response.NoteListResponse;

/**
 * 笔记列表
 */
public interface NoteListContract {
    interface View extends BaseMvpCallback {

        void httpCallback(NoteListResponse s);
        void httpCallback(BaseResponse s);

        void httpError(String s);
    }

    interface Presenter {

        void noteList(NoteListBean noteListBean);

        void deleteNote(String noteId);
    }
}
