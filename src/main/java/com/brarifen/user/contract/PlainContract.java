/*
 * Declares a presenter and view pair with nothing added to IPresenter and BaseView.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;

public interface PlainContract {

    interface Presenter extends IPresenter<View2> {
    }

    interface View2 extends BaseView {
    }
}
