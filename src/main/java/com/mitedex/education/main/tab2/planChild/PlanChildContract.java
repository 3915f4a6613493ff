/*
 * Pairs a view and presenter for a paged list: the presenter requests one page for a status, and
 * the view receives it.
 */
package com.mitedex.education.main.tab2.planChild;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.HomePlanChildEntity;

import io.reactivex.ObservableTransformer;

public interface PlanChildContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void schedule_list(int status, BaseListEntity<HomePlanChildEntity> entity);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void schedule_list(int status, int page);
    }
}
