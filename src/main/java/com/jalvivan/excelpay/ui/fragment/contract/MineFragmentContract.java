/*
 * Couples a presenter that sends a VersionUpdataBean through settingVersion with a view that
 * receives the VersionUpdataResponse or an error message.
 */
package com.jalvivan.excelpay.ui.fragment.contract;

import com.jalvivan.excelpay.base.BaseMvpCallback;
import com.jalvivan.excelpay.bean.VersionUpdataBean;
import com.jalvivan.excelpay.response.VersionUpdataResponse;

public interface MineFragmentContract {

    interface View extends BaseMvpCallback {

        void httpCallback(VersionUpdataResponse response);

        void httpError(String msg);
    }

    interface Presenter {

        void settingVersion(VersionUpdataBean bean);

    }
}
