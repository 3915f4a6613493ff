/*
 * Pairs the two halves of the relation screen: the presenter's baby_relations starts the load, and
 * the view's baby_relations receives the resulting names.
 */
package com.mitedex.education.main.user.addBaby.relations;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface BabyRelationsContract {

    interface View extends BaseView {

        void baby_relations(List<String> data);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void baby_relations();
    }
}
