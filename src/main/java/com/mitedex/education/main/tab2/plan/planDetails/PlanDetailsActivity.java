/*
 * Shows one plan, lets the user edit its fields, save it, and delete or finish it. The plan comes
 * either as an entity in the launching bundle or as an id that the presenter fetches; either way
 * setUi copies it into fields and views. Picker activities report back through onActivityResult,
 * where the result code picks which fields and labels change. Save sends those fields to
 * schedule_add or schedule_edit. Task rows can be finished or cancelled, and each presenter
 * callback recomputes which buttons show. Every successful change sets isChangePlan so that finish
 * posts a TaskAndPlan event, and an RxBus subscription reloads the plan on AlterTaskToPlanDetails
 * until it is disposed.
 */
package com.mitedex.education.main.tab2.plan.planDetails;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.Constants;
import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.PlanDetailsEntity;
import com.mitedex.education.enties.TaskPreviewEntity;
import com.mitedex.education.main.tab1.task.babySupervisions.BabySupervisionsActivity;
import com.mitedex.education.main.tab1.task.remind.SetRemindActivity;
import com.mitedex.education.main.tab1.task.taskDetails.TaskDetailsActivity;
import com.mitedex.education.main.tab2.adapter.LogoAdapter;
import com.mitedex.education.main.tab2.adapter.TaskPreviewAdapter;
import com.mitedex.education.main.tab2.plan.category.CategoryListActivity;
import com.mitedex.education.main.tab2.plan.setPeriod.SetPeriodActivity;
import com.mitedex.education.main.tab2.plan.setTime.SetTimeActivity;
import com.mitedex.education.utils.ScreenUtils;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;
import com.mitedex.education.widget.InfoDialog;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own contract view: createView returns this, and the presenter from createPresenter
 * answers through the schedule_* and task_* callbacks below.
 */
public class PlanDetailsActivity extends BaseActivity<PlanDetailsContract.View, PlanDetailsContract.Presenter> implements PlanDetailsContract.View {

    //region 变量
    @BindView(R.id.tvCategory)
    TextView mTvCategory;
    @BindView(R.id.tvSubject)
    TextView mTvSubject;
    @BindView(R.id.tvLogo)
    TextView mTvLogo;
    @BindView(R.id.tvPrincipal)
    TextView mTvPrincipal;
    @BindView(R.id.tvPlanDay)
    TextView mTvPlanDay;
    @BindView(R.id.tvTotalTask)
    TextView mTvTotalTask;
    @BindView(R.id.tvDaysTask)
    TextView mTvDaysTask;
    @BindView(R.id.recyclerViewTaskPreview)
    RecyclerView mRecyclerViewTaskPreview;
    @BindView(R.id.ivExpansion)
    ImageButton mIvExpansion;
    @BindView(R.id.tvRemind)
    TextView mTvRemind;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.btnDel)
    Button mBtnDel;
    @BindView(R.id.tvComplete)
    TextView mTvComplete;
    @BindView(R.id.llRemind)
    LinearLayout mLlRemind;
    @BindView(R.id.llTask)
    LinearLayout mLlTask;
    @BindView(R.id.llPlanDay)
    LinearLayout mLlPlanDay;
    @BindView(R.id.tvPlanTime)
    TextView mTvPlanTime;
    @BindView(R.id.llPlanTime)
    LinearLayout mLlPlanTime;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btnRight)
    Button mBtnRight;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.etName)
    EditText mEtName;
    /**
     * Subscription to the app-wide RxBus, held so onNewIntent can replace it and onDestroy can end
     * it.
     */
    private Disposable mDisposable;
    /**
     * Shared bundle that first holds the launch extras, is then overwritten with the arguments for
     * each picker started in onViewClicked, and later with the category result.
     */
    private Bundle mBundle;
    /**
     * Built on the first logo tap and reused afterwards, together with mRecyclerViewLogo and
     * mLogoAddapter.
     */
    private PopupWindow mPopupWindow;
    private RecyclerView mRecyclerViewLogo;
    private LogoAdapter mLogoAddapter;
    /**
     * isExpansion is true while the preview shows every row. showDel and showComplete are
     * recomputed from the task statuses each time they are used.
     */
    private boolean isExpansion, showDel, showComplete;
    private TaskPreviewAdapter mAdapter;
    /**
     * allTaskPreviewList holds every preview row. newList holds the rows shown when folded: the
     * first three, as a subList view of the full list, once there are more than three.
     */
    private List<TaskPreviewEntity> allTaskPreviewList = new ArrayList<>(), newList = new ArrayList<>();
    /**
     * supervision_id and notification_id use -1 for "not chosen". status 1 means the plan is
     * finished: its fields are locked and save is hidden.
     */
    private int plan_tag = 1, category_id, subject_id, total_task, days_task, supervision_id = -1, notification_id = -1, type, schedule_id, days = 0, status;
    /**
     * Times and reminder label sent on save; the task times from the time picker get ':00'
     * appended before they are stored.
     */
    private String name = "", task_start_time = "", task_end_time = "", notification_time = "";
    /**
     * Dates the plan runs on. setUi rebuilds them from the tasks, or the date picker result
     * replaces them, and they must be non-empty before a new plan is added.
     */
    private List<String> schedule_days = new ArrayList<>();
    /**
     * Set when the plan arrives as an entity in the launch bundle. Then delete and complete stay
     * hidden, save and the editable name stay shown, and status is not read from the entity.
     */
    private boolean isQuality = false;
    /**
     * Marks that the plan or one of its tasks changed through the presenter, so finish notifies
     * other screens.
     */
    private boolean isChangePlan;
    //endregion

    @Override
    public PlanDetailsContract.Presenter createPresenter() {
        return new PlanDetailsPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar, uses dark status bar icons and enables the
        // library's keyboard handling so the name field can be edited.
        mImmersionBar
                .titleBar(mToolbar)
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
        // The right toolbar button is the save action handled under btnRight in onViewClicked;
        // setUi and the task callbacks hide it again once status is 1.
        mBtnRight.setText("保存");
        mBtnRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        mRecyclerViewTaskPreview.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; rows are supplied later by setUi or taskPreview through setNewData.
        mAdapter = new TaskPreviewAdapter(null);
        mRecyclerViewTaskPreview.setAdapter(mAdapter);
        // Nested scrolling is off so the list moves with its enclosing scroll container instead of
        // scrolling by itself.
        mRecyclerViewTaskPreview.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TaskPreviewEntity entity = mAdapter.getItem(position);
                switch (view.getId()) {
                    // Opens the task only when the row has a positive id. Rows generated by
                    // taskPreview carry id 0, so tapping them does nothing.
                    case R.id.constraintLayout:
                        if (entity.getId() <= 0) {
                            return;
                        }
                        mBundle = new Bundle();
                        mBundle.putInt("id", entity.getId());
                        startActivity(TaskDetailsActivity.class, mBundle);
                        break;
                    // Toggles the task: status 0 asks the presenter to finish it, any other status
                    // to cancel it. The row itself changes only when the task_finish or
                    // task_cancel callback arrives.
                    case R.id.ivSelect:
                        if (entity.getStatus() == 0) {
                            mPresenter.task_finish(entity.getId());
                        } else {
                            mPresenter.task_cancel(entity.getId());
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The caller must pass a 'bundle' extra, since getInt is called on it right away.
        mBundle = getIntent().getBundleExtra("bundle");
        type = mBundle.getInt("type");        //1 查看  2新增
        mTvTitle.setText(type == 1 ? "计划详情" : "编辑计划");
        // A passed entity is drawn at once with no request. Otherwise only an id is given, and the
        // fetched plan arrives later in schedule_detail.
        PlanDetailsEntity entity = (PlanDetailsEntity) mBundle.getSerializable("entity");
        if (entity != null) {
            isQuality = true;
            schedule_id = entity.getId();
            setUi(entity);
        } else {
            schedule_id = mBundle.getInt("id");
            mPresenter.schedule_detail(schedule_id);
        }
        // Reloads the plan whenever another screen posts AlterTaskToPlanDetails. schedule_id is
        // read when the event arrives, so a later onNewIntent retargets the reload.
        mDisposable = RxBus.get().toFlowable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof Event.AlterTaskToPlanDetails) {
                            mPresenter.schedule_detail(schedule_id);
                        }
                    }
                });
    }

    /**
     * Repeats initData for a reused activity that receives a new intent. The old subscription is
     * disposed before the new one is made, so one event does not trigger two reloads.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mBundle = intent.getBundleExtra("bundle");
        type = mBundle.getInt("type");        //1 查看  2新增
        mTvTitle.setText(type == 1 ? "计划详情" : "编辑计划");
        PlanDetailsEntity entity = (PlanDetailsEntity) mBundle.getSerializable("entity");
        if (entity != null) {
            isQuality = true;
            schedule_id = entity.getId();
            setUi(entity);
        } else {
            schedule_id = mBundle.getInt("id");
            mPresenter.schedule_detail(schedule_id);
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = RxBus.get().toFlowable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof Event.AlterTaskToPlanDetails) {
                            mPresenter.schedule_detail(schedule_id);
                        }
                    }
                });
    }

    @OnClick({R.id.tvLogo, R.id.tvPrincipal, R.id.tvCategory, R.id.tvSubject, R.id.llPlanTime, R.id.llPlanDay, R.id.btnDel, R.id.ivExpansion, R.id.llRemind, R.id.tvComplete, R.id.btnRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDel:
                showTipDialog(true);
                break;
            case R.id.ivExpansion:
                // Folds or unfolds the preview. While expanded (isExpansion true), a tap switches
                // to newList and the down arrow; otherwise it goes back to the full list and the
                // up arrow; then the flag flips.
                mIvExpansion.setImageResource(isExpansion ? R.mipmap.new_plan_arrow_down : R.mipmap.new_plan_arrow_up);
                mAdapter.setNewData(isExpansion ? newList : allTaskPreviewList);
                isExpansion = !isExpansion;
                break;
            case R.id.llPlanTime:
                if (status == 1) {
                    return;
                }
                // Every picker uses request code 1005. onActivityResult tells them apart by the
                // result code each one returns.
                startActivityForResult(SetTimeActivity.class, 1005);
                break;
            case R.id.tvCategory:
            case R.id.tvSubject:
                if (status == 1) {
                    return;
                }
                mBundle = new Bundle();
                // Passes again=true to the category list; its choice returns under result code
                // 1017.
                mBundle.putBoolean("again", true);
                startActivityForResult(CategoryListActivity.class, 1005, mBundle);
                break;
            case R.id.tvLogo:
                if (status == 1) {
                    return;
                }
                showLogoMenu(view);
                break;
            case R.id.tvPrincipal:
                if (status == 1) {
                    return;
                }
                // The chosen principal returns under result code 1011.
                startActivityForResult(BabySupervisionsActivity.class, 1005);
                break;
            case R.id.llRemind:
                if (status == 1) {
                    return;
                }
                // A reminder needs both task times, but only the start time is passed to the
                // reminder picker, whose answer returns under code 1012.
                if (TextUtils.isEmpty(task_start_time) || TextUtils.isEmpty(task_end_time)) {
                    showToastMsg("请选择任务开始和任务结束时间");
                    return;
                }

                mBundle = new Bundle();
                mBundle.putString("time", task_start_time);
                startActivityForResult(SetRemindActivity.class, 1005, mBundle);
                break;
            case R.id.tvComplete:
                showTipDialog(false);
                break;
            case R.id.llPlanDay:
                // Dates can be picked only while adding a plan (type 2) that is not finished;
                // existing plans keep their dates.
                if (type != 2 || status == 1) {
                    return;
                }
                // Days needed is total_task divided by days_task, rounded up. For example, 10
                // tasks at 3 a day gives 3 with remainder 1, so 4 days; 9 at 3 gives exactly 3.
                // The date picker answers with code 1016.
                days = total_task / days_task;
                if (total_task % days_task > 0) {
                    days = (total_task / days_task) + 1;
                }
                mBundle = new Bundle();
                mBundle.putInt("days", days);
                startActivityForResult(SetPeriodActivity.class, 1005, mBundle);
                break;
            case R.id.btnRight:
                // Checks run in order (name, then principal, then dates for new plans only); the
                // first failure shows a toast and nothing is sent.
                name = mEtName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showToastMsg("请输入计划名");
                    return;
                }
                if (supervision_id == -1) {
                    showToastMsg("请选择负责人");
                    return;
                }
                if (type == 2) {
                    if (schedule_days.size() <= 0) {
                        showToastMsg("请选择计划日期");
                        return;
                    }
                    // A new plan sends every field, dates included; success arrives in
                    // schedule_add, which closes the screen.
                    mPresenter.schedule_add(category_id, subject_id, plan_tag, name, supervision_id, total_task, days_task, task_start_time, task_end_time, schedule_days, notification_id, notification_time, schedule_id);
                } else {
                    // An existing plan sends only tag, name, principal, times and reminder;
                    // category, subject, counts and dates are not part of this request.
                    mPresenter.schedule_edit(schedule_id, plan_tag, name, supervision_id, task_start_time, task_end_time, notification_id, notification_time);
                }
                break;
        }
    }

    /**
     * 显示删除和完成的框
     */
    private void showTipDialog(boolean isDel) {
        // One confirm dialog serves both actions: isDel picks the message and, on confirm, whether
        // schedule_delete or schedule_finish is requested. Cancel only dismisses.
        InfoDialog dialog = new InfoDialog(mContext, "", isDel ? "是否删除该计划?" : "是否完成该计划?");
        dialog.setCancelButtonText("取消");
        dialog.setConfirmButtonText("确定");
        dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isDel) {
                    mPresenter.schedule_delete(schedule_id);
                } else {
                    mPresenter.schedule_finish(schedule_id);
                }
            }
        });
        dialog.show();
    }

    /**
     * 设置UI
     */
    private void setUi(PlanDetailsEntity entity) {
        // A null entity closes the screen after a 300 ms delay instead of filling the views.
        if (entity == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
            return;
        }
        // The name goes to both the editable field and the read-only label; status decides which
        // one is visible.
        name = entity.getName();
        mEtName.setText(name);
        mTvName.setText(name);

        // Only a plan fetched by id takes its status from the entity; a plan passed as an entity
        // keeps the editable layout.
        if (!isQuality) {
            status = entity.getStatus();
            mBtnRight.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
            mTvName.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
            mEtName.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        } else {
            mBtnRight.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.GONE);
            mEtName.setVisibility(View.VISIBLE);
        }

        // Dates are rebuilt from the tasks, skipping tasks without a plan day, so they can be sent
        // again on save.
        schedule_days.clear();
        for (int i = 0; i < entity.getTasks().size(); i++) {
            if (entity.getTasks().get(i).getTask_plan_day() != null) {
                schedule_days.add(entity.getTasks().get(i).getTask_plan_day());
            }
        }
        // getCategory and getSubject are used without null checks, so the entity must carry both.
        category_id = entity.getCategory().getId();
        subject_id = entity.getSubject().getId();
        total_task = entity.getTotal_task();
        days_task = entity.getDays_task();

        mTvCategory.setText(entity.getCategory().getName());
        mTvSubject.setText(entity.getSubject().getName());

        // plan_tag 1 to 4 maps to the same one-character labels the logo popup sets; any other
        // value leaves the previous label in place.
        plan_tag = entity.getPlan_tag();
        switch (plan_tag) {
            case 1:
                mTvLogo.setText("学");
                break;
            case 2:
                mTvLogo.setText("复");
                break;
            case 3:
                mTvLogo.setText("练");
                break;
            case 4:
                mTvLogo.setText("课");
                break;
        }
        // With no supervision, supervision_id falls back to -1, which makes save ask for a
        // principal.
        if (entity.getSupervision() != null) {
            supervision_id = entity.getSupervision().getUser_id();
            mTvPrincipal.setText(entity.getSupervision().getRelationship());
        } else {
            supervision_id = -1;
            mTvPrincipal.setText("");
        }

        mTvTotalTask.setText(entity.getTotal_task() + "");
        mTvDaysTask.setText(entity.getDays_task() + "");

        //获取任务预览
        allTaskPreviewList = new ArrayList<>();
        // Fresh lists are created instead of cleared, so a newList taken earlier as a subList does
        // not share rows with the new data.
        newList = new ArrayList<>();
        // These rows come from saved tasks, so the adapter gets setAdd(false); taskPreview passes
        // true for the rows it generates.
        mAdapter.setAdd(false);
        // showDel stays true only if no task is finished; showComplete turns true once any task is
        // unfinished. For example, statuses [1,0] hide delete and show complete, [0,0] show both,
        // and an empty list shows delete only.
        showDel = true;
        showComplete = false;
        for (int i = 0; i < entity.getTasks().size(); i++) {
            PlanDetailsEntity.TasksBean bean = entity.getTasks().get(i);
            if (bean.getStatus() == 1) {
                showDel = false;
            } else {
                showComplete = true;
            }
            allTaskPreviewList.add(new TaskPreviewEntity(bean.getId(), bean.getNumbers(), bean.getDetail_name(), bean.getTask_plan_day(), bean.getStatus()));
        }

        //是否显示删除和完成按钮
        if (isQuality) {
            mBtnDel.setVisibility(View.GONE);
            mTvComplete.setVisibility(View.GONE);
        } else {
            mBtnDel.setVisibility(showDel ? View.VISIBLE : View.GONE);
            mTvComplete.setVisibility(showComplete ? View.VISIBLE : View.GONE);
        }

        // Without both a start and an end day, the task section is hidden and the adapter is
        // emptied; the fold flags are left as they were.
        if (TextUtils.isEmpty(entity.getStart_day()) || TextUtils.isEmpty(entity.getEnd_day())) {
            mTvPlanDay.setText("");
            mLlTask.setVisibility(View.GONE);
            mAdapter.setNewData(null);
        } else {
            mTvPlanDay.setText(entity.getStart_day() + " - " + entity.getEnd_day());
            mLlTask.setVisibility(View.VISIBLE);
            // With more than three rows, newList becomes the first three, the arrow appears and
            // the full list shows expanded. With three or fewer, the arrow is invisible but still
            // takes its space.
            if (allTaskPreviewList.size() > 3) {
                newList = allTaskPreviewList.subList(0, 3);
                mIvExpansion.setVisibility(View.VISIBLE);
                isExpansion = true;
                mIvExpansion.setImageResource(R.mipmap.new_plan_arrow_up);
            } else {
                newList = allTaskPreviewList;
                mIvExpansion.setVisibility(View.INVISIBLE);
            }
            mAdapter.setNewData(allTaskPreviewList);
        }
        task_start_time = entity.getTask_start_time();
        task_end_time = entity.getTask_end_time();
        mTvPlanTime.setText(task_start_time + "-" + task_end_time);

        // Without a notification, the previous notification_time and notification_id stay, so a
        // reload keeps a reminder already chosen.
        if (entity.getNotification() != null) {
            notification_time = entity.getNotification().getNotification();
            notification_id = entity.getNotification().getNotification_id();
        }
        mTvRemind.setText(notification_time);
    }

    /**
     * Presenter callback for the schedule_detail requests made in initData, onNewIntent and the
     * bus event.
     */
    @Override
    public void schedule_detail(PlanDetailsEntity entity) {
        setUi(entity);
    }

    /**
     * Shows a full-screen translucent popup whose list starts just below the tapped view. Tapping
     * the dimmed area dismisses it, and tapping an item sets plan_tag.
     */
    private void showLogoMenu(View bottomView) {
        int[] location = new int[2];
        bottomView.getLocationOnScreen(location);

        // The popup and its list are built once; later calls only refill and reposition them.
        if (mPopupWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.popupwindow_home_menu, null, false);
            LinearLayout linearLayout = layout.findViewById(R.id.popupwindow);
            linearLayout.setBackgroundResource(R.color.translucent_50_color);
            // Taps on the translucent container outside the list close the popup.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            mRecyclerViewLogo = layout.findViewById(R.id.recyclerViewLogo);
            mRecyclerViewLogo.setLayoutManager(new LinearLayoutManager(mContext));
            mLogoAddapter = new LogoAdapter(null);
            mRecyclerViewLogo.setAdapter(mLogoAddapter);

            DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recyclerview_divider));
            mRecyclerViewLogo.addItemDecoration(decoration);
            mLogoAddapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.constraintLayout:
                            // The item text chooses plan_tag 1 to 4. Any other text leaves the tag
                            // unchanged but still closes the popup.
                            String logo = mLogoAddapter.getItem(position);
                            switch (logo) {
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
            // Full-screen and focusable, with clipping off so the window is not confined to the
            // screen bounds. The list inside is placed by its top margin, not by the popup's
            // position.
            mPopupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            mPopupWindow.setClippingEnabled(false);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // Refilled from Constants.logos on every show.
        mLogoAddapter.setNewData(Arrays.asList(Constants.logos));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerViewLogo.getLayoutParams();
        // The list is 40 dp per item, so four items give 160 dp. Its top margin is the tapped
        // view's screen y plus its measured height, which places the list right under it.
        layoutParams.height = ScreenUtils.dp2px(40) * mLogoAddapter.getItemCount();
        layoutParams.topMargin = location[1] + bottomView.getMeasuredHeight();
        mRecyclerViewLogo.setLayoutParams(layoutParams);
        // Shown at the top with no offset, because the list's margin already carries the position.
        mPopupWindow.showAtLocation(bottomView, Gravity.TOP, 0, 0);
        mPopupWindow.update();
    }

    /**
     * The save, add, delete and finish callbacks all mark a change and close, so finish posts
     * TaskAndPlan.
     */
    @Override
    public void schedule_edit() {
        isChangePlan = true;
        finish();
    }

    @Override
    public void schedule_add() {
        isChangePlan = true;
        finish();
    }

    /**
     * Error codes from the presenter are not acted on; the screen stays as it was.
     */
    @Override
    public void getError(int code) {
    }

    /**
     * Recomputes everything from all rows, folded ones included. status becomes 1 only when every
     * row is finished, which locks the name and hides save.
     */
    @Override
    public void task_finish(int task_id) {
        isChangePlan = true;
        // The row is found by its task, since another row may have been tapped meanwhile.
        for (TaskPreviewEntity row : allTaskPreviewList) {
            if (row.getId() == task_id) {
                row.setStatus(1);
            }
        }
        mAdapter.notifyDataSetChanged();
        showDel = true;
        showComplete = false;
        // status starts at 1 and drops to 0 as soon as any row is unfinished. For example, rows
        // [1,1,0] give 0, while [1,1] or an empty list give 1 and lock the screen.
        status = 1;
        for (int i = 0; i < allTaskPreviewList.size(); i++) {
            if (allTaskPreviewList.get(i).getStatus() == 1) {
                showDel = false;
            } else {
                showComplete = true;
                status = 0;
            }
        }

        // Applies the same visibility rules setUi uses, now driven by the recomputed flags and
        // status.
        if (!isQuality) {
            mBtnDel.setVisibility(showDel ? View.VISIBLE : View.GONE);
            mTvComplete.setVisibility(showComplete ? View.VISIBLE : View.GONE);
            mBtnRight.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
            mTvName.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
            mEtName.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        } else {
            mBtnDel.setVisibility(View.GONE);
            mTvComplete.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.GONE);
            mEtName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the matching row unfinished and recomputes which buttons show. status is always 0
     * afterwards, since the cancelled row is unfinished, so editing unlocks again.
     */
    @Override
    public void task_cancel(int task_id) {
        isChangePlan = true;
        for (TaskPreviewEntity row : allTaskPreviewList) {
            if (row.getId() == task_id) {
                row.setStatus(0);
            }
        }
        mAdapter.notifyDataSetChanged();
        mBtnRight.setVisibility(View.VISIBLE);
        showDel = true;
        showComplete = false;
        status = 0;
        for (int i = 0; i < allTaskPreviewList.size(); i++) {
            if (allTaskPreviewList.get(i).getStatus() == 1) {
                showDel = false;
            } else {
                showComplete = true;
            }
        }

        if (!isQuality) {
            mBtnDel.setVisibility(showDel ? View.VISIBLE : View.GONE);
            mTvComplete.setVisibility(showComplete ? View.VISIBLE : View.GONE);
            mBtnRight.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
            mTvName.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
            mEtName.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        } else {
            mBtnDel.setVisibility(View.GONE);
            mTvComplete.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.GONE);
            mEtName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void schedule_delete() {
        isChangePlan = true;
        finish();
    }

    @Override
    public void schedule_finish() {
        isChangePlan = true;
        finish();
    }

    /**
     * Results are dispatched on resultCode, not requestCode, because every picker starts with
     * 1005. Result codes not listed here, such as a cancelled picker's, change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
                // A missing id falls back to -1, which save treats as no principal chosen.
                supervision_id = data.getIntExtra("id", -1);
                break;
            case 1012:
                notification_id = data.getIntExtra("id", -1);
                notification_time = data.getStringExtra("name");
                mTvRemind.setText(notification_time);
                break;
            case 1015:
                // ':00' is appended to each picker time before it is stored, shown and sent.
                task_start_time = data.getStringExtra("start_time") + ":00";
                task_end_time = data.getStringExtra("end_time") + ":00";
                mTvPlanTime.setText(task_start_time + " - " + task_end_time);
                break;
            case 1016:
                // Duplicates are removed in place, keeping first occurrences: [a, b, a, a] becomes
                // [a, b]. j steps back after each removal so the element shifted into slot j is
                // compared too.
                schedule_days = (ArrayList<String>) data.getSerializableExtra("dates");
                for (int i = 0; i < schedule_days.size() - 1; i++) {
                    for (int j = i + 1; j < schedule_days.size(); j++) {
                        if (schedule_days.get(i).equals(schedule_days.get(j))) {
                            schedule_days.remove(j);
                            j--;
                        }
                    }
                }
                // The label is the dates joined by commas; the trailing comma is cut unless the
                // list is empty.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < schedule_days.size(); i++) {
                    builder.append(schedule_days.get(i));
                    builder.append(",");
                }

                String days = builder.toString();
                if (!TextUtils.isEmpty(days)) {
                    days = days.substring(0, days.length() - 1);
                }

                mTvPlanDay.setText(days);
                // The new dates drive a freshly generated task preview.
                taskPreview();
                break;
        }
    }

    /**
     * Builds preview rows for a new plan. Tasks numbered 1 to total_task are grouped days_task per
     * row, and each row takes the next entry of schedule_days, so there must be at least as many
     * dates as rows.
     */
    private void taskPreview() {
        String[] tasks = new String[total_task];
        for (int i = 0; i < total_task; i++) {
            tasks[i] = (i + 1) + "";
        }

        //获取任务预览
        allTaskPreviewList = new ArrayList<>();
        newList = new ArrayList<>();
        // With 10 tasks at 3 a day the rows are '1-3', '4-6', '7-9' and '10'. The last group is
        // cut at the final task and shows as one number when a single task remains; with 8 at 3
        // the last row is '7-8'.
        if (days_task > 1) {
            int day = 0;
            for (int i = 0; i < tasks.length; i = i + days_task) {
                String task;
                if (i + days_task - 1 >= tasks.length) {
                    if (TextUtils.equals(tasks[i], tasks[tasks.length - 1])) {
                        task = tasks[i];
                    } else {
                        task = tasks[i] + "-" + tasks[tasks.length - 1];
                    }
                } else {
                    task = tasks[i] + "-" + tasks[i + days_task - 1];
                }
                // Generated rows carry id 0 and status 0 because they are not saved tasks yet.
                allTaskPreviewList.add(new TaskPreviewEntity(0, task, schedule_days.get(day), 0));
                day++;
            }
        } else {
            // With days_task of 1 or less, each task gets its own row, and task i takes date i.
            for (int i = 0; i < tasks.length; i++) {
                allTaskPreviewList.add(new TaskPreviewEntity(0, tasks[i], schedule_days.get(i), 0));
            }
        }

        mLlTask.setVisibility(View.VISIBLE);
        if (allTaskPreviewList.size() > 3) {
            newList = allTaskPreviewList.subList(0, 3);
            mIvExpansion.setVisibility(View.VISIBLE);
            isExpansion = true;
            mIvExpansion.setImageResource(R.mipmap.new_plan_arrow_up);
        } else {
            newList = allTaskPreviewList;
            mIvExpansion.setVisibility(View.INVISIBLE);
        }
        // setAdd(true) marks these rows as generated; the fold state is set up the same way as in
        // setUi.
        mAdapter.setAdd(true);
        mAdapter.setNewData(allTaskPreviewList);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Lets the presenter tie its requests to this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void finish() {
        super.finish();
        // TaskAndPlan is posted only after a save, delete, finish or task toggle succeeded, so
        // listeners hear of real changes only.
        if (isChangePlan) {
            RxBus.get().post(new Event.TaskAndPlan());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_plan_details;
    }

    @Override
    public PlanDetailsContract.View createView() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so later events no longer reach the presenter of a closed
        // screen.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
