/*
 * Backs a feedback screen. requestSuggest loads the tag list. The two submit methods post
 * feedback: one through addFeedback, the other through addComplaint with an extra images string.
 * Both submits report through showResult and, on failure, call hideLoading after the base error
 * handling, so a loading state started for either one is always ended.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.SuggestBean;
import com.brarifen.user.contract.SuggestContract;

public class SuggestPresenter extends BasePresenter<SuggestContract.View2>
        implements SuggestContract.Presenter {

    public SuggestPresenter(SuggestContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void requestSuggest(String token) {
        // Loads the tags for token and passes the SuggestBean to showSuggest; failures get only
        // the base handling and do not call hideLoading.
        UserRepository.getInstance().getSuggestTags(token, mIView, addObserver(new BaseSubscriber<SuggestBean>() {
            @Override
            public void onSuccess(SuggestBean data) {
                mIView.showSuggest(data);
            }
        }));

    }

    @Override
    public void submitSuggest(String token,String feedback,String tel,String feedbackTags) {
        // All four strings are forwarded unchanged and nothing here checks them for null or empty;
        // the StringBean goes to showResult.
        UserRepository.getInstance().addFeedback(token,feedback,tel,feedbackTags,mIView, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                mIView.showResult(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mIView.hideLoading();
            }
        }));

    }

    @Override
    public void submitSuggestWithImage(String token, String feedback, String tel, String feedbackTags, String images) {
        // Sends images as one string next to the same fields as submitSuggest, but through
        // addComplaint instead of addFeedback; the callbacks match submitSuggest.
        UserRepository.getInstance().addComplaint(token,feedback,tel,feedbackTags,images,mIView, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                mIView.showResult(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mIView.hideLoading();
            }
        }));
    }
}
