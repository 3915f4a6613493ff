package com.mitedex.education.main.tab4.qualityPlan.taskDetails;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.TaskDatailsEntity;

import io.reactivex.ObservableTransformer;

/**
 * 质量计划-->任务详情
 */
public interface QualityTaskDetailsContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        /**
         * Receives null when the request failed or the server returned a non-success code; the
         * activity then closes itself.
         */
        void quality_task_detail(TaskDatailsEntity taskDatailsEntity);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Results come back through View.quality_task_detail, never as a return value.
         */
        public abstract void quality_task_detail(int task_id);
    }
}
