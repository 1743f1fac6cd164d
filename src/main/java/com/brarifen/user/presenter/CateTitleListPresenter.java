/*
 * Fetches the teacher category list through getTeacherCategories and passes the CateTitleListBean
 * to showCateTitleList. The single request takes no arguments and needs no earlier call.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.nomal.CateTitleListBean;
import com.brarifen.user.contract.CateTitleLoadContract;

public class CateTitleListPresenter extends BasePresenter<CateTitleLoadContract.View2>
                implements CateTitleLoadContract.Presenter {

    public CateTitleListPresenter(CateTitleLoadContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void requestCateTitleList() {
        // No onError override, so failures get only the BaseSubscriber handling. On success,
        // mIView is used without a null check.
        UserRepository.getInstance().getTeacherCategories(mIView, addObserver(new BaseSubscriber<CateTitleListBean>() {
            @Override
            public void onSuccess(CateTitleListBean data) {
                mIView.showCateTitleList(data);
            }
        }));

    }

}
