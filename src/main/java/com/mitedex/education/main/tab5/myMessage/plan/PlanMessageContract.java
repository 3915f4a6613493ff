/*
 * Links the plan message view and presenter. The presenter's message_tasks(page) starts a request,
 * and the view's message_tasks(result) receives a successful page.
 */
package com.mitedex.education.main.tab5.myMessage.plan;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.MessageEntity;

import io.reactivex.ObservableTransformer;

public interface PlanMessageContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        void message_tasks(BaseListEntity<MessageEntity> result);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void message_tasks(int page);
    }
}
