/*
 * Ties the study screen together: the presenter's user_tasks(year, month) requests a month's
 * tasks, the view's user_tasks receives the result, and bindLifecycle ties requests to the view's
 * lifecycle.
 */
package com.mitedex.education.main.tab5.study;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.StudyEntity;

import io.reactivex.ObservableTransformer;

public interface StudyContract {
    interface View extends BaseView{

        void user_tasks(StudyEntity studyEntity);

        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * StudyActivity passes a four-digit year and a 1-based month.
         */
        public abstract void user_tasks(int year, int month);


    }

}
