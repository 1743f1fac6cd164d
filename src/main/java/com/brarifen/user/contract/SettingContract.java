/*
 * Pairs setting load, save and init requests with callbacks for messages, the setting bean and two
 * kinds of string result.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.SetingBean;

public interface SettingContract {

    interface Presenter extends IPresenter<View2> {
        void requestSetting(String s);
        /**
         * Takes twelve positional strings, so callers must pass them in the exact order the
         * implementation reads them.
         */
        void saveSetting(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11);
        void requestSettingInit();
    }

    interface View2 extends BaseView {
        void showMessage(String s);
        void showSetting(SetingBean bean);
        void showResult(StringBean stringBean);
        void showSaveResult(StringBean saveBean);
    }
}
