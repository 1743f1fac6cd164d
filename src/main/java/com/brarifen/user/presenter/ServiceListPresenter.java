/*
 * Requests a service list from UserRepository using a length and an area identifier, and shows the
 * result through showServiceList. Both arguments are passed on as unchanged strings. Errors fall
 * to BaseSubscriber's default handling, since only onSuccess is overridden.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.nomal.ServiceListBean;
import com.brarifen.user.contract.ServiceListContract;

public class ServiceListPresenter extends BasePresenter<ServiceListContract.View2> implements ServiceListContract.Presenter {
    public ServiceListPresenter(ServiceListContract.View2 iView, Context context) {
        super(iView, context);
    }

    @Override
    public void requestServiceList(String length, String areaHy) {
        UserRepository.getInstance().getServiceList(length, areaHy, view, addObserver(new BaseSubscriber<ServiceListBean>() {
            @Override
            public void onSuccess(ServiceListBean data) {
                view.showServiceList(data);
            }
        }));
    }
}
