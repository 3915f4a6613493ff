/*
 * Pairs the presenter and view for the baby supervisors screen. The view calls
 * Presenter.baby_supervisions, and the presenter answers through View.baby_supervisions or
 * getError.
 */
package com.mitedex.education.main.tab1.task.babySupervisions;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.BabySupervisionsEntity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface BabySupervisionsContract {

    abstract class Presenter extends BasePresenter<BabySupervisionsContract.View> {
        /**
         * 宝宝负责人接口
         */
        public abstract void baby_supervisions();
    }

    interface View extends BaseView {

        /**
         * 宝宝负责人接口
         */
        void baby_supervisions(List<BabySupervisionsEntity> response);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }
}
