/*
 * Links the system message view and presenter. The presenter's message_systems(page) starts a
 * request, and the view's message_systems(result) receives each successful page.
 */
package com.mitedex.education.main.tab5.myMessage.system;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.MessageEntity;

import io.reactivex.ObservableTransformer;

public interface SystemMessageContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        void message_systems(BaseListEntity<MessageEntity> result);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void message_systems(int page);
    }
}
