/*
 * Pairs the view and presenter of the baby message screen: the presenter's message_babys() starts
 * the request, the view's message_babys(bean) receives the data, and bindLifecycle supplies the
 * transformer handed to the model.
 */
package com.mitedex.education.main.tab5.myMessage.aboutBaby;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.BabyMessageEntity;

import io.reactivex.ObservableTransformer;

public interface AboutBabyContract {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void message_babys(BabyMessageEntity.DataBean bean);
    }

    abstract class Presenter extends BasePresenter<AboutBabyContract.View> {
        public abstract void message_babys();
    }
}
