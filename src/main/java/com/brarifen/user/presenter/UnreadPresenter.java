/*
 * Fetches unread posts for the given id through UserRepository and shows them via showUnreadList.
 * If no view is attached when the reply arrives, the reply is dropped and only a log line under
 * the tag "mIView" is written. Errors fall to BaseSubscriber's default handling.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.nomal.PostUnreadBean;
import com.brarifen.user.contract.UnreadContract;
import com.brarifen.user.utils.LogUtils;

public class UnreadPresenter extends BasePresenter<UnreadContract.View2> implements UnreadContract.Presenter {
    public UnreadPresenter(UnreadContract.View2 iView, Context context) {
        super(iView, context);
    }

    @Override
    public void requestUnread(String comPostingHy) {
        UserRepository.getInstance().getUnreadPosts(comPostingHy, view, addObserver(new BaseSubscriber<PostUnreadBean>() {
            @Override
            public void onSuccess(PostUnreadBean data) {
                if (view != null) {
                    view.showUnreadList(data);
                } else {
                    LogUtils.logInfo("mIView", "mIView为空");
                }
            }

        }));
    }
}
