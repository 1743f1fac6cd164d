/*
 * Pairs one update request that takes three strings with a single view callback that receives the
 * string result bean.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;

public interface StringResultContract {

    interface Presenter extends IPresenter<View2> {
        void requestUpdate(String s, String s1, String s2);
    }

    interface View2 extends BaseView {
        void showResult(StringBean bean);
    }
}
