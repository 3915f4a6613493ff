/*
 * Declares the set-period screen's contract: the view receives the checked date strings and
 * supplies a lifecycle transformer, and the presenter takes a RepetitionEntity to check.
 */
package com.mitedex.education.main.tab2.plan.setPeriod;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.RepetitionEntity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface SetPeriodContract {
    public interface View extends BaseView {
        void judge_repet(List<String> data);

        <T>ObservableTransformer<T, T> bindLifecycle();
    }

    public abstract class Presenter extends BasePresenter<View> {

        public abstract void judge_repet(RepetitionEntity entity);
    }
}
