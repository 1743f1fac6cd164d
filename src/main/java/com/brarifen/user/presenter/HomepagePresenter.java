/*
 * Loads the homepage data and the red-packet sign-in state for a HomepageContract view. Each
 * method makes one UserRepository call, and its addObserver-wrapped subscriber passes the reply
 * bean to a view method.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.nomal.HBSingBean;
import com.brarifen.user.bean.nomal.HomepageBean;
import com.brarifen.user.contract.HomepageContract;

public class HomepagePresenter extends BasePresenter<HomepageContract.View2> implements HomepageContract.Presenter {


    public HomepagePresenter(HomepageContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void refreshHomepage() {
        // Requests signInRedPacket, not the homepage itself, and passes the HBSingBean reply to
        // showHbSing.
        UserRepository.getInstance().signInRedPacket(view,

                addObserver(new BaseSubscriber<HBSingBean>() {
                    @Override
                    public void onSuccess(HBSingBean c) {
                        view.showHbSing(c);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void loadHomepage() {
        UserRepository.getInstance().getHomepage(view,

                addObserver(new BaseSubscriber<HomepageBean>() {
                    @Override
                    public void onSuccess(HomepageBean c) {
                        view.showHomepage(c);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called here, so whatever BaseSubscriber does on
                        // error is replaced by showFinished alone.
                        view.showFinished();
                    }
                }));
    }
}
