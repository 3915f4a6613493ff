/*
 * Drives a form that pre-fills a review plan from an existing plan's id and submits it as a new
 * plan through the presenter. initData asks the presenter for the plan, and schedule_detail fills
 * the fields. Each picker row opens a child activity with request code 1005, and onActivityResult
 * tells the replies apart by result code. A date reply runs taskPreview, which splits the task
 * numbers into daily groups and shows them; the two count watchers then discard those dates and
 * the preview once either count text changes. btnAdd validates the form and calls schedule_add,
 * whose callback posts an RxBus event and closes the screen.
 */
package com.mitedex.education.main.tab2.plan.newReviewPlan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.PlanDetailsEntity;
import com.mitedex.education.enties.TaskPreviewEntity;
import com.mitedex.education.main.tab1.task.babySupervisions.BabySupervisionsActivity;
import com.mitedex.education.main.tab1.task.remind.SetRemindActivity;
import com.mitedex.education.main.tab2.adapter.TaskPreviewAdapter;
import com.mitedex.education.main.tab2.plan.category.CategoryListActivity;
import com.mitedex.education.main.tab2.plan.setPeriod.SetPeriodActivity;
import com.mitedex.education.main.tab2.plan.setTime.SetTimeActivity;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class NewReviewPlanActivity extends BaseActivity<NewReviewPlanContract.View, NewReviewPlanContract.Presenter> implements NewReviewPlanContract.View {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvCategory)
    TextView mTvCategory;
    @BindView(R.id.tvSubject)
    TextView mTvSubject;
    @BindView(R.id.tvLogo)
    TextView mTvLogo;
    @BindView(R.id.etName)
    EditText mEtName;
    @BindView(R.id.tvPrincipal)
    TextView mTvPrincipal;
    @BindView(R.id.etTotalTask)
    EditText mEtTotalTask;
    @BindView(R.id.etDaysTask)
    EditText mEtDaysTask;
    @BindView(R.id.tvPlanDay)
    TextView mTvPlanDay;
    @BindView(R.id.tvPlanTime)
    TextView mTvPlanTime;
    @BindView(R.id.tvRemind)
    TextView mTvRemind;
    @BindView(R.id.ivExpansion)
    ImageButton mIvExpansion;
    @BindView(R.id.recyclerViewTaskPreview)
    RecyclerView mRecyclerViewTaskPreview;
    @BindView(R.id.llTask)
    LinearLayout mLlTask;
    /**
     * Ids of the chosen category and subject, set from the loaded plan or from the 1017 reply.
     */
    private int category_id;
    private int subject_id;
    /**
     * Sent unchanged with every schedule_add call; no code here changes it.
     */
    private int plan_tag = 2;
    /**
     * -1 means no supervisor has been chosen; btnAdd refuses to submit while it holds -1.
     */
    private int supervision_id = -1;
    /**
     * Stays -1, with notification_time left empty, unless the loaded plan or the reminder picker
     * supplies a reminder.
     */
    private int notification_id = -1;
    private String name = "";
    private String task_start_time = "";
    private String task_end_time = "";
    private String notification_time = "";
    private List<String> schedule_days = new ArrayList<>();
    /**
     * Snapshots of the two count fields, taken at the last plan-day click or submit; the text
     * watchers compare the live text against them.
     */
    private String total_task_str = "";
    private String days_task_str = "";
    /**
     * Counts parsed at the last plan-day click; taskPreview and schedule_add use these, not the
     * live text.
     */
    private int total_task;
    private int days_task;
    /**
     * Number of dates needed, the rounded-up quotient of total_task by days_task, sent to the
     * period picker.
     */
    private int days = 0;
    private TaskPreviewAdapter mAdapter;
    /**
     * Full preview and its collapsed form of at most three rows; when the full list is longer than
     * three, newList is a subList view over it.
     */
    private List<TaskPreviewEntity> allTaskPreviewList = new ArrayList<>();
    private List<TaskPreviewEntity> newList = new ArrayList<>();
    /**
     * True while the full preview is shown; taskPreview resets it to false.
     */
    private boolean isExpansion;
    /**
     * Reused for the incoming intent bundle, the outgoing picker arguments and the 1017 reply.
     */
    private Bundle mBundle;
    private int schedule_id;
    /**
     * Start true so the text set by schedule_detail triggers nothing; taskPreview sets both to
     * false, and the matching watcher sets its flag back to true when it resets, so each reset
     * runs once.
     */
    private boolean totalTaskChange = true;
    private boolean daysTaskChange = true;

    @Override
    public NewReviewPlanContract.Presenter createPresenter() {
        return new NewReviewPlanPresenter(mContext);
    }

    @Override
    public void getError(int errorCode) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("新建复习计划");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_new_review_plan;
    }

    @Override
    public void initViews() {
        mRecyclerViewTaskPreview.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; taskPreview supplies the rows later.
        mAdapter = new TaskPreviewAdapter(null);
        mRecyclerViewTaskPreview.setAdapter(mAdapter);
        mRecyclerViewTaskPreview.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListeners() {
        mEtTotalTask.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Resets only when the text differs from the snapshot and a preview exists for it.
                // Emptying schedule_days makes btnAdd refuse to submit until dates are picked
                // again for the new counts.
                if (!TextUtils.equals(mEtTotalTask.getText().toString(), total_task_str)) {
                    if (!totalTaskChange) {
                        totalTaskChange = true;
                        schedule_days.clear();
                        mTvPlanDay.setText("");
                        mLlTask.setVisibility(View.GONE);
                        mAdapter.setNewData(null);
                    }
                }
            }
        });
        mEtDaysTask.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same reset as the total-count watcher; either watcher clears the shared dates
                // and preview, but each resets only its own flag.
                if (!TextUtils.equals(mEtDaysTask.getText().toString(), days_task_str)) {
                    if (!daysTaskChange) {
                        daysTaskChange = true;
                        schedule_days.clear();
                        mTvPlanDay.setText("");
                        mLlTask.setVisibility(View.GONE);
                        mAdapter.setNewData(null);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Expects a "bundle" extra holding the plan's "id"; the presenter answers through
        // schedule_detail.
        mBundle = getIntent().getBundleExtra("bundle");
        schedule_id = mBundle.getInt("id");
        mPresenter.schedule_detail(schedule_id);
    }

    @Override
    public NewReviewPlanContract.View createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the base class's bindToLifecycle transformer to callers of the View interface.
        return this.<T>bindToLifecycle();
    }

    @OnClick({R.id.tvCategory, R.id.tvSubject, R.id.tvPrincipal, R.id.llPlanDay, R.id.llPlanTime, R.id.llRemind, R.id.ivExpansion, R.id.btnAdd})
    public void onViewClicked(View view) {
        // Every picker uses request code 1005, so onActivityResult tells the replies apart by
        // result code instead.
        switch (view.getId()) {
            case R.id.tvCategory:
            case R.id.tvSubject:
                // Category and subject share one picker, and its 1017 reply sets both.
                mBundle = new Bundle();
                mBundle.putBoolean("again", true);
                startActivityForResult(CategoryListActivity.class, 1005, mBundle);
                break;
            case R.id.tvPrincipal:
                startActivityForResult(BabySupervisionsActivity.class, 1005);
                break;
            case R.id.llPlanDay:
                total_task_str = mEtTotalTask.getText().toString();
                days_task_str = mEtDaysTask.getText().toString();
                if (TextUtils.isEmpty(total_task_str) || TextUtils.isEmpty(days_task_str)) {
                    showToastMsg("请输入总任务数和每日任务数");
                    return;
                }
                total_task = Integer.valueOf(total_task_str);
                days_task = Integer.valueOf(days_task_str);
                // Zero is rejected here because the day count below divides by days_task.
                if (days_task <= 0) {
                    showToastMsg("请输入总任务数和每日任务数");
                    return;
                }
                if (days_task > total_task) {
                    showToastMsg("每日任务数不能比总任务数大");
                    return;
                }
                // Ceiling division: a total of 10 with 3 per day gives 10 / 3 = 3 with remainder
                // 1, so 4 days; a total of 9 gives exactly 3.
                days = total_task / days_task;
                if (total_task % days_task > 0) {
                    days = total_task / days_task + 1;
                }
                mBundle = new Bundle();
                mBundle.putInt("days", days);
                // Passes the day count to the period picker; its dates come back as result 1016.
                startActivityForResult(SetPeriodActivity.class, 1005, mBundle);
                break;
            case R.id.llPlanTime:
                startActivityForResult(SetTimeActivity.class, 1005);
                break;
            case R.id.llRemind:
                // The reminder picker receives only the start time, but both ends must be set
                // first.
                if (TextUtils.isEmpty(task_start_time) || TextUtils.isEmpty(task_end_time)) {
                    showToastMsg("请选择任务开始和任务结束时间");
                    return;
                }
                mBundle = new Bundle();
                mBundle.putString("time", task_start_time);
                startActivityForResult(SetRemindActivity.class, 1005, mBundle);

                break;
            case R.id.ivExpansion:
                // When collapsed (false), this switches to the full list and an up arrow; when
                // expanded, it switches back to the first three rows and a down arrow.
                mIvExpansion.setImageResource(isExpansion ? R.mipmap.new_plan_arrow_down : R.mipmap.new_plan_arrow_up);
                mAdapter.setNewData(isExpansion ? newList : allTaskPreviewList);
                isExpansion = !isExpansion;
                break;
            case R.id.btnAdd:
                // The texts are re-read here only to check them for emptiness; the counts sent are
                // total_task and days_task from the last plan-day click.
                name = mEtName.getText().toString();
                total_task_str = mEtTotalTask.getText().toString();
                days_task_str = mEtDaysTask.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showToastMsg("请输入计划名");
                    return;
                }
                if (supervision_id == -1) {
                    showToastMsg("请选择负责人");
                    return;
                }
                if (TextUtils.isEmpty(total_task_str) || TextUtils.isEmpty(days_task_str)) {
                    showToastMsg("请输入总任务数和每日任务数");
                    return;
                }
                // The watchers empty this list after a count edit, so this check then asks for
                // dates to be picked again.
                if (schedule_days == null || schedule_days.size() <= 0) {
                    showToastMsg("请选择计划日期");
                    return;
                }
                if (TextUtils.isEmpty(task_start_time) || TextUtils.isEmpty(task_end_time)) {
                    showToastMsg("请选择每日执行任务的时间");
                    return;
                }
                // Success comes back through schedule_add() below.
                mPresenter.schedule_add(category_id, subject_id, plan_tag, name, supervision_id, total_task, days_task, task_start_time, task_end_time, schedule_days, notification_id, notification_time);
                break;
        }
    }

    @Override
    public void schedule_detail(PlanDetailsEntity entity) {
        // A null entity closes the screen after a 300 ms delay, posted to the current thread's
        // looper.
        if (entity == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);

            return;
        }
        // Fills fields and text only; total_task, days_task and schedule_days stay unset, so dates
        // must still be picked through the plan-day row before submitting.
        category_id = entity.getCategory().getId();
        mTvCategory.setText(entity.getCategory().getName());
        subject_id = entity.getSubject().getId();
        mTvSubject.setText(entity.getSubject().getName());
        mEtName.setText(entity.getName());
        supervision_id = entity.getSupervision().getUser_id();
        mTvPrincipal.setText(entity.getSupervision().getRelationship());
        mEtTotalTask.setText(entity.getTotal_task() + "");
        mEtDaysTask.setText(entity.getDays_task() + "");
        task_start_time = entity.getTask_start_time();
        task_end_time = entity.getTask_end_time();
        mTvPlanTime.setText(task_start_time + "-" + task_end_time);
        // The reminder is optional; without one, notification_id stays -1 and the reminder text is
        // empty.
        if (entity.getNotification() != null) {
            notification_time = entity.getNotification().getNotification();
            notification_id = entity.getNotification().getNotification_id();
        }
        mTvRemind.setText(notification_time);
    }

    @Override
    public void schedule_add() {
        // Notifies RxBus subscribers of an Event.TaskAndPlan before closing.
        RxBus.get().post(new Event.TaskAndPlan());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies are routed by result code, not request code, and each case reads the extras its
        // code carries. Codes not listed here, such as a cancelled picker's, change nothing.
        switch (resultCode) {
            case 1017:
                mBundle = data.getBundleExtra("bundle");
                category_id = mBundle.getInt("category_id");
                mTvCategory.setText(mBundle.getString("category_name"));
                subject_id = mBundle.getInt("subject_id");
                mTvSubject.setText(mBundle.getString("subject_name"));
                break;
            case 1011:
                mTvPrincipal.setText(data.getStringExtra("name"));
                supervision_id = data.getIntExtra("id", -1);
                break;
            case 1016:
                schedule_days = (ArrayList<String>) data.getSerializableExtra("dates");
                // drop duplicate dates
                for (int i = 0; i < schedule_days.size() - 1; i++) {
                    // On a match, j steps back after the removal so the element that shifted into
                    // slot j is checked too: [a, b, a, a] loses index 2 twice and becomes [a, b].
                    for (int j = i + 1; j < schedule_days.size(); j++) {
                        if (schedule_days.get(i).equals(schedule_days.get(j))) {
                            schedule_days.remove(j);
                            j--;
                        }
                    }
                }
                // Joins the dates with commas, then drops the trailing comma: [x, y] gives "x,y,"
                // and then "x,y". An empty list leaves the text empty. This local shadows the days
                // field.
                String days = "";
                for (int i = 0; i < schedule_days.size(); i++) {
                    days += schedule_days.get(i) + ",";
                }
                if (!TextUtils.isEmpty(days)) {
                    days = days.substring(0, days.length() - 1);
                }
                mTvPlanDay.setText(days);
                taskPreview();
                break;
            case 1015:
                // Appends ":00" to each picked value before storing and showing it.
                task_start_time = data.getStringExtra("start_time") + ":00";
                task_end_time = data.getStringExtra("end_time") + ":00";
                mTvPlanTime.setText(task_start_time + " - " + task_end_time);
                break;
            case 1012:
                // A missing id extra gives -1, the same value as no reminder.
                notification_id = data.getIntExtra("id", -1);
                notification_time = data.getStringExtra("name");
                mTvRemind.setText(notification_time);
                break;
        }
    }

    /**
     * Builds preview rows that pair task-number ranges with the chosen dates in order. When there
     * are more than three rows, it shows the first three with an expand button.
     */
    private void taskPreview() {
        // Labels run from "1" to total_task, as strings.
        String[] tasks = new String[total_task];
        for (int i = 0; i < total_task; i++) {
            tasks[i] = (i + 1) + "";
        }
        allTaskPreviewList = new ArrayList<>();
        newList = new ArrayList<>();
        // Each date gets a group of days_task consecutive labels: a total of 10 with 3 per day
        // gives "1-3", "4-6", "7-9" and a final group clipped to "10", four rows on dates 0 to 3.
        // Each group reads the next date, so schedule_days must hold at least as many entries as
        // there are groups.
        if (days_task > 1) {
            int count = 0;
            for (int i = 0; i < tasks.length; i = i + days_task) {
                String task;
                if (days_task + i - 1 >= tasks.length) {
                    // The last group is cut at the final label. It shows as a single number when
                    // only one label remains, since labels are unique and match only at the last
                    // index.
                    task = TextUtils.equals(tasks[i], tasks[tasks.length - 1]) ? tasks[i] : tasks[i] + "-" + tasks[tasks.length - 1];
                } else {
                    task = tasks[i] + "-" + tasks[days_task + i - 1];
                }
                allTaskPreviewList.add(new TaskPreviewEntity(0, task, schedule_days.get(count), 0));
                count++;
            }
        } else {
            // With one task per day, task i goes on date i.
            for (int i = 0; i < tasks.length; i++) {
                allTaskPreviewList.add(new TaskPreviewEntity(0, tasks[i], schedule_days.get(i), 0));
            }
        }

        mLlTask.setVisibility(View.VISIBLE);
        // Longer previews start collapsed to their first three rows; INVISIBLE hides the button
        // but keeps its space.
        if (allTaskPreviewList.size() > 3) {
            newList = allTaskPreviewList.subList(0, 3);
            mIvExpansion.setVisibility(View.VISIBLE);
            isExpansion = false;
            mIvExpansion.setImageResource(R.mipmap.new_plan_arrow_down);
        } else {
            newList = allTaskPreviewList;
            mIvExpansion.setVisibility(View.INVISIBLE);
        }
        mAdapter.setAdd(true);
        mAdapter.setNewData(newList);
        // Arms both watchers, so the next count edit discards these dates and this preview.
        totalTaskChange = false;
        daysTaskChange = false;
    }
}
