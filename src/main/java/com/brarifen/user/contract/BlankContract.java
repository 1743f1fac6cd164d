/*
 * Declares an empty presenter and view pair that adds nothing beyond IPresenter and BaseView.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;

public interface BlankContract {

    interface Presenter extends IPresenter<View2> {
    }

    interface View2 extends BaseView {
    }
}
