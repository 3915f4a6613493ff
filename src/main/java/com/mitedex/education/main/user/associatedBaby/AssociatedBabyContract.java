/*
 * Declares the contract between the baby-code screen and its presenter: the presenter takes the
 * code the user typed, and the view supplies a lifecycle transformer and receives the matching
 * BabyEntity.
 */
package com.mitedex.education.main.user.associatedBaby;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.BabyEntity;

import io.reactivex.ObservableTransformer;

public interface AssociatedBabyContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void baby_code_info(BabyEntity entity);
    }

    abstract class Presenter extends BasePresenter<AssociatedBabyContract.View> {
        public abstract void baby_code_info(String code);
    }
}
