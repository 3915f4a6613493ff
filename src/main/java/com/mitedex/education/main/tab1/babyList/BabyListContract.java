/*
 * Pairs the baby list screen with its presenter: the presenter's methods start the list and switch
 * requests, and the view's same-named methods receive their successful results.
 */
package com.mitedex.education.main.tab1.babyList;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.BabyEntity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface BabyListContract {
    interface View extends BaseView {
        void user_relevances(List<BabyEntity> data);

        <T> ObservableTransformer<T, T> bindLifecycle();

        void baby_switch();
    }

    abstract class Presenter extends BasePresenter<BabyListContract.View> {

        public abstract void user_relevances();

        public abstract void baby_switch(int id);
    }

}
