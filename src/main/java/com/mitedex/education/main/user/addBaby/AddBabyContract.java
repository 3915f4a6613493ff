/*
 * Declares the add-baby screen's view and presenter roles: the presenter fetches an upload token,
 * adds a new baby or links an existing one by code, and reports results through the view's
 * qiniu_token and baby_add callbacks.
 */
package com.mitedex.education.main.user.addBaby;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface AddBabyContract {
    interface View extends BaseView {
        void qiniu_token(String qiniuToken);
        void baby_add();
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 获取七牛上传token
         */
        public abstract void qiniu_token();

        /**
         * 添加宝贝信息
         */
        public abstract void baby_add(String  name, String avatar,
                                      int sex, String  birthday,
                                      int educationId, String customEducation,
                                      String relationship);
        /**
         * 关联宝贝信息
         */
        public abstract void baby_relevance(String  code, String relationship);


    }
}
