/*
 * Loads one page of teachers for a type and shows it. showRefreshEnd runs when the request fails,
 * whether it fails later in onError or throws while the call is being set up.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.nomal.TchListBean;
import com.brarifen.user.contract.TchListContract;

public class TchListPresenter extends BasePresenter<TchListContract.View2>
                implements TchListContract.Presenter {

    public TchListPresenter(TchListContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void requestTchList(int page, int type) {
        try {
            // page and type go out as decimal strings followed by a fixed "10", so page 1, type 0
            // become "1", "0", "10".
            UserRepository.getInstance().getTeacherListV2(String.valueOf(page), String.valueOf(type),"10", mIView, addObserver(new BaseSubscriber<TchListBean>() {
                @Override
                public void onSuccess(TchListBean data) {
                    mIView.showTchList(data);
                }

                // Does not call super.onError, so the base handling is skipped and only
                // showRefreshEnd runs.
                @Override
                public void onError(Throwable e) {
                    mIView.showRefreshEnd();
                }
            }));
        }catch (Exception e){
            // a failure while starting the request also ends the refresh
            mIView.showRefreshEnd();
        }
    }
}
