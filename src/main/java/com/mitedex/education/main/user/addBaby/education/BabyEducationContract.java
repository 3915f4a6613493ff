/*
 * Pairs the education screen's view and presenter: the presenter's common_educations takes a
 * parent id and a flag, and the view's common_educations gets the list back with the same flag.
 */
package com.mitedex.education.main.user.addBaby.education;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.EducationEntity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface BabyEducationContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void common_educations(boolean isChild, List<EducationEntity> list);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void common_educations(boolean isChild, int id);
    }
}
