/*
 * Pairs the news-list view with its presenter. The presenter requests a page by number, and the
 * view receives the page result and supplies the lifecycle transformer for the request.
 */
package com.mitedex.education.main.tab4.consulting;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.ConsultingEntity;

import io.reactivex.ObservableTransformer;

public interface ConsultingContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void news_list(BaseListEntity<ConsultingEntity> data);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void news_list(int page);
    }
}
