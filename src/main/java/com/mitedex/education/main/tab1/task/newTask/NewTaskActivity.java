/*
 * Builds the screen for creating a task, which is sent to the presenter once the form passes its
 * checks. The category and subject come in through the launching intent's bundle. The screen keeps
 * a list of sub-task rows, a start and end time on one shared day, and optional plan, reminder,
 * supervisor and description values. Other screens return those values through onActivityResult,
 * keyed on the result code. submit() checks the form in a fixed order and calls the presenter's
 * task_add. The presenter's success callback posts a bus event and closes the screen.
 */
package com.mitedex.education.main.tab1.task.newTask;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.mitedex.education.main.tab1.adapter.NewTaskForChildAdapter;
import com.mitedex.education.main.tab1.task.addDescription.AddDescriptionActivity;
import com.mitedex.education.main.tab1.task.babySupervisions.BabySupervisionsActivity;
import com.mitedex.education.main.tab1.task.remind.SetRemindActivity;
import com.mitedex.education.main.tab1.task.selectPlan.SelectPlanActivity;
import com.mitedex.education.main.tab2.plan.category.CategoryListActivity;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.utils.SimpleDateFormatUtils;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;

import io.reactivex.ObservableTransformer;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewTaskActivity extends BaseActivity<NewTaskContract.View, NewTaskContract.Presenter> implements NewTaskContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvCategory)
    TextView mTvCategory;
    @BindView(R.id.tvSubject)
    TextView mTvSubject;
    @BindView(R.id.tvStartDay)
    TextView mTvStartDay;
    @BindView(R.id.tvStartTime)
    TextView mTvStartTime;
    @BindView(R.id.ivStartTime)
    ImageView mIvStartTime;
    @BindView(R.id.tvEndDay)
    TextView mTvEndDay;
    @BindView(R.id.tvEndTime)
    TextView mTvEndTime;
    @BindView(R.id.ivEndTime)
    ImageView mIvEndTime;
    @BindView(R.id.tvBelongPlan)
    TextView mTvBelongPlan;
    @BindView(R.id.tvPrincipal)
    TextView mTvPrincipal;
    @BindView(R.id.tvRemind)
    TextView mTvRemind;
    @BindView(R.id.ivMore)
    ImageView mIvMore;
    @BindView(R.id.llPrincipal)
    LinearLayout mLlPrincipal;
    @BindView(R.id.llMore)
    LinearLayout mLlMore;
    @BindView(R.id.llRemind)
    LinearLayout mLlRemind;
    @BindView(R.id.llSpread)
    LinearLayout mLlSpread;
    @BindView(R.id.llDescribe)
    LinearLayout mLlDescribe;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvPlanType)
    TextView mTvPlanType;
    @BindView(R.id.tvPlan)
    TextView mTvPlan;
    @BindView(R.id.llyBelongPlan)
    LinearLayout mLlyBelongPlan;

    /**
     * A value of -1 means nothing has been chosen. schedule_id and notification_id stay -1 unless
     * a result sets them, and submit passes them through unchanged. supervision_id starts as the
     * current user's id, set in initData.
     */
    private int category_id, subject_id, schedule_id = -1, supervision_id = -1, notification_id = -1;
    private Bundle mBundle;
    private NewTaskForChildAdapter mTaskChildAdapter;
    /**
     * day holds the display form of the picked date and task_plan_day holds the form that is
     * submitted. task_start_time and task_end_time are HH:mm plus ":00". All of them stay null
     * until a picker sets them.
     */
    private String day, task_plan_day, task_start_time, task_end_time, notification_time;
    /**
     * Starts empty rather than null so it can be serialized into the description editor's bundle
     * and submitted even if the editor is never opened.
     */
    private List<DescriptionEntity> task_description = new ArrayList<>();

    @Override
    public NewTaskContract.Presenter createPresenter() {
        // mContext is passed in so the presenter is built with the activity's context.
        return new NewTaskPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_new_task;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar(mToolbar) makes the immersion bar pad the toolbar under the status bar.
        // keyboardEnable(true) asks it to adjust the layout when the soft keyboard is shown.
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("新建任务");
    }

    @Override
    public NewTaskContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data, so the blank row added below is the only row on a fresh
        // screen.
        mTaskChildAdapter = new NewTaskForChildAdapter(null, true);
        mRecyclerView.setAdapter(mTaskChildAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Seeds one empty sub-task row, so the form opens with one row to type into. Each tvAdd
        // click appends another row in the same way.
        mTaskChildAdapter.addData(new NewTaskForTaskChildEntity(0, 0, "", 0, true));
    }

    @Override
    public void initListeners() {
        // Deleting can remove every row. submit() then stops at its empty-list check.
        mTaskChildAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDelete:
                        mTaskChildAdapter.remove(position);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Requires the launching intent to carry a "bundle" extra. Without it, getInt would be
        // called on null.
        mBundle = getIntent().getBundleExtra("bundle");
        category_id = mBundle.getInt("category_id");
        mTvCategory.setText(mBundle.getString("category_name"));
        subject_id = mBundle.getInt("subject_id");
        mTvSubject.setText(mBundle.getString("subject_name"));
        // These placeholder strings act as "not set" markers. selectTime and compareTime compare
        // label text against them, so any change here must also be made there.
        mTvStartDay.setText("--/-/--");
        mTvStartTime.setText("--:--");
        mTvEndDay.setText("--/-/--");
        mTvEndTime.setText("--:--");
        mTvPrincipal.setText(PreferencesManager.getInstance().getRelationship());
        // Because a supervisor id is filled in here, submit's -1 check only fails if a later
        // supervisor result sends no id.
        supervision_id = PreferencesManager.getInstance().getUserId();
    }

    @OnClick({R.id.tvCategory, R.id.tvSubject, R.id.tvAdd, R.id.tvStartDay, R.id.tvStartTime,
            R.id.tvEndDay, R.id.tvEndTime, R.id.tvBelongPlan, R.id.llPrincipal, R.id.llRemind,
            R.id.llDescribe, R.id.btnAdd, R.id.ivMore,R.id.llyBelongPlan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCategory:
            case R.id.tvSubject:
                // A fresh bundle with "again" set is sent to the category list. The new category
                // and subject come back under result code 1017.
                mBundle = new Bundle();
                mBundle.putBoolean("again", true);
                startActivityForResult(CategoryListActivity.class, 1005, mBundle);
                break;
            case R.id.tvAdd:
                mTaskChildAdapter.addData(new NewTaskForTaskChildEntity(0, 0, "", 0, true));
                break;
            case R.id.tvStartDay:
                selectTime(true, true);
                break;
            case R.id.tvStartTime:
                // The time pickers are blocked until a date has been picked. This also guarantees
                // that day is set before selectTime writes it into the day labels.
                if (TextUtils.isEmpty(task_plan_day)) {
                    showToastMsg("请选择计划日期");
                    return;
                }
                selectTime(false, true);
                break;
            case R.id.tvEndDay:
                selectTime(true, false);
                break;
            case R.id.tvEndTime:
                if (TextUtils.isEmpty(task_plan_day)) {
                    showToastMsg("请选择计划日期");
                    return;
                }
                selectTime(false, false);
                break;
            case R.id.tvBelongPlan:
            case R.id.llyBelongPlan:
                mBundle = new Bundle();
                // The plan list gets the current category and subject, which is why a later
                // subject change (1017) clears the chosen plan.
                mBundle.putInt("category_id", category_id);
                mBundle.putInt("subject_id", subject_id);
                startActivityForResult(SelectPlanActivity.class, 1005, mBundle);
                break;
            case R.id.llPrincipal:
                startActivityForResult(BabySupervisionsActivity.class, 1005);
                break;
            case R.id.llRemind:
                // Reuses whatever bundle mBundle last held, instead of building a new one.
                startActivityForResult(SetRemindActivity.class, 1005, mBundle);
                break;
            case R.id.llDescribe:
                mBundle = new Bundle();
                // Sends the current description list, so the editor opens with the entries already
                // added. Result 1013 replaces the list as a whole.
                mBundle.putSerializable("content", (Serializable) task_description);
                startActivityForResult(AddDescriptionActivity.class, 1005, mBundle);
                break;
            case R.id.btnAdd:
                submit();
                break;
            case R.id.ivMore:
                // A one-way expand: the button hides and the extra rows show, and nothing here
                // collapses them again.
                mLlMore.setVisibility(View.GONE);
                mLlSpread.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void submit() {
        // Gathers the row names in display order. The first empty row stops the submit and is
        // reported by its 1-based number. For example, three rows with the second one blank report
        // item 2.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mTaskChildAdapter.getData().size(); i++) {
            NewTaskForTaskChildEntity entity = mTaskChildAdapter.getData().get(i);
            if (TextUtils.isEmpty(entity.getName())) {
                showToastMsg("任务第" + (i + 1) + "项未填写任务内容");
                return;
            }
            list.add(entity.getName());
        }

        // Reached with an empty list only when every row has been deleted, because any row that
        // exists must have a name to get this far.
        if (list.size() <= 0) {
            showToastMsg("未添加/勾选子任务");
            return;
        }
        if (TextUtils.isEmpty(task_plan_day)) {
            showToastMsg("请选择任务实施日期");
            return;
        }
        if (TextUtils.isEmpty(task_start_time)) {
            showToastMsg("请选择任务开始时间");
            return;
        }
        if (TextUtils.isEmpty(task_end_time)) {
            showToastMsg("请选择任务结束时间");
            return;
        }
        if (supervision_id == -1) {
            showToastMsg("请选择任务负责人");
            return;
        }

        // notification_time may still be null and the ids may be -1 when the optional rows were
        // never used. The presenter receives them unchanged.
        mPresenter.task_add(category_id, subject_id, schedule_id, list, task_plan_day, task_start_time, task_end_time,
                supervision_id, notification_id, notification_time, task_description);
    }

    /**
     * isDay chooses between a date picker and an hour-minute picker, and isStart chooses which
     * side's labels are updated. Both sides share one task_plan_day, so a task always starts and
     * ends on the same date.
     */
    private void selectTime(boolean isDay, boolean isStart) {
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Either date picker overwrites the single task_plan_day. The other side's day
                // label is also set to the new day, but only when it is no longer the placeholder.
                if (isDay) {
                    day = SimpleDateFormatUtils.year_month_day_slash().format(date);
                    task_plan_day = SimpleDateFormatUtils.year_month_day_across().format(date);
                    if (isStart) {
                        mIvStartTime.setImageResource(R.mipmap.new_task_time_select);
                        mTvStartDay.setText(day);
                        if (!TextUtils.equals(mTvEndDay.getText().toString(), "--/-/--"))
                            mTvEndDay.setText(day);
                    } else {
                        mIvEndTime.setImageResource(R.mipmap.new_task_time_select);
                        mTvEndDay.setText(day);
                        if (!TextUtils.equals(mTvStartDay.getText().toString(), "--/-/--"))
                            mTvStartDay.setText(day);
                    }
                } else {
                    if (isStart) {
                        // A minute-level picker value is widened to seconds. For example, 14:05 is
                        // stored as 14:05:00, while the label shows 14:05.
                        task_start_time = SimpleDateFormatUtils.hour_minute().format(date) + ":00";
                        mTvStartTime.setText(SimpleDateFormatUtils.hour_minute().format(date));
                        mIvStartTime.setImageResource(R.mipmap.new_task_time_select);
                        // The day label is refreshed from day here because the start-day click is
                        // not required before picking a time. The end-day picker may have been the
                        // one that set the date.
                        mTvStartDay.setText(day);
                    } else {
                        task_end_time = SimpleDateFormatUtils.hour_minute().format(date) + ":00";
                        mTvEndTime.setText(SimpleDateFormatUtils.hour_minute().format(date));
                        mIvEndTime.setImageResource(R.mipmap.new_task_time_select);
                        mTvEndDay.setText(day);
                    }
                    // The check runs only after a time pick. Picking a date never clears a time.
                    compareTime(isStart);
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    // The scroll-change and cancel listeners are left empty. Only a confirmed pick
                    // changes any state.
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(0xFF00BC71)
                .setContentTextSize(16)
                .setSubCalSize(14)
                .setTitleText(isDay ? "选择日期" : "选择时间")
                .setTitleColor(Color.WHITE)
                .setTitleSize(18)
                .setType(new boolean[]{isDay, isDay, isDay, !isDay, !isDay, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .build();

        // getDialog is non-null here because isDialog(true) was set. The container is then
        // stretched to full width and pinned to the bottom, so the picker looks like a bottom
        // sheet inside a dialog.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pvTime.show();
    }

    /**
     * Both labels are parsed with the same hour-minute format onto one base day, so only times of
     * day are compared. For example, start 09:30 and end 08:00 gives end < start. If a start pick
     * triggers the check, the start is cleared, and if an end pick triggers it, the end is
     * cleared.
     */
    private void compareTime(boolean isStart) {
        String start = mTvStartTime.getText().toString();
        String end = mTvEndTime.getText().toString();
        if (!TextUtils.equals(start, "--:--") && !TextUtils.equals(end, "--:--")) {
            SimpleDateFormat df = SimpleDateFormatUtils.hour_minute();
            // Both values start at 0, so if parsing throws they stay equal and no rejection
            // happens.
            Long startTime = 0L, endTime = 0L;
            try {
                startTime = df.parse(start).getTime();
                endTime = df.parse(end).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (endTime < startTime) {
                showToastMsg("结束时间不能早于开始时间");
                if (isStart) {
                    mTvStartTime.setText("--:--");
                    task_start_time = null;
                } else {
                    mTvEndTime.setText("--:--");
                    task_end_time = null;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode. Every launch above uses request code 1005,
        // so the child screen's result code is the only thing that tells which value came back.
        switch (resultCode) {
            //获取计划
            case 1014:
                // Once a plan is chosen, the plain prompt is swapped for the plan row showing the
                // plan's name and type badge.
                mLlyBelongPlan.setVisibility(View.VISIBLE);
                mTvBelongPlan.setVisibility(View.GONE);
                mTvPlan.setText(data.getStringExtra("name"));
                // A missing type falls back to 1. Any value outside 1 to 4 leaves the previous
                // badge text in place.
                int type = data.getIntExtra("type", 1);
                switch (type) {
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

            //选择提醒时间
            case 1012:
                notification_id = data.getIntExtra("id", -1);
                notification_time = data.getStringExtra("name");
                mTvRemind.setText(notification_time);
                break;

            //添加说明
            case 1013:
                // Expects the returned list inside a "bundle" extra under "content" and replaces
                // the current descriptions with it.
                task_description = (ArrayList<DescriptionEntity>) data.getBundleExtra("bundle").getSerializable("content");
                break;

            //选择负责人
            case 1011:
                mTvPrincipal.setText(data.getStringExtra("name"));
                supervision_id = data.getIntExtra("id", -1);
                break;

            //选择科目
            case 1017:
                // mBundle is replaced with the returned bundle, so a later remind click passes
                // this bundle on.
                mBundle = data.getBundleExtra("bundle");
                category_id = mBundle.getInt("category_id");
                mTvCategory.setText(mBundle.getString("category_name"));
                subject_id = mBundle.getInt("subject_id");
                mTvSubject.setText(mBundle.getString("subject_name"));
                // A changed subject resets the plan row to its prompt and schedule_id to -1,
                // because the old plan was picked for the previous category and subject.
                mLlyBelongPlan.setVisibility(View.GONE);
                mTvBelongPlan.setVisibility(View.VISIBLE);
                mTvPlan.setText("");
                schedule_id = -1;
                break;
        }
    }

    @Override
    public void task_add() {
        // Posts an event on the shared RxBus so other screens can react to the new task before
        // this one closes.
        RxBus.get().post(new Event.TaskAndPlan());
        finish();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter the transformer from bindToLifecycle, so its observables are tied to
        // this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {

    }
}
