/*
 * Declares the contract between the my-plan screen and its presenter. The presenter issues three
 * requests: the schedules filtered by category, subject and year; the category list; and the
 * subject list for a category. The view receives each result through the matching callback.
 */
package com.mitedex.education.main.tab5.myPlan;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.MyPlanEntity;
import com.mitedex.education.enties.MyPlanMenuEntity;

import io.reactivex.ObservableTransformer;

public interface MyPlanContract {
  interface View extends BaseView {
    <T> ObservableTransformer<T, T> bindLifecycle();

    void user_schedules(MyPlanEntity entity);

    void user_category_list(MyPlanMenuEntity entity);

    void user_subject_list(MyPlanMenuEntity entity);

  }

  abstract class Presenter extends BasePresenter<View> {
    public abstract void user_schedules(int category_id, int subject_id, int year);

    public abstract void user_category_list();

    public abstract void user_subject_list(int category_id);
  }
}
