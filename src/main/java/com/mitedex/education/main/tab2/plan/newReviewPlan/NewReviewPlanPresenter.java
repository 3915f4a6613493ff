/*
 * Turns the new-plan view's requests into model calls and maps the replies back onto the view.
 * Each method passes the view's bindLifecycle transformer to the model, so the view must be
 * attached when the method is called. Replies are checked for code 1 before the view is told of
 * success. The mView null checks in the listeners cover a view that was detached while a request
 * was pending.
 */
package com.mitedex.education.main.tab2.plan.newReviewPlan;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.PlanDetailsEntity;

import java.util.List;

public class NewReviewPlanPresenter extends NewReviewPlanContract.Presenter {

    private Context context;
    /**
     * Raw type, so the transformer and listener handed to the model are not checked against T.
     */
    private NewReviewPlanModel model;

    public NewReviewPlanPresenter(Context context){
        model = new NewReviewPlanModel();
        this.context = context;
    }

    //计划详情
    @Override
    public void schedule_detail(int schedule_id) {
        // Any reply code other than 1 shows the reply's message and hands null to the view. So the
        // view's schedule_detail must accept null, both in that case and after a failed request.
        model.schedule_detail(context, schedule_id, ((NewReviewPlanContract.View)mView).bindLifecycle()
                , new ObserverResponseListener<BaseEntity<PlanDetailsEntity>>() {
                    @Override
                    public void onNext(BaseEntity<PlanDetailsEntity> body) {
                        if (mView!=null){
                            if (body.getCode()==1){
                                mView.schedule_detail(body.getData());
                            } else {
                                showToastMsg(body.getMessage());
                                mView.schedule_detail(null);
                            }
                        }
                    }

                    // A failed request passes null as well.
                    @Override
                    public void onError(Throwable e) {
                        if (mView!=null){
                            mView.schedule_detail(null);
                        }
                    }
                });
    }

    //新建计划
    @Override
    public void schedule_add(int category_id, int subject_id, int plan_tag, String name,
                             int supervision_id, int total_task, int days_task, String task_start_time, String task_end_time,
                             List<String> schedule_days, int notification_id, String notification_time) {
        model.schedule_add(context, category_id, subject_id, plan_tag, name, supervision_id, total_task,
                days_task, task_start_time, task_end_time, schedule_days, notification_id, notification_time,
                ((NewReviewPlanContract.View)mView).bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
                    @Override
                    public void onNext(BaseDataEntity body) {
                        // The message is shown for every reply, success or not, and before the
                        // view null check. Only code 1 triggers the view's schedule_add callback.
                        showToastMsg(body.getMessage());
                        if (mView!=null){
                            if (body.getCode()==1){
                                mView.schedule_add();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
