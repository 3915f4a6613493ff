/*
 * Pairs an abstract presenter that issues the user-info and home-counter requests with the view
 * callbacks that receive their results, so each request has one matching callback.
 */
package com.mitedex.education.main.tab5;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.HomeNumberEntity;
import com.mitedex.education.enties.UserEntity;

import io.reactivex.ObservableTransformer;

public interface MyContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void user_info();  //用户信息

        public abstract void home_number();  //首页数字
    }

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_info(UserEntity entity);

        void home_number(HomeNumberEntity entity);
    }
}
