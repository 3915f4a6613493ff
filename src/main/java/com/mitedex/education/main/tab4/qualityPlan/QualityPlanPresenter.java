/*
 * Links the fragment to the model: quality_list hands the page number, the view's lifecycle
 * transformer and a listener to the model, and the listener maps each outcome onto the view's two
 * callbacks.
 */
package com.mitedex.education.main.tab4.qualityPlan;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.QualityPlanEntity;

public class QualityPlanPresenter extends QualityPlanContract.Presenter {
    private QualityPlanModel model = new QualityPlanModel();
    private Context context;

    public QualityPlanPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void quality_list(int pageno) {
        // bindLifecycle is read at call time, so the view must be attached when a page is
        // requested.
        model.quality_list(context, pageno, mView.bindLifecycle(), new ObserverResponseListener<BaseListEntity<QualityPlanEntity>>() {
            @Override
            public void onNext(BaseListEntity<QualityPlanEntity> entity) {
                // The view may have detached before the answer arrives; then the result is
                // dropped.
                if (mView != null) {
                    if (entity.getCode() == 1) {
                        mView.quality_list(entity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A parse failure becomes type 2, as does a code other than 1; any other
                    // failure is type 1, shown as the error view.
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
