/*
 * Runs the task-detail requests for the view: each method passes the view's bindLifecycle()
 * transformer and a listener to TaskDetailsModel. When a reply arrives, the listener toasts the
 * server message where needed and then calls the view method of the same name. No view method is
 * called on onError.
 */
package com.mitedex.education.main.tab1.task.taskDetails;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.DescriptionEntity;
import com.mitedex.education.enties.TaskChildEntity;
import com.mitedex.education.enties.TaskDatailsEntity;
import com.mitedex.education.enties.TodayTaskEntity;

import java.util.List;

/**
 * Forwards the task-details requests to TaskDetailsModel and tells the view when they succeed.
 */
public class TaskDetailsPresenter extends TaskDetailsContract.Presenter {
    private Context context;
    /**
     * This is a raw TaskDetailsModel, so its type parameter is not checked here.
     */
    private TaskDetailsModel model;

    public TaskDetailsPresenter(Context context) {
        this.context = context;
        model = new TaskDetailsModel();
    }

    @Override
    public void task_detail(int task_id) {
        // Parses the reply as TaskDatailsEntity, and gets mView.bindLifecycle() before the request
        // starts.
        model.task_detail(context, task_id, mView.bindLifecycle(), new ObserverResponseListener<TaskDatailsEntity>() {
            @Override
            public void onNext(TaskDatailsEntity entity) {
                // The view can detach before the reply arrives, so nothing is called on it when
                // mView is null.
                if (mView != null) {
                    // Any other code toasts the server message and passes null, which closes the
                    // screen.
                    if (entity.getCode() == 1) {
                        mView.task_detail(entity);
                    } else {
                        showToastMsg(entity.getMessage());
                        mView.task_detail(null);
                    }
                }
            }

            // No view method is called here, so the screen is not told about a failed request.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void task_edit(int task_id, int schedule_id, List<TaskChildEntity> details, int grade, String task_plan_day,
                          String task_start_time, String task_end_time, String real_task_day, String real_start_time,
                          String real_end_time, int supervision_id, int notification_id, String notification_time,
                          List<DescriptionEntity> task_description, String learning) {
        // The reply is parsed as TodayTaskEntity, but only its code and message are read.
        model.task_edit(context, task_id, schedule_id, details, grade, task_plan_day, task_start_time, task_end_time,
                real_task_day, real_start_time, real_end_time, supervision_id, notification_id, notification_time,
                task_description, learning, mView.bindLifecycle(), new ObserverResponseListener<TodayTaskEntity>() {
                    @Override
                    public void onNext(TodayTaskEntity entity) {
                        // The message is toasted before the view check, so it also shows for
                        // failure codes and when the view has detached.
                        showToastMsg(entity.getMessage());
                        if (mView != null && entity.getCode() == 1) {
                            mView.task_edit();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void task_finish(int task_id) {
        // Uses the same pattern as task_edit: toast first, then notify the view only on an
        // accepted code.
        model.task_finish(context, task_id, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity entity) {
                showToastMsg(entity.getMessage());
                // 1002 counts as success just as 1 does, as on the home list.
                if (mView != null && (entity.getCode() == 1 || entity.getCode() == 1002)) {
                    mView.task_finish();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void task_cancel(int task_id) {
        // Accepts the same two success codes as task_finish.
        model.task_cancel(context, task_id, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity entity) {
                showToastMsg(entity.getMessage());
                if (mView != null && (entity.getCode() == 1 || entity.getCode() == 1002)) {
                    mView.task_cancel();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void task_delete(int task_id) {
        model.task_delete(context, task_id, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity entity) {
                showToastMsg(entity.getMessage());
                // Only code 1 counts here; code 1002 does not reach task_delete, unlike finish and
                // cancel.
                if (mView != null && entity.getCode() == 1) {
                    mView.task_delete();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
