/*
 * Loads category titles for a client id and passes them to showCateTitle; both callbacks check
 * mIView for null before touching it.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.nomal.CateTitleListBean;
import com.brarifen.user.contract.CateTitleContract;

/**
 * Presenter whose only request loads the article or test category titles of a position
 * (v1/article/category/list) and shows them.
 */
public class CategoryPresenter extends BasePresenter<CateTitleContract.View2>
                implements CateTitleContract.Presenter {

    public CategoryPresenter(CateTitleContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void requestCateTitle(String clientId) {
        // clientId is passed through unchanged, and the repository call receives no view, unlike
        // most presenters here.
        UserRepository.getInstance().getArticleCategories(clientId, addObserver(new BaseSubscriber<CateTitleListBean>() {
            @Override
            public void onSuccess(CateTitleListBean data) {
                if (mIView!=null){
                    mIView.showCateTitle(data);
                }
            }

            // Skips the base error handling: super is not called and only hideRefresh runs, so no
            // error is shown from this method.
            @Override
            public void onError(Throwable e) {
                if (mIView!=null){
                    mIView.hideRefresh();
                }
            }
        }));
    }
}
