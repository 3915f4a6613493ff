/*
 * Declares the two sides of the quality plan details screen. The view receives loaded plan details
 * or a collect confirmation, and the presenter issues those requests by schedule id.
 */
package com.mitedex.education.main.tab4.qualityPlan.details;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.PlanDetailsEntity;

import io.reactivex.ObservableTransformer;

public interface QualityPlanDetailsContract {
    interface View extends BaseView{

        <T> ObservableTransformer<T, T> bindLifecycle();

        void quality_detail(PlanDetailsEntity planDetails);
        void user_collect();
    }
    abstract class Presenter extends BasePresenter<View>{
        public abstract void quality_detail(int schedule_id);
        public abstract void user_collect(int schedule_id,int status);
    }
}
