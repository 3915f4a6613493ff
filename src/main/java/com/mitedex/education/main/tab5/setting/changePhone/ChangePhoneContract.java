/*
 * Pairs the change-phone presenter with its view. The presenter takes requests built from user
 * input, the view's no-argument methods are its success callbacks, and bindLifecycle supplies the
 * transformer the presenter hands to the model.
 */
package com.mitedex.education.main.tab5.setting.changePhone;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface ChangePhoneContract {
    abstract class Presenter extends BasePresenter<ChangePhoneContract.View> {

        public abstract void send_sms(String mobile);
        public abstract void bind_mobile(String mobile, String code);

    }

    interface View extends BaseView {

        void send_sms();
        void bind_mobile();


        <T> ObservableTransformer<T, T> bindLifecycle();
    }
}
