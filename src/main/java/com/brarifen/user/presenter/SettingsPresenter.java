/*
 * Loads the settings data, saves third-party bindings and pulls an identifier out of a raw text
 * reply. The first two go through UserRepository with subscribers wrapped by addObserver.
 * requestSetting instead passes a Retrofit Callback, so its reply arrives in onResponse or
 * onFailure and is never registered through addObserver.
 */
package com.brarifen.user.presenter;

import android.content.Context;

import com.brarifen.user.api.BaseSubscriber;
import com.brarifen.user.api.UserRepository;
import com.brarifen.user.base.BasePresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.SetingBean;
import com.brarifen.user.contract.SettingContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsPresenter extends BasePresenter<SettingContract.View2> implements SettingContract.Presenter {
    public SettingsPresenter(SettingContract.View2 iView, Context context) {
        super(iView, context);
    }

    @Override
    public void requestSettingInit() {
        UserRepository.getInstance().getSettingInfo(view, addObserver(new BaseSubscriber<SetingBean>() {
            @Override
            public void onSuccess(SetingBean data) {
                view.showSetting(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));

    }

    @Override
    public void saveSetting(String qqAccount, String qqOpenId, String wxAccount, String wxOpenId, String cjhlxdh, String xlhqdh, String sgfpdh, String sgpgdh, String xx51jw51dh, String wetYes, String ifBind, String gzh) {
        // The twelve strings are forwarded to bindThirdParty in the same order they arrive, so
        // swapping two arguments at a call site sends the wrong values without any error.
        UserRepository.getInstance().bindThirdParty(qqAccount, qqOpenId, wxAccount, wxOpenId, cjhlxdh, xlhqdh, sgfpdh, sgpgdh, xx51jw51dh, wetYes, ifBind, gzh, view, addObserver(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                view.showResult(data);
            }

            @Override
            protected boolean isErrorHandled(StringBean data) {
                // An error reply goes to showSaveResult, which is separate from the showResult
                // used on success, and the handler then returns true.
                view.showSaveResult(data);
                return true;
            }
        }));
    }


    /**
     * Fetches a raw text reply for the code and cuts the unionid out of it by position. The view
     * is called only while attached, and a network failure gives it an empty string.
     */
    @Override
    public void requestSetting(String code) {
        UserRepository.getInstance().fetchQqOpenId(code, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    String message = response.body();
                    // Worked example: if "unionid" sits at index 40 and "} )" at index 120, the
                    // substring starts at 50 and stops before 119.
                    int accessTokenPos = message.indexOf("unionid");
                    // If "} )" is missing, the end index becomes -2 and substring throws. A null
                    // body throws at indexOf instead. In both cases the catch block gives the view
                    // an empty string.
                    int expiresInPos = message.indexOf("} )");
                    if (view != null) {
                        // The unionid value starts 10 characters after the key and ends before the closing quote
                        view.showMessage((response.body()).substring(accessTokenPos + 10, expiresInPos - 1));
                    }
                } catch (Exception e) {
                    // The stack trace is printed only when a view is attached.
                    if (view != null) {
                        view.showMessage("");
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (view != null) {
                    view.showMessage("");
                }
            }
        });

    }
}
