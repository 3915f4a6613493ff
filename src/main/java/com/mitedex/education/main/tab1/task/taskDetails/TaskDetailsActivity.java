/*
 * Shows one task fetched by id and lets the user edit and resave it. initData or onNewIntent asks
 * the presenter for the task, and task_detail fills the fields and views from the reply. The
 * pickers, the rows of the child-task adapter and the results of the screens it launches then
 * change those same fields, and submit checks them and sends them all back through task_edit. Each
 * presenter callback for finish, cancel, delete and edit sets isChangeTask, so the overridden
 * finish broadcasts a TaskAndPlan event on RxBus. The description is drawn into the rich text
 * editor in the background and is disposed in onStop.
 */
package com.mitedex.education.main.tab1.task.taskDetails;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.DescriptionEntity;
import com.mitedex.education.enties.NewTaskForTaskChildEntity;
import com.mitedex.education.enties.TaskChildEntity;
import com.mitedex.education.enties.TaskDatailsEntity;
import com.mitedex.education.main.tab1.adapter.NewTaskForChildAdapter;
import com.mitedex.education.main.tab1.task.addDescription.AddDescriptionActivity;
import com.mitedex.education.main.tab1.task.babySupervisions.BabySupervisionsActivity;
import com.mitedex.education.main.tab1.task.remind.SetRemindActivity;
import com.mitedex.education.main.tab2.plan.planDetails.PlanDetailsActivity;
import com.mitedex.education.main.tab4.qualityPlan.taskDetails.DescriptionDetailsActivity;
import com.mitedex.education.utils.LookPictureUtils;
import com.mitedex.education.utils.SimpleDateFormatUtils;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;
import com.mitedex.education.widget.InfoDialog;
import com.mitedex.education.widget.xrichtext.RichTextEditor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Acts as both the MVP view and its host: createView returns this activity, and the presenter
 * answers through the task_detail, task_finish, task_cancel, task_delete and task_edit callbacks
 * defined here.
 */
public class TaskDetailsActivity extends BaseActivity<TaskDetailsContract.View, TaskDetailsContract.Presenter> implements TaskDetailsContract.View {
    @BindView(R.id.tvBelongPlan)
    TextView mTvBelongPlan;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvAdd)
    TextView mTvAdd;
    @BindView(R.id.ratingBar)
    MaterialRatingBar mRatingBar;
    @BindView(R.id.tvPlanDay)
    TextView mTvPlanDay;
    @BindView(R.id.tvPlanTime)
    TextView mTvPlanTime;
    @BindView(R.id.tvCompleteDay)
    TextView mTvCompleteDay;
    @BindView(R.id.tvCompleteTime)
    TextView mTvCompleteTime;
    @BindView(R.id.tvPrincipal)
    TextView mTvPrincipal;
    @BindView(R.id.tvRemind)
    TextView mTvRemind;
    @BindView(R.id.etExperience)
    EditText mEtExperience;
    @BindView(R.id.vDetails)
    View mVDetails;
    @BindView(R.id.richTextEditor)
    RichTextEditor mRichTextEditor;
    @BindView(R.id.tvComplete)
    TextView mTvComplete;
    @BindView(R.id.tvPlanType)
    TextView mTvPlanType;
    @BindView(R.id.tvCategory)
    TextView mTvCategory;
    @BindView(R.id.tvSubject)
    TextView mTvSubject;
    @BindView(R.id.llyBelongPlan)
    LinearLayout mLlyBelongPlan;
    @BindView(R.id.tvPlan)
    TextView mTvPlan;
    @BindView(R.id.btnDel)
    Button mBtnDel;


    /**
     * Built fresh on each submit from the adapter rows, so it only holds what is about to be sent.
     */
    private List<TaskChildEntity> details;
    private String learning;
    private NewTaskForChildAdapter mTaskChildAdapter;
    private Drawable mDownDrawable;
    private Drawable mUpDrawable;
    /**
     * Values in the form sent to the presenter. The time fields carry seconds, and submit needs
     * task_plan_day, task_start_time and task_end_time to be non-empty.
     */
    private String task_plan_day, task_start_time, task_end_time, real_task_day,
            real_start_time, real_end_time, notification_time;
    /**
     * The same start and end times without seconds, used for display and by compareTime; the
     * picker steps fill these first and derive the seconds form from them.
     */
    private String task_start_times, task_end_times, real_start_times, real_end_times;
    /**
     * schedule_id, supervision_id and notification_id start at -1 to mean not chosen; submit
     * refuses to save while supervision_id is still -1. status 1 is treated as the finished state,
     * which locks most edits.
     */
    private int grade, category_id, subject_id, schedule_id = -1, supervision_id = -1, notification_id = -1, status;
    private List<DescriptionEntity> task_description = new ArrayList<>();
    /**
     * add_task comes from the server; with status it decides whether rows can be added, the plan
     * day changed, or the task deleted.
     */
    private int add_task, task_id;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.btnRight)
    Button mBtnRight;
    /**
     * Holds the running description-rendering subscription so onStop can dispose it.
     */
    private Disposable subsLoading;
    private Bundle mBundle;
    /**
     * Set by any presenter callback that changed the task; finish checks it to decide whether to
     * broadcast a refresh.
     */
    private boolean isChangeTask;

    @Override
    public TaskDetailsContract.Presenter createPresenter() {
        return new TaskDetailsPresenter(mContext);
    }

    @Override
    public TaskDetailsContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The back arrow calls finish, so leaving this way still posts the refresh event when
        // isChangeTask is set.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("任务详情");
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setText("保存");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_task_details;
    }

    @Override
    public void initViews() {
        // Each picker-backed row shows an arrow drawable: up while its picker or child screen is
        // open, down once it closes. These two are swapped in and out below.
        mDownDrawable = getResources().getDrawable(R.mipmap.new_task_arrow_down);
        mUpDrawable = getResources().getDrawable(R.mipmap.new_task_arrow_up);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data and is filled by setNewData in task_detail. Nested
        // scrolling is off so the list scrolls with the surrounding page instead of on its own.
        mTaskChildAdapter = new NewTaskForChildAdapter(null, false);
        mRecyclerView.setAdapter(mTaskChildAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListeners() {
        mTaskChildAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivSelect:
                        // Toggles the row's status: 1 becomes 0, and any other value becomes 1.
                        // Only that row is redrawn.
                        NewTaskForTaskChildEntity taskChildEntity = mTaskChildAdapter.getItem(position);
                        taskChildEntity.setStatus(taskChildEntity.getStatus() == 1 ? 0 : 1);
                        mTaskChildAdapter.notifyItemChanged(position);
                        break;

                    case R.id.ivDelete:
                        // Removes the row from the adapter data at once; the removal reaches the
                        // server only if the user then saves.
                        mTaskChildAdapter.remove(position);
                        break;
                }
            }
        });
        mRichTextEditor.setOnRtImageClickListener(new RichTextEditor.OnRtImageClickListener() {
            @Override
            public void onRtImageClick(View view, String imagePath, int position, List<String> imagePathList) {
                // Opens the full-size viewer at the tapped image, using the image list the editor
                // supplies.
                LookPictureUtils.priviewPhoto(mContext, imagePathList, position);
            }
        });
    }

    @Override
    public void initData() {
        // Expects a "bundle" extra holding an int "id". Loading is asynchronous, and nothing is
        // shown until task_detail is called back.
        task_id = getIntent().getBundleExtra("bundle").getInt("id");
        mPresenter.task_detail(task_id);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The same instance can be reused for another task: the new id replaces task_id and the
        // details reload, overwriting the fields that the new reply provides.
        task_id = intent.getBundleExtra("bundle").getInt("id");
        mPresenter.task_detail(task_id);
    }

    @OnClick({R.id.tvDetails, R.id.tvAdd, R.id.tvPrincipal, R.id.tvPlanTime, R.id.tvCompleteTime, R.id.tvCompleteDay, R.id.tvPlanDay, R.id.tvRemind, R.id.tvComplete, R.id.tvBelongPlan, R.id.llyBelongPlan, R.id.btnDel, R.id.btnRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btnRight:
                submit();
                break;

            case R.id.btnDel:
                // Deletion needs confirmation; only the confirm button calls the presenter, and
                // task_delete then closes the screen.
                InfoDialog mInfoDialog = new InfoDialog(mContext, "", "是否删除该任务?");
                mInfoDialog.setCancelButtonText("取消");
                mInfoDialog.setConfirmButtonText("确定");
                mInfoDialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface infoDialog, int which) {
                        infoDialog.dismiss();
                    }
                });
                mInfoDialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface infoDialog, int which) {
                        infoDialog.dismiss();
                        mPresenter.task_delete(task_id);
                    }
                });
                mInfoDialog.show();
                break;

            case R.id.llyBelongPlan:
            case R.id.tvBelongPlan:
                mBundle = new Bundle();
                // Passes the current schedule_id, which stays -1 if the task never had a schedule,
                // with type 1 to the plan screen.
                mBundle.putInt("id", schedule_id);
                mBundle.putInt("type", 1);
                startActivity(PlanDetailsActivity.class, mBundle);
                break;
            case R.id.tvAdd:
                // A new row starts with id 0, number 0, an empty name and status 0. The final true
                // marks it as added here, unlike the rows loaded in task_detail, which pass false.
                if (add_task == 1 && status != 1)
                    mTaskChildAdapter.addData(new NewTaskForTaskChildEntity(0, 0, "", 0, true));
                break;
            case R.id.tvComplete:
                // Status 0 marks the task finished, and any other status cancels the finish. Both
                // callbacks reload the details, so the button text and the locks update from the
                // server.
                if (status == 0)
                    mPresenter.task_finish(task_id);
                else
                    mPresenter.task_cancel(task_id);
                break;
            case R.id.tvDetails:
                mBundle = new Bundle();
                mBundle.putSerializable("content", (Serializable) task_description);
                // Completed tasks open the description in DescriptionDetailsActivity, others in
                // AddDescriptionActivity. All child screens share request code 1005, so
                // onActivityResult tells them apart by result code.
                startActivityForResult(status == 1 ? DescriptionDetailsActivity.class : AddDescriptionActivity.class, 1005, mBundle);
                break;

            case R.id.tvCompleteDay:
                mTvCompleteDay.setCompoundDrawablesWithIntrinsicBounds(null, null, mUpDrawable, null);
                // The actual completion day and time are not blocked by status, unlike the planned
                // values below.
                selectTime(true, false, false, "选择实际完成日期");
                break;

            case R.id.tvCompleteTime:
                mTvCompleteTime.setCompoundDrawablesWithIntrinsicBounds(null, null, mUpDrawable, null);
                selectTime(false, false, true, "选择实际开始时间");
                break;

            case R.id.tvPlanTime:
                if (status == 1)
                    return;
                mTvPlanTime.setCompoundDrawablesWithIntrinsicBounds(null, null, mUpDrawable, null);
                // needEndTime true starts the two-step start/end chain inside selectTime.
                selectTime(false, true, true, "选择计划开始时间");
                break;

            case R.id.tvPlanDay:
                if (add_task == 1 && status != 1) {
                    mTvPlanDay.setCompoundDrawablesWithIntrinsicBounds(null, null, mUpDrawable, null);
                    selectTime(true, true, false, "选择计划日期");
                }
                break;

            case R.id.tvPrincipal:
                if (status == 1)
                    return;
                // The up arrow is set after launching; only a 1011 result puts the down arrow
                // back.
                startActivityForResult(BabySupervisionsActivity.class, 1005);
                mTvPrincipal.setCompoundDrawablesWithIntrinsicBounds(null, null, mUpDrawable, null);
                break;
            case R.id.tvRemind:
                if (status == 1)
                    return;
                // A reminder is relative to the planned start, so it is refused until
                // task_start_time is set, and that value is passed to the reminder screen as
                // "time".
                if (TextUtils.isEmpty(task_start_time)) {
                    showToastMsg("请选择计划开始时间");
                    return;
                }
                mBundle = new Bundle();
                mBundle.putString("time", task_start_time);
                startActivityForResult(SetRemindActivity.class, 1005, mBundle);
                mTvRemind.setCompoundDrawablesWithIntrinsicBounds(null, null, mUpDrawable, null);
                break;
        }
    }

    private void submit() {
        details = new ArrayList<>();
        // Each row needs a name or a positive number. For example, name "" with number 0 stops the
        // save with a message naming row i+1, while name "" with number 2 passes. The number
        // itself is not copied into TaskChildEntity; only id, name and status are sent.
        List<NewTaskForTaskChildEntity> list = mTaskChildAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            NewTaskForTaskChildEntity child = list.get(i);
            if (TextUtils.isEmpty(child.getName()) && child.getNumber() <= 0) {
                showToastMsg("任务第" + (i + 1) + "项未填写任务内容");
                return;
            }
            details.add(new TaskChildEntity(child.getId(), child.getName(), child.getStatus()));
        }
        // The checks run in order and the first failure returns with a message: rows, then plan
        // day, then start and end times, then supervisor. Actual day and time, reminder and
        // description may stay empty.
        if (details.size() <= 0) {
            showToastMsg("未添加子任务");
            return;
        }
        if (TextUtils.isEmpty(task_plan_day)) {
            showToastMsg("请选择计划任务日期");
            return;
        }

        if (TextUtils.isEmpty(task_start_time) || TextUtils.isEmpty(task_end_time)) {
            showToastMsg("请选择任务开始结束时间");
            return;
        }

        if (supervision_id == -1) {
            showToastMsg("请选择任务负责人");
            return;
        }

        // Learning notes and the rating are read from the widgets only now, so edits to them need
        // no listener.
        learning = mEtExperience.getText().toString();
        grade = mRatingBar.getProgress();
        // The category and subject ids loaded in task_detail are not part of this request.
        mPresenter.task_edit(task_id, schedule_id, details, grade, task_plan_day,
                task_start_time, task_end_time, real_task_day, real_start_time, real_end_time,
                supervision_id, notification_id, notification_time, task_description, learning);
    }

    /**
     * isDay picks a date picker (year, month, day) or a time picker (hour, minute); isPlan picks
     * the planned or the actual fields; needEndTime marks the first step of a start/end pair. A
     * new picker is built on every call.
     */
    private void selectTime(final boolean isDay, final boolean isPlan, final boolean needEndTime, String title) {
        TimePickerView pvCustomTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isDay) {
                    if (isPlan) {
                        // Day values are stored exactly as formatted, with no seconds added, and
                        // are shown at once.
                        task_plan_day = SimpleDateFormatUtils.year_month_day_across().format(date);
                        mTvPlanDay.setText(task_plan_day);
                    } else {
                        real_task_day = SimpleDateFormatUtils.year_month_day_across().format(date);
                        mTvCompleteDay.setText(real_task_day);
                    }
                } else {
                    if (isPlan) {
                        if (needEndTime) {
                            task_start_times = SimpleDateFormatUtils.hour_minute().format(date);
                            // Picking a start time at once opens a second picker for the end time,
                            // so start and end are always chosen as a pair: the start to send is
                            // taken over only in the end step, which runs compareTime, so
                            // cancelling the end picker keeps the old pair.
                            selectTime(false, true, false, "选择计划结束时间");
                        } else {
                            // Seconds are appended to the server form only. For example, a start
                            // of 08:30 and an end of 09:15 give task_start_time "08:30:00" and
                            // task_end_time "09:15:00", while the *_times fields keep "08:30" and
                            // "09:15" for display.
                            task_start_time = task_start_times + ":00";
                            task_end_time = SimpleDateFormatUtils.hour_minute().format(date) + ":00";
                            task_end_times = SimpleDateFormatUtils.hour_minute().format(date);
                            compareTime(true);
                        }
                    } else {
                        if (needEndTime) {
                            // Same two-step chain as the planned time, but it writes the real_*
                            // fields.
                            real_start_times = SimpleDateFormatUtils.hour_minute().format(date);
                            selectTime(false, false, false, "选择实际结束时间");
                        } else {
                            real_start_time = real_start_times + ":00";
                            real_end_time = SimpleDateFormatUtils.hour_minute().format(date) + ":00";
                            real_end_times = SimpleDateFormatUtils.hour_minute().format(date);
                            // compareTime decides whether the pair is shown or cleared; the
                            // server-form fields are already overwritten at this point.
                            compareTime(false);
                        }
                    }
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        })
                .setSubmitColor(0xffffffff)
                .setCancelColor(0xffffffff)
                .setTitleBgColor(0xff00bc71)
                .setContentTextSize(16)
                .setSubCalSize(14)
                .setTitleText(title)//标题文字
                .setTitleColor(0xffffffff)//标题文字颜色
                .setTitleSize(18)//标题文字大小
                .setType(new boolean[]{isDay, isDay, isDay, !isDay, !isDay, false})//分别对应显示 年 月 日 时 分 秒
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).build();

        Dialog mDialog = pvCustomTime.getDialog();
        // The dialog is restyled only when the builder produced one; show is called either way.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
            // Closing any picker puts the down arrow back on the row given by isDay and isPlan.
            // The end-time step passes the same flags, so it resets the same row.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isDay) {
                        if (isPlan) {
                            mTvPlanDay.setCompoundDrawablesWithIntrinsicBounds(null, null, mDownDrawable, null);
                        } else {
                            mTvCompleteDay.setCompoundDrawablesWithIntrinsicBounds(null, null, mDownDrawable, null);
                        }
                    } else {
                        if (isPlan) {
                            mTvPlanTime.setCompoundDrawablesWithIntrinsicBounds(null, null, mDownDrawable, null);
                        } else {
                            mTvCompleteTime.setCompoundDrawablesWithIntrinsicBounds(null, null, mDownDrawable, null);
                        }
                    }
                }
            });
        }
        pvCustomTime.show();
    }

    /**
     * Checks the *_times pair of the chosen kind. If the end is earlier, all four start and end
     * fields of that kind are cleared, so submit will then ask for planned times again. Otherwise
     * the pair is shown as "start - end".
     */
    private void compareTime(boolean isPlan) {
        String start = "", end = "";
        if (isPlan) {
            start = task_start_times;
            end = task_end_times;
        } else {
            start = real_start_times;
            end = real_end_times;
        }

        // Both values are parsed with the same format, so only their time of day is compared. If
        // parsing fails, both stay 0 and the pair is accepted.
        SimpleDateFormat sdf = SimpleDateFormatUtils.hour_minute();
        Long time1 = 0L, time2 = 0L;
        try {
            time1 = sdf.parse(start).getTime();
            time2 = sdf.parse(end).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Strictly earlier fails, so equal times pass. For example, 10:00 to 09:30 is cleared, and
        // 10:00 to 10:00 is shown.
        if (time2 < time1) {
            showToastMsg("结束时间不能早于开始时间");
            if (isPlan) {
                task_start_time = "";
                task_start_times = "";
                task_end_time = "";
                task_end_times = "";
                mTvPlanTime.setText("");
            } else {
                real_start_time = "";
                real_start_times = "";
                real_end_time = "";
                real_end_times = "";
                mTvCompleteTime.setText("");
            }
        } else {
            if (isPlan) {
                mTvPlanTime.setText(task_start_times + " - " + task_end_times);
            } else {
                mTvCompleteTime.setText(real_start_times + " - " + real_end_times);
            }
        }
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }


    @Override
    public void getError(int errorCode) {
    }

    @Override
    public void task_detail(TaskDatailsEntity taskDetailEntity) {
        // A null reply closes the screen after 300 ms instead of filling any view.
        if (taskDetailEntity == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
            return;
        }
        if (taskDetailEntity.getSchedule() != null) {
            mTvBelongPlan.setVisibility(View.GONE);
            mLlyBelongPlan.setVisibility(View.VISIBLE);
            mTvPlan.setText(taskDetailEntity.getSchedule().getName());
            // Plan tags 1 to 4 map to a one-character label. Any other tag leaves the label as it
            // was.
            switch (taskDetailEntity.getSchedule().getPlan_tag()) {
                case 1:
                    mTvPlanType.setText("学");
                    break;
                case 2:
                    mTvPlanType.setText("复");
                    break;
                case 3:
                    mTvPlanType.setText("练");
                    break;
                case 4:
                    mTvPlanType.setText("课");
                    break;
            }
            schedule_id = taskDetailEntity.getSchedule().getId();
        } else {
            mTvBelongPlan.setVisibility(View.GONE);
            mLlyBelongPlan.setVisibility(View.GONE);
        }
        TaskDatailsEntity.DataBean dataBean = taskDetailEntity.getData();
        // status is read first because the complete button, the delete button and the add row all
        // depend on it.
        status = dataBean.getStatus();

        mTvComplete.setText(status == 1 ? "取消\n完成" : "一键\n完成");
        mTvComplete.setBackgroundResource(status == 1 ? R.mipmap.icon_fab_cancel : R.mipmap.icon_fab_complete);
        add_task = dataBean.getAdd_task();   //0不能添加子任务 1可添加
        mBtnDel.setVisibility(add_task == 1 && status != 1 ? View.VISIBLE : View.GONE);

        // Category and subject are dereferenced without null checks, so the reply must include
        // both.
        category_id = taskDetailEntity.getData().getCategory().getId();
        subject_id = taskDetailEntity.getData().getSubject().getId();
        mTvCategory.setText(taskDetailEntity.getData().getCategory().getName());
        mTvSubject.setText(taskDetailEntity.getData().getSubject().getName());

        List<TaskDatailsEntity.DataBean.DetailsBean> detailList = dataBean.getDetails();
        List<NewTaskForTaskChildEntity> list = new ArrayList<>();
        for (int i = 0; i < detailList.size(); i++) {
            // Loaded rows pass false as the last argument, unlike rows added with the add button.
            list.add(new NewTaskForTaskChildEntity(
                    detailList.get(i).getId(),
                    detailList.get(i).getNumber(),
                    detailList.get(i).getName(),
                    detailList.get(i).getStatus(),
                    false));
        }

        mTvAdd.setVisibility(add_task == 1 && status != 1 ? View.VISIBLE : View.GONE);
        mTaskChildAdapter.setNewData(list);
        grade = dataBean.getGrade();
        mRatingBar.setRating(grade);
        task_plan_day = dataBean.getTask_plan_day();
        mTvPlanDay.setText(task_plan_day);
        task_start_time = dataBean.getTask_start_time();
        task_end_time = dataBean.getTask_end_time();
        // Drops the last three characters to get the display form; for "08:30:00" that is "08:30".
        // Unlike the actual times below, the planned times are not checked first, so the reply
        // must have them.
        task_start_times = task_start_time.substring(0, task_start_time.length() - 3);
        task_end_times = task_end_time.substring(0, task_end_time.length() - 3);
        mTvPlanTime.setText(task_start_times + " - " + task_end_times);
        real_task_day = dataBean.getReal_task_day();
        mTvCompleteDay.setText(real_task_day);
        real_start_time = dataBean.getReal_start_time();
        real_end_time = dataBean.getReal_end_time();
        // The actual times are trimmed and shown only when both are present and longer than three
        // characters; otherwise the *_times fields and the row keep their earlier values.
        if (!TextUtils.isEmpty(real_start_time) && real_start_time.length() > 3 &&
                !TextUtils.isEmpty(real_end_time) && real_end_time.length() > 3) {
            real_start_times = real_start_time.substring(0, real_start_time.length() - 3);
            real_end_times = real_end_time.substring(0, real_end_time.length() - 3);
            mTvCompleteTime.setText(real_start_times + " - " + real_end_times);
        }
        // A reply without a supervisor entry is not handled here; the loaded user_id becomes the
        // supervision_id that submit checks against -1.
        supervision_id = dataBean.getSupervision().getUser_id();
        mTvPrincipal.setText(dataBean.getSupervision().getRelationship());

        // The reminder id and time change only when a notification with a time string is present;
        // otherwise they keep -1 and null, or their earlier values.
        if (dataBean.getNotification() != null) {
            if (dataBean.getNotification().getNotification() != null) {
                if (dataBean.getNotification().getNotification() != null) {
                    notification_id = dataBean.getNotification().getNotification_id();
                    notification_time = dataBean.getNotification().getNotification();
                    mTvRemind.setText(notification_time);
                }
            }
        }

        task_description = dataBean.getTask_description();
        learning = dataBean.getLearning();
        mEtExperience.setText(dataBean.getLearning());
        try {
            if (task_description != null && task_description.size() > 0) {
                mVDetails.setVisibility(View.VISIBLE);
                mRichTextEditor.setVisibility(View.VISIBLE);
                // Rendering is posted to the editor's queue, so it starts after the view made
                // visible here has been handled. dealWithContent clears the editor first, so a
                // reload does not add to old content.
                mRichTextEditor.post(new Runnable() {
                    @Override
                    public void run() {
                        dealWithContent(task_description);
                    }
                });
            } else {
                // An empty or missing description clears the editor and hides both the divider and
                // the editor.
                mRichTextEditor.clearAllLayout();
                mVDetails.setVisibility(View.GONE);
                mRichTextEditor.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void task_finish() {
        isChangeTask = true;
        // Reloading, instead of flipping status here, lets the server state drive the button text
        // and the locks.
        mPresenter.task_detail(task_id);
    }

    @Override
    public void task_cancel() {
        isChangeTask = true;
        mPresenter.task_detail(task_id);
    }

    @Override
    public void task_delete() {
        isChangeTask = true;
        finish();
    }

    @Override
    public void task_edit() {
        isChangeTask = true;
        // Editing posts AlterTaskToPlanDetails here, and finish then posts TaskAndPlan, so a save
        // sends two events.
        RxBus.get().post(new Event.AlterTaskToPlanDetails());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch uses the result code, not the request code, because every launch here uses
        // 1005. Other result codes, such as a cancel, do nothing, so data is only read for 1011 to
        // 1014.
        switch (resultCode) {
            case 1011: //设置督导人
                mTvPrincipal.setText(data.getStringExtra("name"));
                // A reply without an "id" gives -1, which makes submit ask for a supervisor again.
                supervision_id = data.getIntExtra("id", -1);
                mTvPrincipal.setCompoundDrawablesWithIntrinsicBounds(null, null, mDownDrawable, null);
                break;

            case 1012:  //设置提醒
                notification_id = data.getIntExtra("id", -1);
                notification_time = data.getStringExtra("name");
                mTvRemind.setText(notification_time);
                mTvRemind.setCompoundDrawablesWithIntrinsicBounds(null, null, mDownDrawable, null);
                break;

            case 1013: //添加任务描述
                // The description comes back inside a "bundle" extra under "content" and replaces
                // the list that was sent, then is redrawn the same way as in task_detail.
                task_description = (ArrayList<DescriptionEntity>) data.getBundleExtra("bundle").getSerializable("content");
                try {
                    if (task_description != null && task_description.size() > 0) {
                        mVDetails.setVisibility(View.VISIBLE);
                        mRichTextEditor.setVisibility(View.VISIBLE);
                        mRichTextEditor.post(new Runnable() {
                            @Override
                            public void run() {
                                dealWithContent(task_description);
                            }
                        });
                    } else {
                        mRichTextEditor.clearAllLayout();
                        mVDetails.setVisibility(View.GONE);
                        mRichTextEditor.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1014:
                mLlyBelongPlan.setVisibility(View.VISIBLE);
                mTvBelongPlan.setVisibility(View.GONE);
                mTvPlan.setText(data.getStringExtra("name"));
                // Same tag-to-label mapping as in task_detail, with a missing "type" treated as 1;
                // schedule_id takes the returned "id", or -1 if it is missing.
                switch (data.getIntExtra("type", 1)) {
                    case 1:
                        mTvPlanType.setText("学");
                        break;
                    case 2:
                        mTvPlanType.setText("复");
                        break;
                    case 3:
                        mTvPlanType.setText("练");
                        break;
                    case 4:
                        mTvPlanType.setText("课");
                        break;
                }
                schedule_id = data.getIntExtra("id", -1);
                break;
        }
    }

    @Override
    public void finish() {
        // The event is posted after super.finish, and only when a presenter callback reported a
        // change during this visit.
        super.finish();
        if (isChangeTask)
            RxBus.get().post(new Event.TaskAndPlan());
    }

    private void dealWithContent(List<DescriptionEntity> textList) {
        mRichTextEditor.clearAllLayout();
        showDataSync(textList);
    }


    /**
     * Entries are emitted on an io thread and added on the main thread in list order, each
     * appended at the editor's last index. Type 1 entries become text; all others become images
     * from their content and content_url.
     */
    private void showDataSync(final List<DescriptionEntity> textList) {
        Observable.create(new ObservableOnSubscribe<DescriptionEntity>() {
            @Override
            public void subscribe(ObservableEmitter<DescriptionEntity> subscriber) {
                try {
                    for (int i = 0; i < textList.size(); i++) {
                        subscriber.onNext(textList.get(i));
                    }
                    subscriber.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DescriptionEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the latest subscription is kept, and it is the one onStop disposes.
                        subsLoading = d;
                    }

                    @Override
                    public void onNext(DescriptionEntity value) {
                        try {
                            // The null check and the catch let the remaining entries be drawn even
                            // if the editor is gone or one entry fails.
                            if (mRichTextEditor != null) {
                                if (value.getType() == 1) {
                                    mRichTextEditor.addTextViewAtIndex(mRichTextEditor.getLastIndex(), value.getContent());
                                } else {
                                    mRichTextEditor.addNoDelImageViewAtIndex(mRichTextEditor.getLastIndex(), value.getContent(),
                                            value.getContent_url());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error stops the stream, so entries after the failing one are not
                        // drawn.
                        showToastMsg("解析错误：图片不存在或已损坏");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Disposing on stop means a description still being drawn when the screen is hidden
            // stops partway; the next task_detail or 1013 result redraws it in full.
            if (subsLoading != null && !subsLoading.isDisposed())
                subsLoading.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
