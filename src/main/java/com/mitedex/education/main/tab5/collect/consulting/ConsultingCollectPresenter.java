/*
 * Asks the model for a page of collected news and routes the reply to the view. A code of 1
 * delivers the page, and any other code reports error type 2. A JSON parse failure also reports 2,
 * and every other failure reports 1.
 */
package com.mitedex.education.main.tab5.collect.consulting;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.ConsultingCollectEntity;

public class ConsultingCollectPresenter extends ConsultingCollectContract.Presenter {
    private ConsultingCollectModel model;
    private Context context;

    public ConsultingCollectPresenter(Context context) {
        this.context = context;
        model = new ConsultingCollectModel();
    }

    @Override
    public void new_collects(int pageno) {
        // mView is read when the request starts, so this must be called only while a view is
        // attached.
        model.new_collects(context, pageno, mView.bindLifecycle(), new ObserverResponseListener<BaseListEntity<ConsultingCollectEntity>>() {
            @Override
            public void onNext(BaseListEntity<ConsultingCollectEntity> entity) {
                // The view may have detached by the time the reply arrives, hence the null check.
                if (mView != null) {
                    if (entity.getCode() == 1) {
                        mView.new_collects(entity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.getError(e instanceof JsonSyntaxException ? 2 : 1);
                }
            }
        });
    }
}
