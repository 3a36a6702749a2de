package com.jalvivan.excelpay.response;

import com.jalvivan.excelpay.base.BaseResponse;

/**
 * Reply of GET userNote/resource/{id}: the user's note on that lesson, in the shape of a note
 * list row; result is null when the lesson has no note.
 */
public class NoteToEditResponse extends BaseResponse {

    private NoteListResponse.NoteListInfo result;

    public NoteListResponse.NoteListInfo getResult() {
        return result;
    }

    public void setResult(NoteListResponse.NoteListInfo result) {
        this.result = result;
    }
}
