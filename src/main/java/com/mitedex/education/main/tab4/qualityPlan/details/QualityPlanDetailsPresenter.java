/*
 * Asks the model for plan details or a collect change and forwards the results to the attached
 * view. Each request is tied to the view's lifecycle through bindLifecycle. Responses are handled
 * only while a view is still attached. A response code of 1 counts as success, and each method
 * handles other codes in its own way.
 */
package com.mitedex.education.main.tab4.qualityPlan.details;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.PlanDetailsEntity;

public class QualityPlanDetailsPresenter extends QualityPlanDetailsContract.Presenter{
    private Context context;
    private QualityPlanDetailsModel model = new QualityPlanDetailsModel();
    public QualityPlanDetailsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void quality_detail(int schedule_id) {
        // mView must be attached before this call, because bindLifecycle is read from it at once,
        // before any request is sent.
        model.quality_detail(context, schedule_id,mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<PlanDetailsEntity>>() {
            @Override
            public void onNext(BaseEntity<PlanDetailsEntity> baseEntity) {
                if (mView != null) {
                    if (baseEntity.getCode() == 1) {
                        mView.quality_detail(baseEntity.getData());
                    } else {
                        showToastMsg(baseEntity.getMessage());
                        mView.quality_detail(null);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void user_collect(int schedule_id, int status) {
        model.user_collect(context, schedule_id,status,mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {

            @Override
            public void onNext(BaseDataEntity result) {
                if (mView != null) {
                    // Only code 1 reaches the view. Other codes and errors produce no callback, so
                    // the view gets no signal when a collect change fails.
                    if (result.getCode() == 1) {
                        mView.user_collect();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }
}
