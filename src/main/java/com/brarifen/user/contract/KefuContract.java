/*
 * Pairs an emoji request keyed by message id and an init request with no parameters. The view
 * callbacks receive their beans and hide a loading indicator.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.nomal.EmojiBean;
import com.brarifen.user.bean.nomal.KefuInitBean;

public interface KefuContract {

    interface Presenter extends IPresenter<View2>{
        void requestEmoji(String msgId);
        void requestKefuInit();
    }

    interface View2 extends BaseView{
        void showEmoji(EmojiBean bean);
        void showKefuInit(KefuInitBean bean);
        void hideLoading();
    }
}
