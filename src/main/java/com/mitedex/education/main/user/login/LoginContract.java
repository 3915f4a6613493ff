/*
 * Declares the two sides of the login screen. The view side receives the results send_sms() and
 * login() and exposes bindLifecycle() for request streams; the presenter side offers one request
 * method per login action.
 */
package com.mitedex.education.main.user.login;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.LoginEntity;

import io.reactivex.ObservableTransformer;

public interface LoginContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void send_sms();

        void login(LoginEntity result, boolean isThirdParty);
    }

    abstract static class Presenter extends BasePresenter<View> {
        public abstract void send_sms(String mobile);

        /**
         * isThirdParty travels with each request so the view's login() can tell a third-party
         * login from a phone one.
         */
        public abstract void mobile_login(String mobile, String password, boolean isThirdParty);

        public abstract void sms_login(String mobile, String sms_code, boolean isThirdParty);

        public abstract void third_login(String code, int type, boolean isThirdParty);
    }
}
