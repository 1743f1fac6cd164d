/*
 * Runs account and login requests for a UserInfoContract2 view. Most methods call one
 * UserRepository singleton method with their arguments, the view and a BaseSubscriber registered
 * through addObserver, and that subscriber's onSuccess hands the reply bean to a view method.
 * requestSmsCode works differently: it uses a plain Retrofit Callback and pulls one value out of
 * the raw string body before showing it as a message. The constructor passes the view and context
 * to BasePresenter, and the subscribers read the inherited view field when a reply arrives.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.UserinfoBean;
import com.brarifen.user.contract.UserInfoContract2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountPresenter extends BasePresenter<UserInfoContract2.View2> implements UserInfoContract2.Presenter {


    public AccountPresenter(UserInfoContract2.View2 view, Context context) {
        super(view, context);
    }

    @Override
    public void changePassword(String pwd, String pwd1) {
        // Both strings go, in order, to the repository's sendLoginCode, and a successful
        // StringBean reply is shown through showResult.
        UserRepository.getInstance().sendLoginCode(pwd, pwd1, view,

                addObserver(new BaseSubscriber<StringBean>() {
                    @Override
                    public void onSuccess(StringBean c) {
                        view.showResult(c);
                    }


                }));
    }

    @Override
    public void saveUserInfo(String s, String s1, String grantType, String username, String usertype, String wxopenid, String wxnickname, String wxheadimgurl, String qqopenid, String qqnickname, String qqheadimgurl, String otherinfo, String phoneuuid) {
        // All thirteen strings are forwarded unchanged and in the same order to loginThirdParty,
        // and the UserinfoBean reply goes to showUpdatedUserInfo.
        UserRepository.getInstance().loginThirdParty(s, s1, grantType, username, usertype, wxopenid, wxnickname, wxheadimgurl, qqopenid, qqnickname, qqheadimgurl, otherinfo, phoneuuid, view,

                addObserver(new BaseSubscriber<UserinfoBean>() {
                    @Override
                    public void onSuccess(UserinfoBean c) {
                        view.showUpdatedUserInfo(c);
                    }
                }));
    }

    @Override
    public void verifyCode(String s, String grantType, String nickname) {
        UserRepository.getInstance().loginPhone(s, grantType, nickname, view,

                addObserver(new BaseSubscriber<UserinfoBean>() {
                    @Override
                    public void onSuccess(UserinfoBean c) {
                        view.showUserInfo(c);
                    }
                }));
    }

    @Override
    public void loadUserInfo() {
        UserRepository.getInstance().reportAppOpen(view,

                addObserver(new BaseSubscriber<StringBean>() {
                    @Override
                    public void onSuccess(StringBean c) {

                    }
                }));
    }

    @Override
    public void requestSmsCode(String s) {
        // A Retrofit Callback is used here instead of a subscriber, so the body arrives as a raw
        // String and addObserver is not involved.
        UserRepository.getInstance().fetchQqOpenId(s, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    // The value starts 10 characters after "unionid", which skips the key, its
                    // closing quote, the colon and the opening quote. It ends one character before
                    // "} )", which drops the closing quote. For the body {"unionid":"U1"} ) start
                    // is 2 and end is 15, so substring(12, 14) gives "U1".
                    int start = response.body().indexOf("unionid");
                    int end = response.body().indexOf("} )");
                    if(view != null) {
                        view.showMessage(response.body().substring(start + 10, end - 1));
                    }
                } catch (Exception e) {
                    // A null body throws here, and so do absent markers that push the indexes out
                    // of range: both indexOf calls returning -1 give substring(9, -2). In those
                    // cases the view gets an empty message.
                    if(view != null) {
                        view.showMessage("");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    @Override
    public void bindPhone(String username, String grantType, String uuid) {
        // Forwards the username, grant type and uuid to loginAccount, and shows the UserinfoBean
        // reply with showUserInfo.
        UserRepository.getInstance().loginAccount(username, grantType, uuid, view,
                addObserver(new BaseSubscriber<UserinfoBean>() {
                    @Override
                    public void onSuccess(UserinfoBean c) {
                        view.showUserInfo(c);
                    }


                }));
    }
}
