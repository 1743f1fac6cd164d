/*
 * Backs a post detail view: it loads the post, pages through its comments, adds a comment, deletes
 * a post and toggles a like. Each of these goes through UserRepository with a subscriber wrapped
 * by addObserver. Every success handler calls its view method only while a view is attached and
 * otherwise logs under the tag "mIView". A full detail load goes to showDetail and a comment page
 * goes to showDetailUpdate, although both carry a PostingDetailBean.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.AddPostingBean;
import com.brarifen.user.bean.nomal.PostingDetailBean;
import com.brarifen.user.bean.nomal.PostingDzBean;
import com.brarifen.user.contract.PostingDetailContract;
import com.brarifen.user.utils.LogUtils;

public class PostingDetailPresenter extends BasePresenter<PostingDetailContract.View2> implements PostingDetailContract.Presenter {
    public PostingDetailPresenter(PostingDetailContract.View2 iView, Context context) {
        super(iView, context);
    }

    @Override
    public void requestDetail(final String data) {
        UserRepository.getInstance().getPostDetail(data, view, addObserver(new BaseSubscriber<PostingDetailBean>() {
            // Inside this handler, data is the response object, which shadows the String argument
            // of requestDetail, so that argument cannot be reached by name here.
            @Override
            public void onSuccess(PostingDetailBean data) {
                if (view != null) {
                    view.showDetail(data);

                } else {
                    LogUtils.logInfo("mIView", "mIView为空");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }));
    }

    @Override
    public void submitComment(String comPostingHy, String comment, String postingHy) {
        // The arguments reach addComment in this order: comPostingHy, comment, postingHy.
        UserRepository.getInstance().addComment(comPostingHy, comment, postingHy, view, addObserver(new BaseSubscriber<AddPostingBean>() {
            @Override
            public void onSuccess(AddPostingBean data) {
                if (view != null) {
                    view.showAddPosting(data);
                } else {
                    LogUtils.logInfo("mIView", "mIView为空");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }));
    }

    @Override
    public void submitPosting(String detailHy, String comPostingHy, final int commentP) {
        // This fetches a page of comments rather than submitting anything. commentP is sent as
        // text, so page 3 becomes "3", along with the fixed argument "10".
        UserRepository.getInstance().getCommentList(detailHy, comPostingHy, String.valueOf(commentP), "10", view, addObserver(new BaseSubscriber<PostingDetailBean>() {
            @Override
            public void onSuccess(PostingDetailBean data) {
                if (view != null) {
                    view.showDetailUpdate(data);
                } else {
                    LogUtils.logInfo("mIView", "mIView为空");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base error handling runs, hideLoading is called; none of the other
                // failure paths in this presenter touch the view.
                view.hideLoading();
            }
        }));
    }

    @Override
    public void requestDelete(String comment) {
        UserRepository.getInstance().deletePost(comment, view, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                if (view != null) {
                    view.showResult(data);
                } else {
                    LogUtils.logInfo("mIView", "mIView为空");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }));
    }

    @Override
    public void requestDz(String cId) {
        // This makes the same switchLike call as PostingCommentPresenter.requestLike, but the
        // result goes to the one-argument showLikeResult with no position.
        UserRepository.getInstance().switchLike(cId, view, addObserver(new BaseSubscriber<PostingDzBean>() {
            @Override
            public void onSuccess(PostingDzBean data) {
                if (view != null) {
                    view.showLikeResult(data);
                } else {
                    LogUtils.logInfo("mIView", "mIView为空");
                }
            }
        }));
    }
}
