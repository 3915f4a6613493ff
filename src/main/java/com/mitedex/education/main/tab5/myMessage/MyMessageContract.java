/*
 * Pairs the message overview screen with its presenter. The presenter loads the overview with no
 * arguments, and the view receives it and supplies the request's lifecycle transformer.
 */
package com.mitedex.education.main.tab5.myMessage;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.MessageHomeEntity;

import io.reactivex.ObservableTransformer;

public interface MyMessageContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void message_home(MessageHomeEntity entity);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void message_home();
    }
}
