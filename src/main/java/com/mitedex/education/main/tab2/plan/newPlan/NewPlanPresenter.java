/*
 * Passes plan creation to NewPlanModel with the stored context and the view's lifecycle
 * transformer, then handles the reply. The server's message is always shown as a toast, and the
 * view is told of success only when it is still attached and the code is 1.
 */
package com.mitedex.education.main.tab2.plan.newPlan;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.ObserverResponseListener;

import java.util.List;

public class NewPlanPresenter extends NewPlanContract.Presenter {
    private Context context;
    private NewPlanModel model = new NewPlanModel();

    public NewPlanPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void schedule_add(int category_id, int subject_id, int plan_tag, String name, int supervision_id, int total_task, int days_task, String task_start_time, String task_end_time, List<String> schedule_days, int notification_id, String notification_time) {
        // mView.bindLifecycle() runs before the request starts, so a view must be attached when
        // schedule_add is called.
        model.schedule_add(context,category_id,subject_id,plan_tag,name,supervision_id,total_task,days_task,task_start_time,task_end_time,schedule_days,notification_id,notification_time,mView.bindLifecycle(),new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity data) {
                // The message is shown before any checks, so the user sees it whether the plan was
                // created or refused.
                showToastMsg(data.getMessage());
                // The reply can arrive after the view has detached, so the view callback is
                // skipped when mView is null.
                if(mView != null){
                    if(data.getCode() == 1){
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
