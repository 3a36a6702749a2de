/*
 * Edits the user's note for one lesson, with the field noteId as the switch between creating and
 * updating. Setup reads resNodeId and sends isUserNote. Its NoteToEditResponse answer fills noteId
 * and the editor when a note exists. save() trims the text, rejects empty input, then calls
 * saveNote while noteId is null and upNote otherwise. Both of those answer through
 * httpCallback(BaseResponse), which toasts and closes the screen on success.
 */
package com.jalvivan.excelpay.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.SaveNoteBean;
import com.jalvivan.excelpay.bean.UpNoteBean;
import com.jalvivan.excelpay.response.NoteListResponse;
import com.jalvivan.excelpay.response.NoteToEditResponse;
import com.jalvivan.excelpay.ui.activity.contract.NoteToEditContract;
import com.jalvivan.excelpay.ui.activity.presenter.NoteToEditPresenter;
import com.jalvivan.excelpay.utils.TitleBarUtils;
import com.jalvivan.excelpay.utils.ToastUtils;

/**
 * 笔记编辑: the user's note for the lesson in extra "resNodeId" (title from "resName"). Asks
 * first whether a note exists; "保存" then creates a new note or updates that one.
 */
public class NoteToEditActivity extends BaseMvpActivity<NoteToEditPresenter> implements NoteToEditContract.View {

    private Context mContext;
    private EditText et_note;
    /**
     * Taken from the intent; getStringExtra gives null when the extra is absent, and that value is
     * then sent to isUserNote and saveNote.
     */
    private String resNodeId;
    /**
     * Id of the existing note, null while the lesson has none.
     */
    private String noteId;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_note_to_edit;
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        resNodeId = getIntent().getStringExtra("resNodeId");
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText(getIntent().getStringExtra("resName"));
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarUtils.setRightText("保存");
        titleBarUtils.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        et_note = findViewById(R.id.et_note);
        // Sent once at setup. Until its answer arrives noteId stays null, so a save pressed
        // earlier goes down the create path.
        mPresenter.isUserNote(resNodeId);
    }

    private void save() {
        // Trimming makes whitespace-only input count as empty, and the trimmed text is what gets
        // sent.
        String content = et_note.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.shortShowStr(mContext, "请输入笔记内容");
            return;
        }
        // Create sends the lesson id with the content. Update sends only the content, addressed by
        // the existing note's id.
        if (noteId == null) {
            SaveNoteBean saveNoteBean = new SaveNoteBean();
            saveNoteBean.setParam(new SaveNoteBean.SaveNoteInfo(resNodeId, content));
            mPresenter.saveNote(saveNoteBean);
        } else {
            UpNoteBean upNoteBean = new UpNoteBean();
            upNoteBean.setParam(new UpNoteBean.UpNoteInfo(content));
            mPresenter.upNote(noteId, upNoteBean);
        }
    }

    /**
     * Answer to saveNote and upNote.
     */
    @Override
    public void httpCallback(BaseResponse s) {
        if (!s.isSuccess()) {
            ToastUtils.shortShowStr(mContext, s.getMsg());
            return;
        }
        // Closing returns to NoteListActivity, whose onResume reload then shows the saved text.
        ToastUtils.shortShowStr(mContext, "保存成功");
        finish();
    }

    /**
     * Answer to isUserNote: the result is null when the lesson has no note yet.
     */
    @Override
    public void httpCallback(NoteToEditResponse s) {
        if (!s.isSuccess()) {
            ToastUtils.shortShowStr(mContext, s.getMsg());
            return;
        }
        NoteListResponse.NoteListInfo info = s.getResult();
        // With a null result the editor stays empty and noteId stays null, so the next save
        // creates a note.
        if (info != null) {
            noteId = info.getId();
            et_note.setText(info.getContent());
            // Puts the cursor after the loaded text so typing continues the note.
            et_note.setSelection(et_note.getText().length());
        }
    }

    @Override
    public void httpError(String s) {
        // Errors only toast; the screen stays open and the typed text is kept.
        ToastUtils.shortShowStr(mContext, s);
    }
}
