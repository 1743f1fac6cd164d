/*
 * Loads one page of an article list for a type and shows it. Both callbacks check mIView for null
 * before using it; when it is null, a success is only logged and an error is dropped.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.nomal.CateListBean;
import com.brarifen.user.contract.CateListContract;
import com.brarifen.user.utils.LogUtils;

public class CateListPresenter extends BasePresenter<CateListContract.View2>
        implements CateListContract.Presenter {

    public CateListPresenter(CateListContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void requestCateList(int page, int type) {
        // page and type go out as decimal strings followed by "10", so page 3, type 1 become "3",
        // "1", "10". Unlike most calls here, this repository call receives no view argument.
        UserRepository.getInstance().getArticleList(String.valueOf(page), String.valueOf(type),String.valueOf("10"), addObserver(new BaseSubscriber<CateListBean>() {
            @Override
            public void onSuccess(CateListBean data) {
                if (mIView != null){
                    mIView.showCateList(data);
                }else {
                    LogUtils.logInfo("mIView","mIView为空");
                }

            }

            // Replaces the base error handling completely: super is not called, and showRefreshEnd
            // runs only when the view is present.
            @Override
            public void onError(Throwable e) {
                if (mIView != null){
                    mIView.showRefreshEnd();
                }
            }
        }));
    }


}
