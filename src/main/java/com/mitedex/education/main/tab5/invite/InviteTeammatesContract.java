/*
 * Pairs the invite screen's presenter, which loads the user's linked babies, with the view
 * callback that receives the resulting list; errors reach the view through getError.
 */
package com.mitedex.education.main.tab5.invite;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.BabyEntity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface InviteTeammatesContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void user_relevances(List<BabyEntity> babys);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_relevances();
    }
}
