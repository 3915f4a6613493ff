/*
 * Requests one page through the model and turns the outcome into view calls. A response with code
 * 1 is delivered to the view. Any other code, or a JSON parse error, becomes error type 2, and any
 * other failure becomes error type 1.
 */
package com.mitedex.education.main.tab5.collect.plan;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.QualityPlanEntity;

public class QualityPlanCollectPresenter extends QualityPlanCollectContract.Presenter {
    /**
     * Raw type, so the model's transformer and listener generics are unchecked here.
     */
    private QualityPlanCollectModel model;
    private Context context;

    public QualityPlanCollectPresenter(Context context) {
        this.context = context;
        model = new QualityPlanCollectModel();
    }

    @Override
    public void qualitys_collects(int pageno) {
        // mView.bindLifecycle() is read when the request starts, so the view must be attached when
        // this method is called.
        model.qualitys_collects(context, pageno, mView.bindLifecycle(), new ObserverResponseListener<BaseListEntity<QualityPlanEntity>>() {
            @Override
            public void onNext(BaseListEntity<QualityPlanEntity> entity) {
                // The view may have detached before the reply arrives; each callback then does
                // nothing.
                if (mView != null) {
                    if (entity.getCode() == 1) {
                        mView.qualitys_collects(entity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // Separates a response body that could not be parsed (type 2, shown as no
                    // data) from other failures (type 1, shown as an error).
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }
}
