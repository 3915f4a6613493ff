/*
 * Pairs the collected-news screen with its presenter. The presenter loads one page by number, and
 * the view receives the page entity and supplies the lifecycle transformer used by the request.
 */
package com.mitedex.education.main.tab5.collect.consulting;

import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.ConsultingCollectEntity;

import io.reactivex.ObservableTransformer;

public interface ConsultingCollectContract {
    abstract class Presenter extends BasePresenter<View> {
        public abstract void new_collects(int page);
    }

    interface View extends BaseView {
        void new_collects(BaseListEntity<ConsultingCollectEntity> entity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }
}
