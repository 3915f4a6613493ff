package com.mitedex.education.main.tab2.plan.planDetails;

import android.content.Context;

import com.mitedex.education.base.BaseDataEntity;
import com.mitedex.education.base.BaseEntity;
import com.mitedex.education.base.ObserverResponseListener;
import com.mitedex.education.enties.PlanDetailsEntity;

import java.util.List;

/**
 * Presenter for one plan's detail screen. Every call passes mView.bindLifecycle() to the model,
 * and the server's code 1 is the only value treated as success.
 */
public class PlanDetailsPresenter extends PlanDetailsContract.Presenter {

    private PlanDetailsModel model = new PlanDetailsModel();
    private Context context;

    public PlanDetailsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void schedule_detail(int id) {
        // mView is dereferenced when the request starts, so the view must be attached here. The
        // callback checks mView again because the view may be gone by the time the response
        // arrives.
        model.schedule_detail(context, id, mView.bindLifecycle(), new ObserverResponseListener<BaseEntity<PlanDetailsEntity>>() {

            @Override
            public void onNext(BaseEntity<PlanDetailsEntity> entity) {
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
                if (mView != null) {
                    mView.schedule_detail(null);
                }
            }
        });
    }

    @Override
    public void schedule_edit(int schedule_id, int type, String name, int duration, String period_like, String start_time, int render_time, String style_id) {
        model.schedule_edit(context, schedule_id, type, name, duration, period_like, start_time, render_time, style_id, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity entity) {
                if (mView != null) {
                    // Here the toast is inside the mView check, unlike the other calls below, so
                    // no message is shown once the view is detached.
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
    public void schedule_add(int subject_id, int category, int class_times, String schedule_name, int single_duration, int times_a_week, int repeat_weeks, String service_start_time, String service_end_time, List<String> date, int is_continue, String start_time, int render_time) {
        model.schedule_add(context, subject_id, category, class_times, schedule_name, single_duration, times_a_week, repeat_weeks, service_start_time, service_end_time, date, is_continue, start_time, render_time, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity entity) {
                // The server message is shown for both success and failure, and even if the view
                // is gone. Only the view callback is guarded.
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
                    mView.task_cancel(task_id);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void schedule_delete(int subject_id) {
        model.schedule_delete(context, subject_id, mView.bindLifecycle(), new ObserverResponseListener<BaseDataEntity>() {
            @Override
            public void onNext(BaseDataEntity entity) {
                showToastMsg(entity.getMessage());
                if (mView != null && entity.getCode() == 1) {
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
