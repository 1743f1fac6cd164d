/*
 * Declares a presenter and view pair that adds no methods to IPresenter or BaseView.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;

public interface EmptyContract {

    interface Presenter extends IPresenter<View2> {
    }

    interface View2 extends BaseView {
    }
}
