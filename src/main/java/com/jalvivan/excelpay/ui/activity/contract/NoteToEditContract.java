/*
 * Ties the note editor to its presenter. saveNote takes a SaveNoteBean, upNote takes a note id
 * together with an UpNoteBean, and isUserNote takes a resource node id. The view declares a
 * BaseResponse overload and a NoteToEditResponse overload for the replies.
 */
package com.jalvivan.excelpay.ui.activity.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.SaveNoteBean;
import com.jalvivan.excelpay.bean.UpNoteBean;
import com.jalvivan.excelpay.response.NoteToEditResponse;

/**
 * 笔记编辑
 */
public interface NoteToEditContract {
    interface View extends BaseMvpCallback {

        void httpCallback(BaseResponse s);
        void httpCallback(NoteToEditResponse s);

        void httpError(String s);
    }

    interface Presenter {
        void saveNote(SaveNoteBean saveNoteBean);//保存笔记
        void isUserNote(String ResNodeId);//文件获取是否已创建笔记
        void upNote(String note_Id, UpNoteBean upNoteBean);//保存笔记

    }
}
