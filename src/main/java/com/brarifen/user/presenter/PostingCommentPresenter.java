/*
 * Drives a post comment list with two paged loads, a like toggle and an unread-posts fetch. Each
 * request goes to UserRepository with a subscriber wrapped by addObserver. Each success handler
 * checks that the view is attached and otherwise only logs under the tag "mIView". The two paged
 * loads send the same fixed "10" argument. On failure they run the base error handling and then
 * call showRefreshEnd.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.nomal.PostUnreadBean;
import com.brarifen.user.bean.nomal.PostingComBean;
import com.brarifen.user.bean.nomal.PostingDzBean;
import com.brarifen.user.contract.PostingContract;
import com.brarifen.user.utils.LogUtils;

public class PostingCommentPresenter extends BasePresenter<PostingContract.View2> implements PostingContract.Presenter {
    public PostingCommentPresenter(PostingContract.View2 iView, Context context) {
        super(iView, context);

    }

    @Override
    public void requestReply(int offset, final String param) {


        // The offset goes out as text, so offset 20 becomes "20". String.valueOf("10") simply
        // yields the string "10".
        UserRepository.getInstance().getPostsList(String.valueOf(offset), String.valueOf("10"), param, view, addObserver(new BaseSubscriber<PostingComBean>() {
            @Override
            public void onSuccess(PostingComBean data) {

                if (view != null) {
                    view.showComment(data);
                } else {
                    LogUtils.logInfo("mIView", "mIView为空");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showRefreshEnd();
            }
        }));
    }

    @Override
    public void requestCancel(int offset, String param) {
        // This has the same request shape as requestReply but goes through getUpPostsList, and its
        // results go to showCommentAdded rather than showComment.
        UserRepository.getInstance().getUpPostsList(String.valueOf(offset), String.valueOf("10"), param, view, addObserver(new BaseSubscriber<PostingComBean>() {
            @Override
            public void onSuccess(PostingComBean data) {

                if (view != null) {
                    view.showCommentAdded(data);
                } else {
                    LogUtils.logInfo("mIView", "mIView为空");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showRefreshEnd();
            }
        }));
    }

    @Override
    public void requestLike(String id, final int position) {
        // position is captured as final so the success handler can pass it back to the view
        // unchanged, together with the like reply.
        UserRepository.getInstance().switchLike(id, view, addObserver(new BaseSubscriber<PostingDzBean>() {
            @Override
            public void onSuccess(PostingDzBean data) {
                if (view != null) {
                    view.showLikeResult(data, position);
                } else {
                    LogUtils.logInfo("mIView", "mIView为空");
                }
            }
        }));
    }

    @Override
    public void requestPostingDetail(String cId) {
        // This requests unread posts for cId through getUnreadPosts and shows them with
        // showUnread.
        UserRepository.getInstance().getUnreadPosts(cId, view, addObserver(new BaseSubscriber<PostUnreadBean>() {
            @Override
            public void onSuccess(PostUnreadBean data) {
                if (view != null) {
                    view.showUnread(data);
                } else {
                    LogUtils.logInfo("mIView", "mIView为空");
                }
            }

        }));
    }
}
