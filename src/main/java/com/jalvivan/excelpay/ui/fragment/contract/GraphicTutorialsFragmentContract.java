/*
 * Links a presenter that requests a goods list with a GoodsMeListBean to a view that receives the
 * GoodsListResponse or an error message.
 */
package com.jalvivan.excelpay.ui.fragment.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;
import com.jalvivan.excelpay.bean.GoodsMeListBean;
import com.jalvivan.excelpay.response.GoodsListResponse;

public interface GraphicTutorialsFragmentContract {

    interface View extends BaseMvpCallback {

        void httpCallback(GoodsListResponse response);
        void httpError(String msg);
    }

    interface Presenter {

        void  goodsMeList(GoodsMeListBean bean);

    }
}
