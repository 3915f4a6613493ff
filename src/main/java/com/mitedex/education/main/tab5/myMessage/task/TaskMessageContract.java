/*
 * Sets the two sides of the task-message screen: the presenter fetches a page by number, and the
 * view gets the list entity back in message_tasks or an error code in getError.
 */
package com.mitedex.education.main.tab5.myMessage.task;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.MessageEntity;

import io.reactivex.ObservableTransformer;

public interface TaskMessageContract {
    interface View extends BaseView {
        void message_tasks(BaseListEntity<MessageEntity> entity);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<TaskMessageContract.View> {
        public abstract void message_tasks( int pageno);
    }
}
