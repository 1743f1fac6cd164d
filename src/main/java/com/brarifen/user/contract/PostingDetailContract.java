/*
 * Pairs requests to load, comment on, submit, delete and like a posting with view callbacks for
 * each kind of result.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.AddPostingBean;
import com.brarifen.user.bean.nomal.PostingDetailBean;
import com.brarifen.user.bean.nomal.PostingDzBean;

public interface PostingDetailContract {

    interface Presenter extends IPresenter<View2> {
        void requestDetail(String s);

        void submitComment(String s, String s1, String s2);

        void submitPosting(String s, String s1, int i);

        void requestDelete(String s);

        void requestDz(String s);
    }

    interface View2 extends BaseView {
        void showResult(StringBean addBean);

        void showAddPosting(AddPostingBean addBean);

        /**
         * Two detail callbacks take the same bean type, so the view can tell a first display from
         * an update by which one is called.
         */
        void showDetail(PostingDetailBean bean);

        void showDetailUpdate(PostingDetailBean detailBean);

        void showLikeResult(PostingDzBean dzBean);

        void hideLoading();
    }
}
