/*
 * Runs the plan-list load through the model and turns its outcome into one view call: the list on
 * success, or getError with 1 or 2.
 */
package com.mitedex.education.main.tab1.task.selectPlan;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.HomePlanChildEntity;

import java.util.List;

public class SelectPlanPresenter extends SelectPlanContract.Presenter {
    private SelectPlanModel model = new SelectPlanModel();
    private Context context;

    public SelectPlanPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void schedule_creates(int category_id, int subject_id) {
        // mView must be attached when this runs, since bindLifecycle is called on it before the
        // request starts.
        model.schedule_creates(context, category_id, subject_id, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<List<HomePlanChildEntity>>>() {
            @Override
            public void onNext(BaseEntity<List<HomePlanChildEntity>> response) {
                // The view may have detached before the response arrives, so both callbacks drop
                // the result when mView is null.
                if (mView == null) {
                    return;
                }
                // Only code 1 counts as success. Any other code is reported as 2, the no-data view.
                if (response.getCode() == 1) {
                    mView.schedule_creates(response.getData());
                } else {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (mView == null) {
                    return;
                }
                // A JSON parse failure is shown as no data (2); other failures, such as network
                // errors, get the error view (1).
                if (throwable instanceof JsonSyntaxException) {
                    mView.getError(2);
                } else {
                    mView.getError(1);
                }
            }

        });
    }
}
