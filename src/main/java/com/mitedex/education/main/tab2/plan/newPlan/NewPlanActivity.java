/*
 * Hosts the form for creating a study plan and sends it to the presenter. Category and subject
 * come from the launching intent's bundle, and the logo tag is picked in a popup list. Principal,
 * reminder, daily time, dates and a new category are picked in child screens. All of those are
 * started with request code 1005 and are told apart by result code in onActivityResult. Picking
 * dates builds a task preview from the parsed task counts. The text watchers drop the dates and
 * preview once either count changes. Submitting validates the fields and calls the presenter,
 * whose success callback posts a bus event and closes the screen.
 */
package com.mitedex.education.main.tab2.plan.newPlan;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.Constants;
import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.TaskPreviewEntity;
import com.mitedex.education.main.tab1.task.babySupervisions.BabySupervisionsActivity;
import com.mitedex.education.main.tab1.task.remind.SetRemindActivity;
import com.mitedex.education.main.tab2.adapter.LogoAdapter;
import com.mitedex.education.main.tab2.adapter.TaskPreviewAdapter;
import com.mitedex.education.main.tab2.plan.category.CategoryListActivity;
import com.mitedex.education.main.tab2.plan.setPeriod.SetPeriodActivity;
import com.mitedex.education.main.tab2.plan.setTime.SetTimeActivity;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.utils.ScreenUtils;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as its own contract view. The base class supplies mContext, mPresenter, mImmersionBar and
 * the startActivityForResult helpers used below.
 */
public class NewPlanActivity extends BaseActivity<NewPlanContract.View, NewPlanContract.Presenter> implements NewPlanContract.View {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btnRight)
    Button mBtnRight;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.tvCategory)
    TextView mTvCategory;
    @BindView(R.id.tvSubject)
    TextView mTvSubject;
    @BindView(R.id.tvLogo)
    TextView mTvLogo;
    @BindView(R.id.tvRemind)
    TextView mTvRemind;
    @BindView(R.id.tvPrincipal)
    TextView mTvPrincipal;
    @BindView(R.id.tvPlanTime)
    TextView mTvPlanTime;
    @BindView(R.id.tvPlanDay)
    TextView mTvPlanDay;
    @BindView(R.id.etName)
    EditText mEtName;
    @BindView(R.id.etTotalTask)
    EditText mEtTotalTask;
    @BindView(R.id.etDaysTask)
    EditText mEtDaysTask;
    @BindView(R.id.llTask)
    LinearLayout mLlTask;
    @BindView(R.id.recyclerViewTaskPreview)
    RecyclerView mRecyclerViewTaskPreview;
    @BindView(R.id.ivExpansion)
    ImageButton mIvExpansion;

    /**
     * The logo popup and its list are built on first use in showLogoMenu and then kept and reused.
     */
    private PopupWindow mPopupWindow;
    private RecyclerView mRecyclerViewLogo;
    private LogoAdapter mLogoAddapter;

    private TaskPreviewAdapter mAdapter;

    private int category_id, subject_id;

    /**
     * plan_tag defaults to 1, the same value the first logo branch sets. supervision_id stays -1
     * while no principal is chosen, and the submit check relies on that value.
     */
    private int plan_tag = 1, supervision_id = -1, notification_id = -1;

    /**
     * days is the number of plan days derived from the two counts. total_task and days_task keep
     * the values parsed when dates were last picked.
     */
    private int days = 0, total_task, days_task;

    /**
     * The default times are already non-empty, so the submit time check passes even if no time was
     * picked.
     */
    private String name = "", task_start_time = "00:00:00", task_end_time = "00:00:00", notification_time = "";

    private List<String> schedule_days = new ArrayList<>();

    private Bundle mBundle;

    /**
     * allTaskPreviewList holds the whole preview. newList holds at most its first three entries,
     * shown when collapsed.
     */
    private List<TaskPreviewEntity> allTaskPreviewList = new ArrayList<>();
    private List<TaskPreviewEntity> newList = new ArrayList<>();

    /**
     * The change flags are false only while a preview exists. isExpansion is true while the full
     * list is showing.
     */
    private boolean totalTaskChange = true, daysTaskChange = true,isExpansion;
    /**
     * Snapshots of both count fields, taken when dates are picked and again on submit. The
     * watchers compare against them.
     */
    private String total_task_str = "", days_task_str = "";

    @Override
    public NewPlanContract.View createView() {
        return this;
    }

    @Override
    public void getError(int errorType) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is used as the title bar, and keyboardEnable lets the immersion bar adjust
        // the layout when the soft keyboard opens.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvTitle.setText("新建计划");
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setText("完成");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_new_plan;
    }

    @Override
    public NewPlanContract.Presenter createPresenter() {
        return new NewPlanPresenter(mContext);
    }

    @Override
    public void initViews() {
        mRecyclerViewTaskPreview.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty and is filled only by taskPreview.
        mAdapter = new TaskPreviewAdapter(null);
        mRecyclerViewTaskPreview.setAdapter(mAdapter);
        mRecyclerViewTaskPreview.setNestedScrollingEnabled(false);

        mTvPrincipal.setText(PreferencesManager.getInstance().getRelationship());
        // Defaults the principal to the current user, so supervision_id is no longer -1 unless the
        // stored id is -1.
        supervision_id = PreferencesManager.getInstance().getUserId();
    }

    @Override
    public void initListeners() {
        mEtTotalTask.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This reset fires only when the text differs from the snapshot and a preview has
                // been built. It clears the chosen dates, so submit is blocked until dates are
                // picked again with the new counts. Setting the flag back to true makes the reset
                // run once per preview.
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the total-count watcher for the per-day count, with the same one-shot
                // reset of dates and preview.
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
        // Assumes the launcher always passes a "bundle" extra. getInt returns 0 for a missing key.
        mBundle = getIntent().getBundleExtra("bundle");
        category_id = mBundle.getInt("category_id");
        mTvCategory.setText(mBundle.getString("category_name"));
        subject_id = mBundle.getInt("subject_id");
        mTvSubject.setText(mBundle.getString("subject_name"));
    }


    @OnClick({R.id.tvSubject, R.id.tvLogo, R.id.tvPrincipal, R.id.llRemind, R.id.tvCategory, R.id.btnAdd, R.id.btnRight, R.id.llPlanTime, R.id.llPlanDay, R.id.ivExpansion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCategory:
            case R.id.tvSubject:
                // mBundle is reused as a scratch bundle for outgoing extras, replacing the one
                // read in initData.
                mBundle = new Bundle();
                mBundle.putBoolean("again", true);
                startActivityForResult(CategoryListActivity.class, 1005, mBundle);
                break;
            case R.id.tvLogo:
                showLogoMenu(view);
                break;
            case R.id.tvPrincipal://负责人
                startActivityForResult(BabySupervisionsActivity.class, 1005);
                break;
            case R.id.llRemind://添加提醒
                startActivityForResult(SetRemindActivity.class, 1005);
                break;
            case R.id.llPlanTime://选择时间
                startActivityForResult(SetTimeActivity.class, 1005);
                break;
            case R.id.llPlanDay://选择日期
                // Snapshots the counts that the text watchers later compare against.
                total_task_str = mEtTotalTask.getText().toString();
                days_task_str = mEtDaysTask.getText().toString();

                if (TextUtils.isEmpty(total_task_str) || TextUtils.isEmpty(days_task_str)) {
                    showToastMsg("请输入总任务数和每日任务数");
                    return;
                }

                total_task = Integer.valueOf(total_task_str);
                days_task = Integer.valueOf(days_task_str);

                // Rejecting zero here also keeps the division below from throwing.
                if (days_task <= 0) {
                    showToastMsg("请输入总任务数和每日任务数");
                    return;
                }

                if (days_task > total_task) {
                    showToastMsg("每日任务数不能比总任务数大");
                    return;
                }

                // Rounds the division up. For example, total 10 and per-day 3 gives 10/3 = 3 with
                // remainder 1, so days = 4.
                days = total_task / days_task;
                if (total_task % days_task > 0) {
                    days = total_task / days_task + 1;
                }

                mBundle = new Bundle();
                mBundle.putInt("days", days);
                // The period screen gets the required day count. Its result arrives under the
                // date-selection result code.
                startActivityForResult(SetPeriodActivity.class, 1005, mBundle);
                break;
            case R.id.ivExpansion:
                // Toggles between the full list and the first three entries. When isExpansion is
                // true, the click collapses to newList and shows the down arrow, then the flag
                // flips.
                mIvExpansion.setImageResource(isExpansion ? R.mipmap.new_plan_arrow_down : R.mipmap.new_plan_arrow_up);
                mAdapter.setNewData(isExpansion ? newList : allTaskPreviewList);
                isExpansion = !isExpansion;
                break;
            case R.id.btnAdd:
            case R.id.btnRight:
                // total_task and days_task are not re-parsed here. The values sent are the ones
                // parsed at date picking, and the watchers clear schedule_days if the fields
                // changed since then.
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
                // Dates can only be present after the date flow, which itself required valid
                // counts, so this check also ensures the counts were validated.
                if (schedule_days == null || schedule_days.size() <= 0) {
                    showToastMsg("请选择计划日期");
                    return;
                }
                if (TextUtils.isEmpty(task_start_time) || TextUtils.isEmpty(task_end_time)) {
                    showToastMsg("请选择每日执行任务的时间");
                    return;
                }

                // On success the presenter is expected to call schedule_add() on this view.
                mPresenter.schedule_add(category_id, subject_id, plan_tag, name, supervision_id, total_task, days_task, task_start_time, task_end_time, schedule_days, notification_id, notification_time);
                break;
        }
    }

    /**
     * logo选择
     */
    private void showLogoMenu(View view) {
        // The screen position of the tapped view is used to place the list just below it.
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // The popup is full-screen with a translucent backdrop, and tapping the backdrop dismisses
        // it.
        if (mPopupWindow == null) {
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_home_menu, null, false);
            LinearLayout ll_popup = inflate.findViewById(R.id.popupwindow);
            ll_popup.setBackgroundResource(R.color.translucent_50_color);
            ll_popup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            mRecyclerViewLogo = inflate.findViewById(R.id.recyclerViewLogo);
            mRecyclerViewLogo.setLayoutManager(new LinearLayoutManager(mContext));
            mLogoAddapter = new LogoAdapter(null);
            mRecyclerViewLogo.setAdapter(mLogoAddapter);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recyclerview_divider));
            mRecyclerViewLogo.addItemDecoration(itemDecoration);
            mLogoAddapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.constraintLayout:
                            // Maps the chosen label to the plan_tag sent on submit and to the
                            // one-character badge. A label outside these four cases leaves both
                            // unchanged but still dismisses the popup.
                            switch (mLogoAddapter.getItem(position)) {
                                case "学习":
                                    plan_tag = 1;
                                    mTvLogo.setText("学");
                                    break;
                                case "复习":
                                    plan_tag = 2;
                                    mTvLogo.setText("复");
                                    break;
                                case "练习":
                                    plan_tag = 3;
                                    mTvLogo.setText("练");
                                    break;
                                case "上课":
                                    plan_tag = 4;
                                    mTvLogo.setText("课");
                                    break;
                            }
                            mPopupWindow.dismiss();
                            break;
                    }
                }
            });
            // Being focusable lets the popup take touches. Disabling clipping lets the full-screen
            // backdrop extend over the status bar.
            mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mPopupWindow.setClippingEnabled(false);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        // The data is re-applied on every show, not only on first creation.
        mLogoAddapter.setNewData(Arrays.asList(Constants.logos));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerViewLogo.getLayoutParams();
        // Sizes the list to exactly its rows at 40dp each, so four entries give 160dp. The top
        // margin puts the list just below the anchor view.
        layoutParams.height = mLogoAddapter.getItemCount() * ScreenUtils.dp2px(40);
        layoutParams.topMargin = location[1] + view.getMeasuredHeight();
        mRecyclerViewLogo.setLayoutParams(layoutParams);

        mPopupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
        mPopupWindow.update();
    }

    @Override
    public void schedule_add() {
        // Posts a TaskAndPlan event on the shared RxBus before closing, so subscribers elsewhere
        // can react to the new plan.
        RxBus.get().post(new Event.TaskAndPlan());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every child screen is started with the same request code, so the branch is chosen by
        // result code. An unmatched code leaves the state unchanged.
        switch (resultCode) {
            case 1012://提醒
                notification_time = data.getStringExtra("name");
                // A missing id falls back to -1, the same value used when no reminder is set.
                notification_id = data.getIntExtra("id", -1);
                mTvRemind.setText(notification_time);
                break;
            case 1011://负责人
                // A missing id gives -1, which makes the principal check on submit fail again.
                supervision_id = data.getIntExtra("id", -1);
                mTvPrincipal.setText(data.getStringExtra("name"));
                break;
            case 1015://时间选择
                // Appends ":00" to each returned value, giving the same three-part form as the
                // defaults.
                task_start_time = data.getStringExtra("start_time") + ":00";
                task_end_time = data.getStringExtra("end_time") + ":00";
                mTvPlanTime.setText(task_start_time + " - " + task_end_time);
                break;
            case 1016://日期选择
                schedule_days = (List<String>) data.getSerializableExtra("dates");
                //去除重复日期
                for (int i = 0; i < schedule_days.size() - 1; i++) {
                    for (int j = i + 1; j < schedule_days.size(); j++) {
                        if (schedule_days.get(i).equals(schedule_days.get(j))) {
                            schedule_days.remove(j);
                            j--;
                        }
                    }
                }
                String days;
                // The label shows the first and last entries in list order, or the single entry
                // when only one date remains. The else branch expects at least one date.
                if (schedule_days.size() > 1) {
                    days = schedule_days.get(0) + " - " + schedule_days.get(schedule_days.size() - 1);
                } else {
                    days = schedule_days.get(0);
                }
                mTvPlanDay.setText(days);
                taskPreview();//任务预览
                break;
            case 1017://分类选择
                // A new category choice replaces both ids and both labels, read the same way as in
                // initData.
                mBundle = data.getBundleExtra("bundle");

                category_id = mBundle.getInt("category_id");
                mTvCategory.setText(mBundle.getString("category_name"));
                subject_id = mBundle.getInt("subject_id");
                mTvSubject.setText(mBundle.getString("subject_name"));
                break;
        }
    }

    /**
     * Builds one preview row per day from total_task and days_task, pairing row k with the k-th
     * chosen date.
     */
    private void taskPreview() {
        // Holds the task numbers 1 to total_task as strings.
        String[] total = new String[total_task];
        for (int i = 0; i < total_task; i++) {
            total[i] = (i + 1) + "";
        }

        allTaskPreviewList = new ArrayList<>();
        newList = new ArrayList<>();

        // Groups task numbers in blocks of days_task, and the last block may be shorter. With
        // total 10 and per-day 3 the rows are 1-3, 4-6, 7-9 and 10. With total 8 they are 1-3, 4-6
        // and 7-8.
        if (days_task > 1) {
            int k = 0;
            for (int i = 0; i < total.length; ) {
                String task;
                if (i + days_task - 1 >= total.length) {
                    // When the tail block holds one task, its start equals the last task, so only
                    // that number is shown instead of a range.
                    task = (TextUtils.equals(total[i], total[total.length - 1]) ? total[i] : total[i] + "-" + total[total.length - 1]);
                } else {
                    task = total[i] + "-" + total[(i + days_task - 1)];
                }
                allTaskPreviewList.add(new TaskPreviewEntity(0, task, schedule_days.get(k), 0));

                i += days_task;
                k++;
            }
        } else {
            // With one task per day, each task number gets its own date in order.
            for (int i = 0; i < total.length; i++) {
                allTaskPreviewList.add(new TaskPreviewEntity(0, total[i], schedule_days.get(i), 0));
            }
        }

        mLlTask.setVisibility(View.VISIBLE);
        // Lists longer than three rows start expanded with the up arrow, and newList becomes a
        // subList view of the first three rows. Shorter lists hide the toggle but keep its space.
        if (allTaskPreviewList.size() > 3) {
            newList = allTaskPreviewList.subList(0, 3);
            mIvExpansion.setVisibility(View.VISIBLE);
            isExpansion = true;
            mIvExpansion.setImageResource(R.mipmap.new_plan_arrow_up);
        } else {
            newList = allTaskPreviewList;
            mIvExpansion.setVisibility(View.INVISIBLE);
        }
        mAdapter.setAdd(true);
        mAdapter.setNewData(allTaskPreviewList);
        // Arms both text watchers, so the next edit to either count clears this preview.
        totalTaskChange = false;
        daysTaskChange = false;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the base activity's lifecycle transformer to callers, so their observables are
        // tied to this activity's lifecycle.
        return this.bindToLifecycle();
    }
}
