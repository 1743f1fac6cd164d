/*
 * Pairs a posting request that takes two strings with one view callback that receives the posting
 * bean.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.nomal.PostingAcBean;

public interface PostingAcContract {

    interface Presenter extends IPresenter<View2> {
        void requestPosting(String s, String s1);
    }

    interface View2 extends BaseView {
        void showPosting(PostingAcBean bean);
    }
}
