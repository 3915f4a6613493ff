/*
 * Declares the plan-details screen's presenter and view contract. Each presenter request has a
 * matching view callback, which the implementation calls with the outcome.
 */
package com.mitedex.education.main.tab2.plan.planDetails;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.PlanDetailsEntity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface PlanDetailsContract {

    /**
     * Ties BasePresenter to this contract's View interface.
     */
    abstract class Presenter extends BasePresenter<View> {

        //计划详情
        public abstract void schedule_detail(int schedule_id);

        /**
         * Edit takes only the fields it can change; category, subject, task counts and schedule
         * days are absent. A notification_id of -1 is the value the model treats as none.
         */
        public abstract void schedule_edit(int schedule_id, int plan_tag , String name,
                                           int supervision_id, String task_start_time,
                                           String task_end_time,
                                           int notification_id,
                                           String notification_time);

        /**
         * Takes the same arguments as the new-plan screen's schedule_add, plus quality_plan_id.
         */
        public abstract void schedule_add(int category_id, int subject_id, int plan_tag , String name,
                                          int supervision_id, int total_task, int days_task, String task_start_time,
                                          String task_end_time, List<String> schedule_days, int notification_id,
                                          String notification_time, int quality_plan_id);

        //任务完成
        public abstract void task_finish(int task_id);

        public abstract void task_cancel(int task_id);

        public abstract void schedule_delete(int schedule_id);

        public abstract void schedule_finish(int schedule_id);
    }

    interface  View extends BaseView {

        void schedule_detail(PlanDetailsEntity body);
        void schedule_edit();

        void schedule_add();

        /**
         * Task callbacks carry the task id back, while the schedule callbacks carry nothing.
         */
        void task_finish(int task_id);
        void task_cancel(int task_id);
        void schedule_delete();
        void schedule_finish();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }
}
