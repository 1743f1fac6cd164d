/*
 * Loads one page through getUserLinkmen and shows the UserLinkBean through showUserLink. A failure
 * runs the base error handling and then hideLoading.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.nomal.UserLinkBean;
import com.brarifen.user.contract.UserLinkContract;

public class UserLinkPresenter extends BasePresenter<UserLinkContract.View2>
                implements UserLinkContract.Presenter {

    public UserLinkPresenter(UserLinkContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void requestUserLink(int page) {
        // page becomes its decimal string followed by a fixed "10", so page 4 gives "4", "10".
        UserRepository.getInstance().getUserLinkmen(String.valueOf(page),"10",mIView, addObserver(new BaseSubscriber<UserLinkBean>() {
            @Override
            public void onSuccess(UserLinkBean data) {
                mIView.showUserLink(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mIView.hideLoading();
            }
        }));
    }
}
