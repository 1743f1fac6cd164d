/*
 * Six presenter fetches cover a token from userId and deviceToken, user info, update info,
 * advertising by tel, unread count and emoji by tel. Each fetch has a matching show method on
 * View2, which also declares two loading-hide hooks and an empty state.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.AdvertisingInfo;
import com.brarifen.user.bean.nomal.EmojiBean;
import com.brarifen.user.bean.nomal.GetTokenBean;
import com.brarifen.user.bean.nomal.UnreadBean;
import com.brarifen.user.bean.nomal.UpdateInfo;
import com.brarifen.user.bean.nomal.UserinfoBean;

public interface MainContract {

    interface Presenter extends IPresenter<View2> {
        void fetchToken(String userId, String deviceToken);

        void fetchUserInfo(String userId);
        void fetchUpdate();
        void fetchAdvertising(String tel);
        void fetchUnread();
        void fetchEmoji(String tel);
    }

    interface View2 extends BaseView {
        void showToken(GetTokenBean bean);

        void showUserInfo(UserinfoBean bean);
        void showUpdate(UpdateInfo bean);
        void showAdvertising(AdvertisingInfo bean);
        void showUnread(UnreadBean bean);
        void showEmoji(EmojiBean bean);

        /**
         * hideLoading and hideLoading4 are separate hooks; this contract does not tie either one
         * to a particular fetch.
         */
        void hideLoading();
        void hideLoading4();

        void showEmpty();
    }

}
