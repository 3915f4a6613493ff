/*
 * Links the task-detail view to the model. It starts the request with the view's lifecycle
 * transformer, then reports back to the view: the entity on success, or null after a failure, so
 * the view can close itself.
 */
package com.mitedex.education.main.tab4.qualityPlan.taskDetails;

import android.content.Context;

import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.TaskDatailsEntity;

/**
 * 质量计划-->任务详情
 */
public class QualityTaskDetailsPresenter extends QualityTaskDetailsContract.Presenter {
    private Context context;
    /**
     * A new model for each presenter; it holds no state between calls.
     */
    private QualityTaskDetailsModel model = new QualityTaskDetailsModel();
    public QualityTaskDetailsPresenter(Context context){
        this.context = context;
    }
    @Override
    public void quality_task_detail(int task_id) {
        // Needs the view to be attached, since bindLifecycle is called on it before the request is
        // sent.
        model.quality_task_detail(context, task_id, mView.bindLifecycle(), new ObserverResponseListener<TaskDatailsEntity>() {
            @Override
            public void onNext(TaskDatailsEntity taskDatailsEntity) {
                if (mView!= null) {
                    // Code 1 counts as success; any other code shows the server's message as a
                    // toast, then reports null.
                    if(taskDatailsEntity.getCode() == 1){
                        mView.quality_task_detail(taskDatailsEntity);
                    }else {
                        showToastMsg(taskDatailsEntity.getMessage());
                        mView.quality_task_detail(null);
                    }
                }
            }

            // A network error passes null as well, so the view closes.
            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.quality_task_detail(null);
                }
            }
        });
    }
}
