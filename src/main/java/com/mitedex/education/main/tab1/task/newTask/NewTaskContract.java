/*
 * Declares the two sides of the new-task screen: the view supplies a lifecycle transformer for
 * requests and is told when a task was added, and the presenter takes every task field in one
 * task_add call.
 */
package com.mitedex.education.main.tab1.task.newTask;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.DescriptionEntity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface NewTaskContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void task_add();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void task_add(int category_id, int subject_id, int schedule_id, List<String> details,
                                      String task_plan_day, String task_start_time, String task_end_time,
                                      int supervision_id, int notification_id, String notification_time, List<DescriptionEntity> task_description);

    }
}
