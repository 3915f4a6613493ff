/*
 * Declares what the add-user screen and its presenter offer each other: the presenter issues the
 * token fetch and the user creation, and the view receives the results, the token as a string and
 * user creation as a bare signal.
 */
package com.mitedex.education.main.user.addUser;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface AddUserContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void qiniu_token(String uptoken);

        void user_add();
    }

    abstract class Presenter extends BasePresenter<AddUserContract.View> {
        public abstract void qiniu_token();

        public abstract void user_add(String avatar, String name, String password);
    }
}
