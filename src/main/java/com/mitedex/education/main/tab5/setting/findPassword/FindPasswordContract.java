/*
 * Ties the find-password presenter to its view. The presenter takes the phone, code and password
 * from the screen, the view's no-argument methods are the success callbacks, and bindLifecycle
 * gives the transformer that is passed to the model.
 */
package com.mitedex.education.main.tab5.setting.findPassword;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface FindPasswordContract {
    abstract class Presenter extends BasePresenter<FindPasswordContract.View> {

        public abstract void send_sms(String mobile);
        public abstract void forget_password(String mobile, String code, String password);

    }

    interface View extends BaseView {

        void send_sms();
        void forget_password();


        <T> ObservableTransformer<T, T> bindLifecycle();
    }
}
