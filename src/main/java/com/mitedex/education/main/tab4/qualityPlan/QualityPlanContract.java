/*
 * Declares the contract for the quality-plan list screen: the view receives one page of plans and
 * binds requests to its lifecycle, and the presenter fetches a page by its number.
 */
package com.mitedex.education.main.tab4.qualityPlan;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.QualityPlanEntity;

import io.reactivex.ObservableTransformer;

public interface QualityPlanContract {
    interface View extends BaseView {
        /**
         * 绑定生命周期
         */
        <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * Called with each answer whose code was 1; failures go to getError instead.
         */
        void quality_list(BaseListEntity<QualityPlanEntity> entity);
    }

    abstract class Presenter extends BasePresenter<QualityPlanContract.View> {
        public abstract void quality_list(int pageno);
    }
}
