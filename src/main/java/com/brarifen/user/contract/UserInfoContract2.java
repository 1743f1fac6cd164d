/*
 * Presenter loads and saves user info, changes a password from cpsw and nps, requests an SMS code
 * for a phone, verifies a code with a deviceToken, and binds a phone with a sign; View2 gets
 * UserinfoBean, StringBean results or plain messages.
 */
package com.brarifen.user.contract;

import com.brarifen.user.base.BaseView;
import com.brarifen.user.base.IPresenter;
import com.brarifen.user.bean.StringBean;
import com.brarifen.user.bean.nomal.UserinfoBean;

public interface UserInfoContract2 {

    interface Presenter extends IPresenter<View2> {
        void loadUserInfo();
        /**
         * All thirteen arguments are positional strings, birthday and sex included, so callers
         * must keep this exact order.
         */
        void saveUserInfo(String tel, String passwd, String diqu, String face, String nickName, String area, String xueshen, String mianmao, String note, String lovetype, String tipo, String birthday, String sex);
        void changePassword(String cpsw, String nps);
        void requestSmsCode(String phone);
        void verifyCode(String phone, String code, String deviceToken);
        void bindPhone(String tel, String passwd, String sign);
    }

    interface View2 extends BaseView {
        void showUserInfo(UserinfoBean bean);
        void showUpdatedUserInfo(UserinfoBean bean);
        void showResult(StringBean bean);
        void showMessage(String msg);
    }

}
