/*
 * Connects the task view to TaskModel. Each contract method starts one request; when the response
 * arrives, it checks the result code and forwards the data to mView. Success means code 1, and for
 * finish and cancel also 1002. Every onNext checks mView for null first, so a reply that arrives
 * when mView is null is dropped. Errors reach the view only for the day's tasks; the other four
 * calls ignore them.
 */
package com.mitedex.education.main.tab1;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.BabyEntity;
import com.mitedex.education.enties.TaskFinishStatusEntity;
import com.mitedex.education.enties.TodayTaskEntity;

import java.util.List;

public class TaskPresenter extends TaskContract.Presenter {

    /**
     * Raw type, so the same model instance accepts listeners of different response types.
     */
    private TaskModel model;
    private Context context;

    public TaskPresenter(Context context) {
        model = new TaskModel();
        this.context = context;
    }

    /***
     * 获取宝贝信息
     */
    @Override
    public void baby_info() {
        // mView.bindLifecycle() is read when the request starts, so mView must already be set when
        // any of these methods is called.
        model.baby_info(context, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<BabyEntity>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseEntity<BabyEntity> babyEntity) {
                if (mView != null) {
                    // Any code other than 1 is dropped without telling the view.
                    if (babyEntity.getCode() == 1) {
                        mView.baby_info(babyEntity.getData());
                    }
                }
            }
        });
    }

    /***
     * 获取当日任务
     */
    @Override
    public void task_day(String day) {
        model.task_day(context, day, mView.bindLifecycle(), new ObserverResponseListener<TodayTaskEntity>() {
            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // Error kinds passed to the view: 2 when Gson could not parse the response
                    // body, 1 for every other Throwable.
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }

            @Override
            public void onNext(TodayTaskEntity todayTaskEntity) {
                if (mView != null) {
                    if (todayTaskEntity.getCode() == 1) {
                        mView.task_day(todayTaskEntity);
                    } else {
                        // A non-1 code is passed on as null, so the view hears back on every
                        // reply, not only on success.
                        mView.task_day(null);
                    }
                }
            }
        });
    }

    /***
     * 该月份所有任务接口
     */
    @Override
    public void task_finish_status(int year, int month) {
        // The list inside the response goes to the view only when the code is 1.
        model.task_finish_status(context, year, month, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<List<TaskFinishStatusEntity>>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseEntity<List<TaskFinishStatusEntity>> taskFinishStatusEntity) {
                if (mView != null) {
                    if (taskFinishStatusEntity.getCode() == 1) {
                        mView.task_finish_status(taskFinishStatusEntity.getData());
                    }
                }
            }
        });
    }


    /**
     * 任务完成接口
     */
    @Override
    public void task_finish(int task_id) {
        model.task_finish(context, task_id, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseDataEntity entity) {
                // The server message is shown before the null check, so it appears even when mView
                // is gone.
                showToastMsg(entity.getMessage());
                if (mView != null) {
                    // Codes 1 and 1002 both lead to task_finish on the view; any other code shows
                    // only the message.
                    if (entity.getCode() == 1 || entity.getCode() == 1002) {
                        mView.task_finish();
                    }
                }
            }
        });
    }

    /**
     * 任务取消接口
     */
    @Override
    public void task_cancel(int task_id) {
        model.task_cancel(context, task_id, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseDataEntity entity) {
                // Same flow as task_finish: the message is always shown, then codes 1 and 1002
                // call task_cancel on the view.
                showToastMsg(entity.getMessage());
                if (mView != null) {
                    if (entity.getCode() == 1 || entity.getCode() == 1002) {
                        mView.task_cancel();
                    }
                }
            }
        });
    }
}
