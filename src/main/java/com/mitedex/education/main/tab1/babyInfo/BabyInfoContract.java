/*
 * Pairs the presenter and the view for the baby-info screen. Each presenter call starts one
 * request, and the view method with the same name gets the successful result. bindLifecycle
 * supplies the transformer that ties each request to the view's lifecycle.
 */
package com.mitedex.education.main.tab1.babyInfo;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.BabyEntity;

import io.reactivex.ObservableTransformer;

public interface BabyInfoContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void qiniu_token();
        public abstract void baby_info(int baby_id);
        /**
         * An education_id of -1 makes the model send custom_education in place of education_id.
         */
        public abstract void baby_edit(int baby_id, String name, String avatar, int sex, String birthday, int education_id, String custom_education, String relationship);
    }
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        void qiniu_token(String qiniuToken);
        void baby_info(BabyEntity data);

        void baby_edit();
    }
}
