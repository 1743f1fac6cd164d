/*
 * Declares a presenter and view pair that adds no methods to IPresenter and BaseView.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;

public interface BaseContract {
    interface View2 extends BaseView {
    }

    interface Presenter extends IPresenter<View2> {
    }
}
