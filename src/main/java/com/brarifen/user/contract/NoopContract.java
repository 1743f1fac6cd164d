/*
 * Empty presenter and view pair that adds nothing to IPresenter and BaseView.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;

public interface NoopContract {

    interface Presenter extends IPresenter<View2> {
    }

    interface View2 extends BaseView {
    }

}
