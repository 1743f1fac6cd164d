/*
 * Loads the user's SysSelfBean and a signInRedPacket result through the UserRepository singleton
 * and passes each to the view. Every call hands the repository the view plus a BaseSubscriber
 * wrapped by BasePresenter's addObserver.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.nomal.HBSingBean;
import com.brarifen.user.bean.nomal.SysSelfBean;
import com.brarifen.user.contract.SelfContract;

public class SelfInfoPresenter extends BasePresenter<SelfContract.View2> implements SelfContract.Presenter {

    public SelfInfoPresenter(SelfContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void loadSelfInfo() {
        UserRepository.getInstance().getSysSelf(view, addObserver(new BaseSubscriber<SysSelfBean>() {
            @Override
            public void onSuccess(SysSelfBean info) {
                view.showSysSelf(info);
            }

            @Override
            public void onError(Throwable t) {
                // Base error handling runs first, then showEmpty replaces the content.
                super.onError(t);
                view.showEmpty();
            }
        }));
    }

    @Override
    public void refreshSelfInfo() {
        // Despite its name, this requests the red-packet sign-in rather than the self info and
        // reports it through showHbSing.
        UserRepository.getInstance().signInRedPacket(view, addObserver(new BaseSubscriber<HBSingBean>() {
            @Override
            public void onSuccess(HBSingBean bean) {
                view.showHbSing(bean);
            }

            @Override
            public void onError(Throwable t) {
                // Only base handling runs here; the view gets no call on failure.
                super.onError(t);
            }
        }));
    }
}
