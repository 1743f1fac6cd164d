/*
 * Drives an article detail screen. Each method starts one UserRepository call, registers a
 * BaseSubscriber through addObserver and sends the decoded bean to a matching show method on
 * mIView. The calls are independent, share only mIView from BasePresenter and need no set order.
 * Several methods map to differently named operations: requestArtPraise calls praiseComment and
 * reports through showCollectResult, requestArtReport calls unpraiseComment and reports through
 * showPraiseResult, and requestArtDelete calls shareArticle and reports through showShare. The int
 * passed to the collect, praise and report methods is never sent to the server; it comes back
 * unchanged with the result.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.ArtAddBean;
import com.brarifen.user.bean.nomal.ArtDetailBean;
import com.brarifen.user.bean.nomal.ArtRepalyListBean;
import com.brarifen.user.bean.nomal.ShareBean;
import com.brarifen.user.contract.ArticleContract;

public class ArtDetailPresenter extends BasePresenter<ArticleContract.View2>
        implements ArticleContract.Presenter {

    public ArtDetailPresenter(ArticleContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void requestArtDetail(String postId) {
        // Loads the article with a fixed "10" as the second argument; the ArtDetailBean goes
        // straight to showDetail.
        UserRepository.getInstance().getArticleDetail(postId,"10",mIView, addObserver(new BaseSubscriber<ArtDetailBean>() {
            @Override
            public void onSuccess(ArtDetailBean data) {
                mIView.showDetail(data);
            }

            // Receives the response bean on an error reply and returns true for every code; codes
            // other than 411 get no view call here. getCode() must not be null, since calling
            // equals on null throws a NullPointerException; unlike the check in ChatPresenter,
            // this one has no try/catch around it.
            @Override
            protected boolean isErrorHandled(ArtDetailBean info) {
                // code 411: the article is no longer available
                if (info.getCode().equals("411")){
                    mIView.showDeleteResult(info.getMsg());
                }
                return true;
            }

        }));
    }

    @Override
    public void requestArtReply(String postId, int page) {
        // Requests one page of comments. page is sent as its decimal string followed by a fixed
        // "10", so page 2 goes out as "2", "10".
        UserRepository.getInstance().getArticleComments(postId, String.valueOf(page),"10",mIView, addObserver(new BaseSubscriber<ArtRepalyListBean>() {
            @Override
            public void onSuccess(ArtRepalyListBean data) {
                mIView.showReplyList(data);
            }
        }));
    }

    /**
     * Only postId goes to the server; the subscriber captures type and passes it to showLikeResult
     * with the StringBean.
     */
    @Override
    public void requestArtCollect(String postId, int type) {
        // Calls deleteArticleComment and hands type (the row position) back with the result.
        UserRepository.getInstance().deleteArticleComment(postId,mIView, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                mIView.showLikeResult(data,type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    /**
     * Sends praiseComment for postId, and on success passes position to showCollectResult. On
     * failure the base error handling runs first and then hideLoading, which ends the view's
     * loading state even though no data arrived.
     */
    @Override
    public void requestArtPraise(String postId, int position) {
        UserRepository.getInstance().praiseComment(postId,mIView, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                mIView.showCollectResult(data,position);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mIView.hideLoading();
            }
        }));
    }

    /**
     * Sends unpraiseComment and reports success through showPraiseResult with position. Failure is
     * handled like requestArtPraise: base handling first, then hideLoading.
     */
    @Override
    public void requestArtReport(String postId, int position) {
        UserRepository.getInstance().unpraiseComment(postId,mIView, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                mIView.showPraiseResult(data,position);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mIView.hideLoading();
            }
        }));
    }

    /**
     * Loads share data for postId and passes the ShareBean to showShare; with no onError override,
     * a failure gets only the BaseSubscriber handling.
     */
    @Override
    public void requestArtDelete(String postId) {
        UserRepository.getInstance().shareArticle(postId,mIView, addObserver(new BaseSubscriber<ShareBean>() {
            @Override
            public void onSuccess(ShareBean data) {
                mIView.showShare(data);
            }
        }));
    }

    /**
     * content, replyId and replyName are sent unchanged. On success, replyId and replyName come
     * back to showReplyResult alongside the StringBean.
     */
    @Override
    public void submitArt(String postId, String content, String replyId, String replyName) {
        // Calls reportArticleBehavior (articleId, positionId, behaviorType, optType). On success
        // behaviorType and optType go back with the result; on failure only behaviorType reaches
        // showMessage.
        UserRepository.getInstance().reportArticleBehavior(postId,content,replyId,replyName,mIView, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                mIView.showReplyResult(replyId,replyName,data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mIView.showMessage(replyId);
            }

        }));
    }

    /**
     * Posts a new comment through addArticleComment and gives the ArtAddBean to showAddResult.
     */
    @Override
    public void requestArtAdd(String postId, String content) {
        UserRepository.getInstance().addArticleComment(postId,content,mIView, addObserver(new BaseSubscriber<ArtAddBean>() {
            @Override
            public void onSuccess(ArtAddBean data) {
                mIView.showAddResult(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }
}
