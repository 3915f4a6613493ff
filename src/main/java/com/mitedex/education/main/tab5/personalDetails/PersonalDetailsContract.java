/*
 * Declares the view and presenter for the personal details screen, where each presenter request
 * (user_info, qiniu_token, user_edit) answers through the view method of the same name.
 */
package com.mitedex.education.main.tab5.personalDetails;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.UserEntity;

import io.reactivex.ObservableTransformer;

public interface PersonalDetailsContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_info(UserEntity userEntity);

        void qiniu_token(String token);

        void user_edit();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_info();

        public abstract void qiniu_token();

        /**
         * Sends the whole profile at once, so every value must be filled, including the ones the
         * user left unchanged.
         */
        public abstract void user_edit(String avatar, String name,  int sex, String area);
    }
}
