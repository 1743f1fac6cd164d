/*
 * Pairs a suggestion load, a plain submit, and a submit with an extra fifth string with callbacks
 * for results, the suggestion bean and hiding loading.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.SuggestBean;

public interface SuggestContract {

    interface Presenter extends IPresenter<View2> {
        void requestSuggest(String s);
        void submitSuggest(String s, String s1, String s2, String s3);
        void submitSuggestWithImage(String s, String s1, String s2, String s3, String s4);

    }

    interface View2 extends BaseView {
        void showResult(StringBean bean);
        void showSuggest(SuggestBean bean);
        void hideLoading();
    }
}
