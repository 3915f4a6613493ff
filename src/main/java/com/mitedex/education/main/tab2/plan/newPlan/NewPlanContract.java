/*
 * Defines the new-plan screen contract: the presenter takes every plan field in one call, and the
 * view supplies a lifecycle transformer plus a success callback.
 */
package com.mitedex.education.main.tab2.plan.newPlan;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface NewPlanContract {
   abstract class  Presenter extends BasePresenter<View> {

      /**
       * 新建学习计划。
       * notification_id 为 -1 时改用自定义提醒时间 notification_time。
       */
      public abstract void schedule_add(int category_id, int subject_id, int plan_tag, String name, int supervision_id, int total_task, int days_task, String task_start_time, String task_end_time, List<String> schedule_days, int notification_id, String notification_time);
   }

   interface View extends BaseView {
      <T> ObservableTransformer<T, T>  bindLifecycle();
      /**
       * Called by the presenter only when the server answers with code 1.
       */
      void schedule_add();
   }
}
