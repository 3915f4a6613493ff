/*
 * Declares the two sides of the reminder screen. The presenter's common_notications asks for the
 * preset reminders, and the view receives them through its own common_notications.
 */
package com.mitedex.education.main.tab1.task.remind;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.RemindEntity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface SetRemindContract {
    interface View extends BaseView {
        void common_notications(List<RemindEntity> list);
        //生命周期绑定
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<SetRemindContract.View>{

        public abstract void common_notications();
    }
}
