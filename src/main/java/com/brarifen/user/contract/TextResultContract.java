/*
 * Pairs one data request keyed by a string with a single view callback that receives a string
 * bean.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;

public interface TextResultContract {

    interface Presenter extends IPresenter<View2> {

        void requestData(String s);
    }

    interface View2 extends BaseView {

        void showData(StringBean bean);
    }
}
