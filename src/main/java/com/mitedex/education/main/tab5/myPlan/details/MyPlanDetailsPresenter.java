/*
 * Asks MyPlanDetailsModel for one year's schedules, bound to the view's lifecycle, and passes a
 * response with code 1 to the view while it is still attached. A failure becomes getError(2) when
 * Gson could not parse the body and getError(1) otherwise. The activity shows the no-data view for
 * 2 and the error view for 1.
 */
package com.mitedex.education.main.tab5.myPlan.details;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.MyPlanEntity;

public class MyPlanDetailsPresenter extends MyPlanDetailsContract.Presenter {
    private MyPlanDetailsModel model = new MyPlanDetailsModel();
    private Context context;

    public MyPlanDetailsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void user_schedules(int year) {
        // mView must be attached before this call, because bindLifecycle is read from it directly.
        model.user_schedules(context, year, mView.bindLifecycle(), new ObserverResponseListener<MyPlanEntity>() {
            @Override
            public void onNext(MyPlanEntity entity) {
                if (mView != null && entity.getCode() == 1) {
                    mView.user_schedules(entity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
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
