/*
 * Forwards plan-detail screen actions to PlanDetailsModel and turns each reply into a view
 * callback, treating a code of 1 as success. Every method passes the stored Context, the view's
 * lifecycle transformer and an anonymous listener to the model. schedule_detail is the one request
 * that reports failures: it passes null to the view on a non-1 code or on an error. The other
 * requests show the server message and call the view only on success, and they ignore errors.
 * mView must be attached before any request method runs, because bindLifecycle is read from it
 * when the call starts.
 */
package com.mitedex.education.main.tab2.plan.planDetails;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.PlanDetailsEntity;

import java.util.List;

public class PlanDetailsPresenter extends PlanDetailsContract.Presenter {

    private PlanDetailsModel model = new PlanDetailsModel();
    /**
     * Set once in the constructor and handed to every model call.
     */
    private Context context;

    public PlanDetailsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void schedule_detail(int id) {
        model.schedule_detail(context, id, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<PlanDetailsEntity>>() {

            @Override
            public void onNext(BaseEntity<PlanDetailsEntity> entity) {
                // mView is checked again inside the callback because the reply arrives later,
                // after the view may have been detached.
                if (mView != null) {
                    if (entity.getCode() == 1) {
                        mView.schedule_detail(entity.getData());
                    } else {
                        showToastMsg(entity.getMessage());
                        mView.schedule_detail(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // No message is shown for a transport or parsing failure; the view only receives
                // null.
                if (mView != null) {
                    mView.schedule_detail(null);
                }
            }
        });
    }

    @Override
    public void schedule_edit(int schedule_id, int plan_tag, String name, int supervision_id, String task_start_time, String task_end_time, int notification_id, String notification_time) {
        model.schedule_edit(context, schedule_id, plan_tag, name, supervision_id, task_start_time, task_end_time, notification_id, notification_time, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity entity) {
                if (mView != null) {
                    // The server message is shown for both success and failure, but
                    // mView.schedule_edit runs only when the code is 1.
                    showToastMsg(entity.getMessage());
                    if (entity.getCode() == 1) {
                        mView.schedule_edit();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void schedule_add(int category_id, int subject_id, int plan_tag, String name, int supervision_id, int total_task, int days_task, String task_start_time, String task_end_time, List<String> schedule_days, int notification_id, String notification_time, int quality_plan_id) {
        model.schedule_add(context, category_id, subject_id, plan_tag, name, supervision_id, total_task, days_task, task_start_time, task_end_time, schedule_days, notification_id, notification_time, quality_plan_id, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity entity) {
                // The toast call sits outside the mView check; only the view callback depends on
                // an attached view and code 1.
                showToastMsg(entity.getMessage());
                if (mView != null && entity.getCode() == 1) {
                    mView.schedule_add();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void task_finish(int task_id) {
        model.task_finish(context, task_id, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity entity) {
                showToastMsg(entity.getMessage());
                if (mView != null && entity.getCode() == 1) {
                    // task_id is captured from the method parameter, so the view learns which task
                    // finished without the server echoing it back.
                    mView.task_finish(task_id);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void task_cancel(int task_id) {
        model.task_cancel(context, task_id, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity entity) {
                showToastMsg(entity.getMessage());
                if (mView != null && entity.getCode() == 1) {
                    // As in task_finish, the cancelled task's id comes from the parameter, not
                    // from the reply.
                    mView.task_cancel(task_id);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void schedule_delete(int schedule_id) {
        model.schedule_delete(context, schedule_id, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity entity) {
                showToastMsg(entity.getMessage());
                if (mView != null && entity.getCode() == 1) {
                    // The view is told only that the deletion succeeded; no data from the reply is
                    // passed on.
                    mView.schedule_delete();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void schedule_finish(int schedule_id) {
        model.schedule_finish(context, schedule_id, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity entity) {
                showToastMsg(entity.getMessage());
                if (mView != null && entity.getCode() == 1) {
                    mView.schedule_finish();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
