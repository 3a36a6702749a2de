/*
 * Ties the collection screen to its presenter. getScList sends a NoteListBean and is answered with
 * a ShareListResponse. deleteSc sends a DeleteScBean and is answered with a BaseResponse. The view
 * tells the two results apart only by which httpCallback overload receives them.
 */
package com.jalvivan.excelpay.ui.activity.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.DeleteScBean;
import com.jalvivan.excelpay.bean.NoteListBean;
import com.jalvivan.excelpay.response.ShareListResponse;

/**
 * 我的收藏
 */
public interface MyCollectionContract {
    interface View extends BaseMvpCallback {

        void httpCallback(ShareListResponse s);

        void httpCallback(BaseResponse s);

        void httpError(String s);
    }

    interface Presenter {

        void getScList(NoteListBean noteListBean);

        void deleteSc(DeleteScBean deleteScBean);
    }
}
