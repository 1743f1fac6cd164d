/*
 * Pairs an info request and a three-string submit with separate view callbacks for the loaded info
 * and the submit result, both of them string beans.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;

public interface StringPairContract {

    interface Presenter extends IPresenter<View2> {
        void requestInfo(String s);
        void submitInfo(String s, String s1, String s2);
    }

    interface View2 extends BaseView {
        void showInfo(StringBean bean);
        void showSubmitResult(StringBean bean);
    }
}
