/*
 * Declares the calls between the category editing screen and its presenter: each presenter request
 * takes the list positions it concerns and the matching View callback receives them back, letting
 * the screen update its list without reloading.
 */
package com.mitedex.education.main.tab2.plan.alterCategory;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.CategoryEntity;

import io.reactivex.ObservableTransformer;

/**
 * 编辑类别/科目页的接口
 */

public interface AlterCategoryContract {

    interface View extends BaseView {
        /**
         * Observable变换器：与界面生命周期绑定
         */
        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_subjects(CategoryEntity data);

        /**
         * isCategory is 1 for a category rename and 2 for a subject rename, as the activity passes
         * and reads it.
         */
        void user_subjects_edit(int selectParentPosition, int selectPosition, int id, String name, int isCategory);

        void user_subjects_add(int selectParentPosition, int id, String name, int categoryId);

        void user_category_add(String content, int id);

        void delete_subjects(int selectParentPosition, int selectPosition);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_subjects();

        public abstract void user_subjects_edit(int selectParentPosition, int selectPosition, int id, String name, int isCategory);

        /**
         * id is the parent category's id under which the new subject is added.
         */
        public abstract void user_subjects_add(int selectParentPosition, int id, String content);

        public abstract void user_category_add(String content);

        public abstract void user_subject_delete(int selectParentPosition, int selectPosition, int id);

    }

}
