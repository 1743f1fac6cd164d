/*
 * Pairs posting requests for reply, cancel, detail and like with view callbacks for comments, like
 * results, unread data and the end of a refresh.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.nomal.PostUnreadBean;
import com.brarifen.user.bean.nomal.PostingComBean;
import com.brarifen.user.bean.nomal.PostingDzBean;

public interface PostingContract {

    interface Presenter extends IPresenter<View2> {
        void requestReply(int pos, String postId);

        void requestCancel(int pos, String postId);

        void requestPostingDetail(String id);

        /**
         * Like takes the id first and the position second, the reverse of reply and cancel.
         * showLikeResult hands a position back so the view can update that row.
         */
        void requestLike(String id, int pos);
    }

    interface View2 extends BaseView {
        void showComment(PostingComBean bean);

        void showLikeResult(PostingDzBean bean, int pos);

        void showUnread(PostUnreadBean bean);

        void showCommentAdded(PostingComBean bean);

        void showRefreshEnd();
    }
}
