/*
 * Declares the two sides of the review-plan screen. The View receives the loaded plan and the add
 * confirmation, and the Presenter takes the load and add requests, with each form value as a
 * separate argument.
 */
package com.mitedex.education.main.tab2.plan.newReviewPlan;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.PlanDetailsEntity;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 新建复习计划
 */
public interface NewReviewPlanContract {

    interface View extends BaseView {

        void schedule_detail(PlanDetailsEntity entity);

        void schedule_add();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<NewReviewPlanContract.View> {
        public abstract void schedule_detail(int id);

        /**
         * When no reminder is set, the activity passes -1 and an empty notification_time.
         */
        public abstract void schedule_add(int category_id, int subject_id, int plan_tag, String name,
                                          int supervision_id, int total_task, int days_task,
                                          String task_start_time, String task_end_time,
                                          List<String> schedule_days, int notification_id,
                                          String notification_time);
    }
}
