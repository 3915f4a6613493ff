/*
 * Pairs the plan-list request, which takes a category id and a subject id, with the view callbacks
 * that receive the loaded plans or supply a lifecycle transformer for the request.
 */
package com.mitedex.education.main.tab1.task.selectPlan;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.HomePlanChildEntity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface SelectPlanContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void schedule_creates(int category_id,int subject_id);
    }

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void schedule_creates(List<HomePlanChildEntity> list);
    }

}
