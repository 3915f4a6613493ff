/*
 * Declares the two sides of the category list: the view receives the loaded categories and
 * supplies a lifecycle transformer for requests, and the presenter starts the load.
 */
package com.mitedex.education.main.tab2.plan.category;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.CategoryEntity;

import io.reactivex.ObservableTransformer;

public interface CategoryListContract {
    interface View extends BaseView {
        /**
         * 科目/类别
         */
        void user_subjects(CategoryEntity categoryEntity);
        <T>  ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<CategoryListContract.View> {
        /**
         * 科目/类别
         */
        public abstract void user_subjects();
    }
}
