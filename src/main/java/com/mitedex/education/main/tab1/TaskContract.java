/*
 * Declares the contract for the task screen: abstract request methods on Presenter, keyed by
 * calendar year and month, task id or a day string, and callback methods of matching names on
 * View. bindLifecycle lets the view hand out an ObservableTransformer that ties streams to its
 * lifecycle.
 */
package com.mitedex.education.main.tab1;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.BabyEntity;
import com.mitedex.education.enties.TaskFinishStatusEntity;
import com.mitedex.education.enties.TodayTaskEntity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface TaskContract {
    interface View extends BaseView{
        /**
         * 日历的任务标识
         * @param list
         */
        void task_finish_status(List<TaskFinishStatusEntity> list);

        void task_finish();

        void task_cancel();

        /**
         * 当天任务列表
         * @param bean
         */
        void task_day(TodayTaskEntity bean);

        /**
         * 宝宝信息
         * @param baby
         */
        void baby_info(BabyEntity baby);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }
    abstract class Presenter extends BasePresenter<View>{
        public abstract void task_finish_status(int year,int month);

        public abstract void task_finish(int id);

        public abstract void task_cancel(int id);

        /**
         * TaskFragment passes the selected date string here, or an empty string when it reloads
         * after a TaskAndPlan event.
         */
        public abstract void task_day(String day);

        public abstract void baby_info();
    }
}
