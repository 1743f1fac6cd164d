/*
 * Submits a new post through UserRepository and gives the reply to showPosting when a view is
 * attached. A failure produces no view call. Because onError has an empty body and never calls
 * super, BaseSubscriber's error handling is skipped entirely.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.nomal.PostingAcBean;
import com.brarifen.user.contract.PostingAcContract;

public class PostingAcPresenter extends BasePresenter<PostingAcContract.View2> implements PostingAcContract.Presenter {
    public PostingAcPresenter(PostingAcContract.View2 iView, Context context) {
        super(iView, context);
    }

    @Override
    public void requestPosting(String postingHy, String str) {
        UserRepository.getInstance().addPost(postingHy, str, view, addObserver(new BaseSubscriber<PostingAcBean>() {
            @Override
            public void onSuccess(PostingAcBean data) {
                // With no view attached, the reply is dropped without any log line.
                if (view != null) {
                    view.showPosting(data);
                }
            }

            // Errors are deliberately ignored here
            @Override
            public void onError(Throwable e) {
            }
        }));
    }
}
