/*
 * Turns a page request into a model call and maps each outcome onto the view. A response with code
 * 1 goes to schedule_list. Any other code, or a JSON parse failure, goes to getError(2), and any
 * other failure goes to getError(1).
 */
package com.mitedex.education.main.tab2.planChild;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.HomePlanChildEntity;

public class PlanChildPresenter extends PlanChildContract.Presenter {
    private PlanChildModel model = new PlanChildModel();
    private Context context;

    public PlanChildPresenter(Context context){
        this.context=context;
    }

    @Override
    public void schedule_list(final int status,int page) {
        // status is final so it can be passed back with the answer, telling the view which status
        // these rows belong to.
        model.schedule_list(context,status,page, mView.bindLifecycle(), new ObserverResponseListener<BaseListEntity<HomePlanChildEntity>>() {

            @Override
            public void onNext(BaseListEntity<HomePlanChildEntity> entity) {
                // The view may have detached before the answer arrives, and then nothing is
                // delivered.
                if (mView != null) {
                    if (entity.getCode()==1){
                        mView.schedule_list(status,entity);
                    }else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException){
                        mView.getError(2);
                    }else {
                        mView.getError(1);
                    }
                }
            }
        });
    }
}
