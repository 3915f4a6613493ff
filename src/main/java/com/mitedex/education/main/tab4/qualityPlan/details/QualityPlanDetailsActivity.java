/*
 * Shows one quality plan's details for the schedule id passed in the launch bundle. initData asks
 * the presenter for the plan, and quality_detail fills the header and a task preview that starts
 * fully expanded and can collapse to the first three tasks. The toolbar's more button opens a
 * full-screen popup menu, built once and reused, that offers to create a plan from this one or to
 * toggle the collected state; the presenter answers a toggle through user_collect. The menu reads
 * collect and mPlanDetailsEntity, so both hold real values only after quality_detail has run.
 */
package com.mitedex.education.main.tab4.qualityPlan.details;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.PlanDetailsEntity;
import com.mitedex.education.enties.TaskPreviewEntity;
import com.mitedex.education.main.tab2.adapter.TaskPreviewAdapter;
import com.mitedex.education.main.tab2.plan.planDetails.PlanDetailsActivity;
import com.mitedex.education.main.tab4.qualityPlan.taskDetails.QualityTaskDetailsActivity;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;
import com.mitedex.education.widget.BubbleLinearLayout;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class QualityPlanDetailsActivity extends BaseActivity<QualityPlanDetailsContract.View,
        QualityPlanDetailsContract.Presenter> implements QualityPlanDetailsContract.View {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvCategory)
    TextView mTvCategory;
    @BindView(R.id.tvSubject)
    TextView mTvSubject;
    @BindView(R.id.recyclerViewTaskPreview)
    RecyclerView mRecyclerViewTaskPreview;
    private TaskPreviewAdapter mAdapter;
    /**
     * Every task of the loaded plan, in server order; rebuilt on each quality_detail.
     */
    private List<TaskPreviewEntity> allTaskPreviewList = new ArrayList<>();
    /**
     * The rows shown when collapsed: a view of the first three entries of allTaskPreviewList, or
     * that same list when it has three or fewer.
     */
    private List<TaskPreviewEntity> collapsedList = new ArrayList<>();
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivRight)
    ImageButton mIvRight;
    @BindView(R.id.tvLogo)
    TextView mTvLogo;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvPrincipal)
    TextView mTvPrincipal;
    @BindView(R.id.tvPlanDay)
    TextView mTvPlanDay;
    @BindView(R.id.llPlanDay)
    LinearLayout mLlPlanDay;
    @BindView(R.id.tvPlanTime)
    TextView mTvPlanTime;
    @BindView(R.id.llPlanTime)
    LinearLayout mLlPlanTime;
    @BindView(R.id.tvRemind)
    TextView mTvRemind;
    @BindView(R.id.llRemind)
    LinearLayout mLlRemind;
    @BindView(R.id.tvTotalTask)
    TextView mTvTotalTask;
    @BindView(R.id.tvDaysTask)
    TextView mTvDaysTask;
    @BindView(R.id.llTask)
    LinearLayout mLlTask;
    @BindView(R.id.ivExpansion)
    ImageButton mIvExpansion;
    /**
     * Plan kind from the server; values 1 to 4 pick the logo letter, and it is forwarded to the
     * task details screen.
     */
    private int plan_tag = 1;
    private PopupWindow mPopupWindow;
    private BubbleLinearLayout mBubbleLinearLayout;
    /**
     * 1 means collected; user_collect turns 1 into 0 and anything else into 1.
     */
    private int collect;
    private ImageView mIvCollect;
    private TextView mTvCollect;
    /**
     * Last loaded plan, handed to the plan-creation screen from the menu.
     */
    private PlanDetailsEntity mPlanDetailsEntity;
    /**
     * Plan name, forwarded with each task that is opened.
     */
    private String name;
    private String task_start_time, task_end_time;
    private String notification_time;
    private int supervision_id = -1;
    private int notification_id = -1;
    private int schedule_id;
    private boolean isExpansion;/*true 全部展开 false 收缩*/

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_quality_plan_details;
    }

    @Override
    public QualityPlanDetailsContract.View createView() {
        return this;
    }

    @Override
    public QualityPlanDetailsContract.Presenter createPresenter() {
        return new QualityPlanDetailsPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        // The base setup runs first, then the bar pads for the toolbar and uses dark status-bar
        // text.
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("精品计划");
        // The right-hand button opens the menu in onViewClicked.
        mIvRight.setImageResource(R.mipmap.task_home_more);
        mIvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        mRecyclerViewTaskPreview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TaskPreviewAdapter(null);
        mRecyclerViewTaskPreview.setAdapter(mAdapter);
        // Nested scrolling is off so the list moves with its parent instead of scrolling on its
        // own.
        mRecyclerViewTaskPreview.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final TaskPreviewEntity item = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.constraintLayout:
                        // Rows with an id of zero or less do not open.
                        if (item.getId() <= 0)
                            return;
                        // The task screen gets the task id plus this plan's name and plan_tag.
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", item.getId());
                        bundle.putString("name", name);
                        bundle.putInt("plan_tag", plan_tag);
                        startActivity(QualityTaskDetailsActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        /*获取传值*/
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Read once here and reused for the collect request.
        schedule_id = bundle.getInt("id");
        mPresenter.quality_detail(schedule_id);
    }

    @OnClick({R.id.ivRight, R.id.ivExpansion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRight:
                showMenu(view);
                break;
            case R.id.ivExpansion:
                // The arrow and the list are chosen from the current state before it is flipped.
                // true means the full list is shown, so a tap collapses to collapsedList.
                mIvExpansion.setImageResource(isExpansion ? R.mipmap.new_plan_arrow_down : R.mipmap.new_plan_arrow_up);
                // Example: with 5 tasks the first tap shows the down arrow and 3 rows and clears
                // isExpansion; the next tap shows the up arrow and all 5.
                mAdapter.setNewData(isExpansion ? collapsedList : allTaskPreviewList);
                isExpansion = !isExpansion;
                break;
        }
    }

    /**
     * 显示菜单
     */
    private void showMenu(View anchor) {
        int location[] = new int[2];
        // The anchor's screen position is read on every show, because the bubble is placed from it
        // below.
        anchor.getLocationOnScreen(location);
        // The popup and its listeners are built on the first show only.
        if (mPopupWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            LinearLayout linearLayoutMain = (LinearLayout) inflater.inflate(R.layout.popupwindow_quality_plan_menu, null, false);
            LinearLayout llPop = linearLayoutMain.findViewById(R.id.popupwindow);
            // A tap on the full-screen root closes the menu.
            llPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            mBubbleLinearLayout = llPop.findViewById(R.id.bubbleLinearLayout);
            //创建计划
            View llCreation = llPop.findViewById(R.id.llCreation);
            llCreation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Hands the loaded plan to the plan screen with type 2, then closes this
                    // screen.
                    bundle.putSerializable("entity", mPlanDetailsEntity);
                    bundle.putInt("type", 2);
                    startActivity(PlanDetailsActivity.class, bundle);
                    finish();
                    mPopupWindow.dismiss();
                }
            });
            //收藏计划
            mIvCollect = llPop.findViewById(R.id.ivCollect);
            mTvCollect = llPop.findViewById(R.id.tvCollect);
            View llCollect = llPop.findViewById(R.id.llCollect);
            llCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for 2 while collect is 1 and for 1 otherwise; the local state flips
                    // only when user_collect is called back.
                    mPresenter.user_collect(schedule_id, collect == 1 ? 2 : 1);
                    mPopupWindow.dismiss();
                }
            });
            //设置窗口
            mPopupWindow = new PopupWindow(linearLayoutMain, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // Clipping is off so the window may extend past the screen bounds, such as under the
            // status bar.
            mPopupWindow.setClippingEnabled(false);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        //收藏计划
        mIvCollect.setImageResource(collect == 1 ? R.mipmap.icon_tab4_collect : R.mipmap.icon_tab4_no_collect);
        mTvCollect.setText(collect == 1 ? "取消收藏" : "收藏");
        //动态控制边距
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBubbleLinearLayout.getLayoutParams();
        // Places the bubble just under the button: a button at screen y 60 that is 120 tall gives
        // a top margin of 180.
        layoutParams.topMargin = location[1] + anchor.getMeasuredHeight();
        mBubbleLinearLayout.setLayoutParams(layoutParams);
        //显示PopupWindow
        mPopupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);
        mPopupWindow.update();
    }

    @Override
    public void getError(int type) {

    }

    @Override
    public void quality_detail(PlanDetailsEntity entity) {
        // A null plan closes the screen after 300 ms instead of filling it.
        if (entity == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
            return;
        }
        mPlanDetailsEntity = entity;
        collect = entity.getCollect();
        mTvCategory.setText(entity.getCategory().getName());
        mTvSubject.setText(entity.getSubject().getName());
        plan_tag = entity.getPlan_tag();
        // Values outside 1 to 4 leave the logo text as it was.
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
        /*名称*/
        name = entity.getName();
        mTvName.setText(name);
        /*督学、家长*/
        if (entity.getSupervision() != null) {
            supervision_id = entity.getSupervision().getUser_id();
            mTvPrincipal.setText(entity.getSupervision().getRelationship());
        } else {
            // Without a supervisor the id resets to -1 and the label is blanked.
            supervision_id = -1;
            mTvPrincipal.setText("");
        }
        /*任务数*/
        mTvTotalTask.setText("" + entity.getTotal_task());
        mTvDaysTask.setText("" + entity.getDays_task());
        /*计划天数*/
        mTvPlanDay.setText(entity.getStart_day() + "-" + entity.getEnd_day());
        /*计划时间*/
        task_start_time = entity.getTask_start_time();
        task_end_time = entity.getTask_end_time();
        mTvPlanTime.setText(task_start_time + "-" + task_end_time);
        /*提醒时间*/
        if (entity.getNotification() != null) {
            notification_time = entity.getNotification().getNotification();
            notification_id = entity.getNotification().getNotification_id();
        }
        mTvRemind.setText(notification_time);
        /*任务预览*/
        allTaskPreviewList.clear();
        for (int i = 0; i < entity.getTasks().size(); i++) {
            PlanDetailsEntity.TasksBean bean = entity.getTasks().get(i);
            allTaskPreviewList.add(new TaskPreviewEntity(bean.getId(), bean.getNumbers(), bean.getDetail_name(), bean.getTask_plan_day(), bean.getStatus()));
        }
        mLlTask.setVisibility(View.VISIBLE);
        // More than three tasks: collapsing is offered, and isExpansion is true because the full
        // list is shown below.
        if (allTaskPreviewList.size() > 3) {
            collapsedList = allTaskPreviewList.subList(0, 3);
            //显示前3条  展开按钮  显示
            mIvExpansion.setVisibility(View.VISIBLE);
            isExpansion = true;
            mIvExpansion.setImageResource(R.mipmap.new_plan_arrow_up);

        } else {
            // Three or fewer: both lists are the same and the toggle is hidden but keeps its
            // space.
            collapsedList = allTaskPreviewList;
            mIvExpansion.setVisibility(View.INVISIBLE);
        }
        mAdapter.setAdd(true);
        // The full list is always shown first.
        mAdapter.setNewData(allTaskPreviewList);
    }

    /**
     * 收藏计划
     */
    @Override
    public void user_collect() {
        // Called back by the presenter after a collect request; flips the local state that the
        // menu reads.
        collect = collect == 1 ? 0 : 1;
        showToastMsg(collect == 1 ? "收藏成功" : "取消收藏");
        // The collection list reloads after either change.
        RxBus.get().post(new Event.AddPlanCollect());
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
