/*
 * Defines the two sides of the change-password screen. The view receives the success callback and
 * supplies a lifecycle transformer for requests, while the presenter takes the old and new
 * passwords to submit.
 */
package com.mitedex.education.main.tab5.setting.changePassword;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface ChangePasswordContract {
    /**
     * ChangePasswordActivity implements this interface.
     */
    interface View extends BaseView {
        /**
         * 修改密码成功
         */
        void change_password();

        /**
         * 绑定生命周期
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /**
     * BasePresenter is typed on this View, so subclasses reach the screen through its view
     * reference.
     */
    abstract class Presenter extends BasePresenter<View> {

        /**
         * 修改密码
         */
        public abstract void change_password(String oldPassword, String password);
    }
}
