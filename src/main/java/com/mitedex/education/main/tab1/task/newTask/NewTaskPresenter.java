/*
 * Forwards the new-task request from the view to a NewTaskModel created in its constructor, and
 * turns the server reply into a toast plus, on success, a callback to the view. The view must be
 * attached before task_add is called, because its lifecycle transformer is read at once.
 */
package com.mitedex.education.main.tab1.task.newTask;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.DescriptionEntity;

import java.util.List;

public class NewTaskPresenter extends NewTaskContract.Presenter {
    private Context context;
    /**
     * Raw NewTaskModel type, so the transformer and listener generics go unchecked here.
     */
    private NewTaskModel model;

    public NewTaskPresenter(Context context) {
        this.context = context;
        model = new NewTaskModel();
    }

    @Override
    public void task_add(int category_id, int subject_id, int schedule_id, List<String> details,
                         String task_plan_day, String task_start_time, String task_end_time,
                         int supervision_id, int notification_id,
                         String notification_time, List<DescriptionEntity> task_description) {
        model.task_add(context, category_id, subject_id, schedule_id, details, task_plan_day, task_start_time, task_end_time,
                supervision_id, notification_id, notification_time, task_description,
                mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
                    @Override
                    public void onNext(BaseDataEntity baseEntity) {
                        showToastMsg(baseEntity.getMessage());
                        if (mView != null && baseEntity.getCode() == 1) {
                            mView.task_add();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
