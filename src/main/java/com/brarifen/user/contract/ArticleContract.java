/*
 * Pairs a presenter that issues article requests keyed by a message id with view callbacks that
 * receive details, reply pages, add, share and action results.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.ArtAddBean;
import com.brarifen.user.bean.nomal.ArtDetailBean;
import com.brarifen.user.bean.nomal.ArtRepalyListBean;
import com.brarifen.user.bean.nomal.ShareBean;

public interface ArticleContract {

    /**
     * Every request is keyed by msgId. Comment delete, praise and report also carry a list
     * position.
     */
    interface Presenter extends IPresenter<View2> {
        void requestArtDetail(String msgId);

        void requestArtReply(String msgId, int page);

        void submitArt(String msgId, String add, String api, String bean);

        void requestArtAdd(String msgId, String content);

        void requestArtDelete(String msgId);

        /**
         * Collect, praise and report take a list position that can be handed back through a
         * callback carrying a position, so the view updates just that row.
         */
        void requestArtCollect(String msgId, int position);

        void requestArtPraise(String msgId, int position);

        void requestArtReport(String msgId, int position);
    }

    /**
     * Every callback receives a parsed bean or a plain value; none takes a raw response.
     */
    interface View2 extends BaseView {
        void showDetail(ArtDetailBean detailBean);

        void showReplyList(ArtRepalyListBean repalyListBean);

        void showReplyResult(String msgId, String content, StringBean stringBean);

        void showAddResult(ArtAddBean articleAddBean);

        void showShare(ShareBean shareBean);

        void showMessage(String msg);

        void showLikeResult(StringBean stringBean, int position);

        void showCollectResult(StringBean stringBean, int position);

        /**
         * Reports a deletion by id only, with no result bean.
         */
        void showDeleteResult(String id);

        void showPraiseResult(StringBean stringBean, int position);

        void hideLoading();
    }
}
