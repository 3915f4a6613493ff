/*
 * The contract for the SMS binding screen. The activity calls send_sms and sms_login on the
 * presenter, and the presenter answers through the view's send_sms() and login() callbacks.
 * bindLifecycle supplies a transformer that ties each request to the view's lifecycle.
 */
package com.mitedex.education.main.user.bind;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.LoginEntity;

import io.reactivex.ObservableTransformer;

public interface BindContract {
    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void send_sms();

        void login(LoginEntity loginEntity);
    }

    public abstract class Presenter extends BasePresenter<View> {

        public abstract void send_sms(String mobile);

        public abstract void sms_login(String mobile, String sms_code, String code, int type);
    }
}
