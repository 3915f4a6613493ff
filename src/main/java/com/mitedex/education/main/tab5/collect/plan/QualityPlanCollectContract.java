/*
 * Declares the collected quality plan screen's two sides: a presenter that asks for one page of
 * collected plans, and a view that takes the resulting list and supplies a lifecycle transformer
 * for the request.
 */
package com.mitedex.education.main.tab5.collect.plan;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.QualityPlanEntity;

import io.reactivex.ObservableTransformer;

public interface QualityPlanCollectContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void qualitys_collects(int page) ;
    }


    interface View extends BaseView {
        void qualitys_collects(BaseListEntity<QualityPlanEntity> entity);

        <T> ObservableTransformer<T, T> bindLifecycle();

    }
}
