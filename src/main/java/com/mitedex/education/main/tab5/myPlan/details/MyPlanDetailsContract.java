/*
 * Declares the contract for the yearly plan details screen. The presenter requests schedules for
 * one year, and the view receives them in user_schedules and supplies the lifecycle transformer
 * used for the request.
 */
package com.mitedex.education.main.tab5.myPlan.details;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.MyPlanEntity;

import io.reactivex.ObservableTransformer;

public interface MyPlanDetailsContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_schedules(MyPlanEntity entity);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_schedules(int year);
    }
}
