/*
 * Declares the task-details screen's five server operations on a task id (fetch, edit, finish,
 * undo finish and delete) and the view callbacks that receive each result.
 */
package com.mitedex.education.main.tab1.task.taskDetails;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.DescriptionEntity;
import com.mitedex.education.enties.TaskChildEntity;
import com.mitedex.education.enties.TaskDatailsEntity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface TaskDetailsContract {

    /**
     * task_edit takes the whole editable state of a task, with days and times passed as strings
     * and the chosen supervision and notification passed as ids.
     */
    abstract class Presenter extends BasePresenter<View> {
        //获取任务详情
        public abstract void task_detail(int task_id);

        //修改任务信息
        public abstract void task_edit(
                int task_id,
                int schedule_id,
                List<TaskChildEntity> details,
                int grade,
                String task_plan_day,
                String task_start_time,
                String task_end_time,
                String real_task_day,
                String real_start_time,
                String real_end_time,
                int supervision_id,
                int notification_id,
                String notification_time,
                List<DescriptionEntity> task_description,
                String learning
        );

        //任务完成
        public abstract void task_finish(int task_id);

        //取消完成任务
        public abstract void task_cancel(int task_id);

        //删除任务
        public abstract void task_delete(int task_id);

    }

    /**
     * Each presenter operation has one matching callback; only task_detail carries data, and the
     * other four carry nothing. bindLifecycle supplies the transformer that ties requests to the
     * view's lifecycle.
     */
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void task_detail(TaskDatailsEntity entity);

        void task_edit();

        void task_finish();

        void task_cancel();

        void task_delete();
    }

}
