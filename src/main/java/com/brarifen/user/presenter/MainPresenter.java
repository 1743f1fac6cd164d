/*
 * Runs the main screen's background requests for a MainContract view: version check, unread count,
 * token, bindGetui, user info and emoji list. Each one is a single UserRepository call whose
 * addObserver-wrapped subscriber hands the reply bean to a view method. Some subscribers also
 * override isErrorHandled to react to specific reply codes, or onError to run an extra view call.
 * downloadApk stands apart from the repository and hands its arguments to a new ApkDownloader.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.BaseApplication;
import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.EmojiBean;
import com.brarifen.user.bean.nomal.GetTokenBean;
import com.brarifen.user.bean.nomal.UnreadBean;
import com.brarifen.user.bean.nomal.UpdateInfo;
import com.brarifen.user.bean.nomal.UserinfoBean;
import com.brarifen.user.contract.MainContract;
import com.brarifen.user.utils.ApkDownloader;

public class MainPresenter extends BasePresenter<MainContract.View2> implements MainContract.Presenter {

    public MainPresenter(MainContract.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void fetchUpdate() {
        UserRepository.getInstance().getLastVersion(view,

                addObserver(new BaseSubscriber<UpdateInfo>() {
                    @Override
                    public void onSuccess(UpdateInfo c) {
                        view.showUpdate(c);
                    }

                    //子类重写该方法处理异常

                    @Override
                    protected boolean isErrorHandled(UpdateInfo updateInfo) {
                        // Both branches return true, so a "411" code, any other code and a null
                        // bean all get the same result.
                        if (updateInfo != null && updateInfo.getCode() != null && updateInfo.getCode().equals("411")) {
                            return true;
                        } else {
                            return true;
                        }
                    }

                }));
    }

    @Override
    public void fetchUnread() {
        UserRepository.getInstance().getUnreadCount(view,

                addObserver(new BaseSubscriber<UnreadBean>() {
                    @Override
                    public void onSuccess(UnreadBean c) {
                        view.showUnread(c);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void fetchToken(String s, String s1) {
        // s and s1 go to getToken in order, and the GetTokenBean reply is shown with showToken.
        UserRepository.getInstance().getToken(s, s1, view,
                addObserver(new BaseSubscriber<GetTokenBean>() {
                    @Override
                    public void onSuccess(GetTokenBean c) {
                        view.showToken(c);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after super.onError, so the view's hideLoading4 follows whatever
                        // the base error handling does.
                        view.hideLoading4();
                    }
                }));
    }

    @Override
    public void fetchUserInfo(String s) {
        // The string goes to bindGetui. Success only triggers showEmpty, and the StringBean itself
        // is not passed on.
        UserRepository.getInstance().bindGetui(s, view,

                addObserver(new BaseSubscriber<StringBean>() {
                    @Override
                    public void onSuccess(StringBean c) {
                        view.showEmpty();
                    }
                }));
    }

    @Override
    public void fetchAdvertising(String s) {
        // Along with s, the request carries the static BaseApplication.phoneUuid as read at call
        // time, and the UserinfoBean goes to showUserInfo.
        UserRepository.getInstance().getUserInfo(s, BaseApplication.phoneUuid, view,

                addObserver(new BaseSubscriber<UserinfoBean>() {
                    @Override
                    public void onSuccess(UserinfoBean c) {
                        view.showUserInfo(c);
                    }
                }));
    }

    @Override
    public void fetchEmoji(String s) {
        UserRepository.getInstance().getEmojiList(s, view,

                addObserver(new BaseSubscriber<EmojiBean>() {
                    @Override
                    public void onSuccess(EmojiBean c) {
                        view.showEmoji(c);
                    }

                    @Override
                    protected boolean isErrorHandled(EmojiBean emojiBean) {
                        // getCode() is dereferenced directly, so this expects a non-null bean with
                        // a non-null code. A "8001" code calls hideLoading, and true is returned
                        // for every code.
                        if (emojiBean.getCode().equals("8001")) {
                            view.hideLoading();
                        }
                        return true;
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    public void downloadApk(String s, android.app.ProgressDialog progressDialog, android.os.Handler handler, String percent, Context context) {

        // Each call builds a new ApkDownloader and forwards all five arguments to startDownload in
        // the same order. No repository call or subscriber is involved.
        new ApkDownloader().startDownload(s, progressDialog, handler, percent, context);
    }

}
