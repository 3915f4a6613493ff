/*
 * Task tab screen showing the current baby's profile, a week/month calendar and the tasks of the
 * chosen day, with every load going through the TaskContract presenter. Loads run in a loop:
 * onRefresh asks for the day's tasks, task_day fills the list and then requests the month's
 * completion status, and task_finish_status marks calendar dates. Finishing or cancelling a task
 * posts a TaskAndPlan event on RxBus, and the subscription made in initDatas turns it into a
 * reload of tasks and baby info. selectDate, selectYear and selectMonth are written by the
 * calendar listener and read by the refresh path.
 */
package com.mitedex.education.main.tab1;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.base.BaseFragment;
import com.mitedex.education.enties.BabyEntity;
import com.mitedex.education.enties.TaskFinishStatusEntity;
import com.mitedex.education.enties.TodayTaskEntity;
import com.mitedex.education.main.tab1.adapter.TodayTaskAdapter;
import com.mitedex.education.main.tab1.babyInfo.BabyInfoActivity;
import com.mitedex.education.main.tab1.babyList.BabyListActivity;
import com.mitedex.education.main.tab1.task.taskDetails.TaskDetailsActivity;
import com.mitedex.education.utils.GlideApp;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;
import com.mitedex.education.widget.calender.calendar.BaseCalendar;
import com.mitedex.education.widget.calender.calendar.Miui10Calendar;
import com.mitedex.education.widget.calender.enumeration.CalendarState;
import com.mitedex.education.widget.calender.enumeration.SelectedModel;
import com.mitedex.education.widget.calender.listener.OnCalendarSingleClickAndMultipleChangedListener;
import com.mitedex.education.widget.calender.listener.OnCalendarStateChangedListener;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Serves as its own TaskContract.View (createView returns this) and as the swipe-refresh listener,
 * so a pull gesture calls onRefresh.
 */
public class TaskFragment extends BaseFragment<TaskContract.View, TaskContract.Presenter> implements TaskContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ivSex)
    ImageView mIvSex;
    @BindView(R.id.tvMinute)
    TextView mTvMinute;
    @BindView(R.id.tvSemester)
    TextView mTvSemester;
    @BindView(R.id.tvClass)
    TextView mTvClass;
    @BindView(R.id.ivCover)
    ImageView mIvCover;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.constraintLayout)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.topView)
    View mTopView;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.tvMonth)
    TextView mTvMonth;
    @BindView(R.id.miuiCalendar)
    Miui10Calendar mMiuiCalendar;
    private TodayTaskAdapter mAdapter;
    private Bundle mBundle;
    /**
     * These views live in the list header inflated in onViewCreated, so they stay null until that
     * method has run.
     */
    private TextView tvNumber, tvCompletionTime;
    private ImageButton mIvExpansion;
    /**
     * Year and month last sent to task_finish_status; starting at 0 means the first calendar
     * callback with a real year differs and triggers a status query.
     */
    private int selectYear = 0, selectMonth = 0;
    /**
     * Id from the last baby_info response, handed to BabyInfoActivity; it stays 0 until the first
     * response.
     */
    private int babyId;
    private Disposable mDisposable;
    /**
     * Date string taken with LocalDate.toString from the calendar's first timeout entry, in
     * yyyy-MM-dd form; while it is empty, task_day is called with an empty string.
     */
    private String selectDate = "";
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvAge)
    TextView mTvAge;
    @BindView(R.id.tvNickName)
    TextView mTvNickName;

    @Override
    public TaskContract.Presenter createPresenter() {
        return new TaskPresenter(mContext);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is inflated by hand and added to the adapter, so ButterKnife does not bind
        // its views and they are looked up here.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_home_layouts, null);
        tvNumber = headView.findViewById(R.id.tvNumber);
        tvCompletionTime = headView.findViewById(R.id.tvCompletionTime);
        mIvExpansion = headView.findViewById(R.id.ivExpansion);
        // Switches between week and month view; the arrow icon is changed by the state listener in
        // initListeners, not here.
        headView.findViewById(R.id.ivExpansion).setOnClickListener(view1 -> {
            if (mMiuiCalendar.getCalendarState() == CalendarState.WEEK) {
                mMiuiCalendar.toMonth();
            } else {
                mMiuiCalendar.toWeek();
            }
        });

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bg);
        mAdapter = new TodayTaskAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);
        // A tap on the row body opens the task's details under key "id"; a tap on ivSelect calls
        // task_finish when status is 0 and task_cancel for any other status.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            TodayTaskEntity.DataBean bean = mAdapter.getItem(position);
            switch (view1.getId()) {
                case R.id.constraintLayout:
                    mBundle = new Bundle();
                    mBundle.putInt("id", bean.getId());
                    startActivity(TaskDetailsActivity.class, mBundle);
                    break;
                case R.id.ivSelect:
                    if (bean.getStatus() == 0) {
                        mPresenter.task_finish(bean.getId());
                    } else {
                        mPresenter.task_cancel(bean.getId());
                    }
                    break;
            }
        });
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).navigationBarColor(R.color.translucent_00_color).fullScreen(false).init();
        // Baby info and the day's tasks are requested together; when baby_info returns it starts
        // another refresh.
        mPresenter.baby_info();
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void initViews() {
        // Posted so it runs after layout, when mTopView has a measured height; reading it right
        // away could give 0 and leave the content under the status bar.
        mConstraintLayout.post(() -> {
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) mConstraintLayout.getLayoutParams();
            linearParams.topMargin = mTopView.getMeasuredHeight();
            mConstraintLayout.setLayoutParams(linearParams);
        });
        mMiuiCalendar.setCanClick(true);
        mMiuiCalendar.setWeekHoldEnable(true);
        // The calendar opens in week mode, which matches the down-arrow icon chosen by the state
        // listener.
        mMiuiCalendar.setCalendarState(CalendarState.WEEK);
        mMiuiCalendar.setSelectedMode(SelectedModel.SINGLECLICK_AND_MULTIPLE);
    }

    @Override
    public void initListeners() {
        // Each calendar change updates the month title. It may reload the day's tasks and, when
        // the month differs, the month's completion status.
        mMiuiCalendar.setOnCalendarSingleClickAndMultipleChangedListener(
                new OnCalendarSingleClickAndMultipleChangedListener() {
                    @Override
                    public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> localDateList, List<LocalDate> unSelectDateList, List<LocalDate> timeOutDateList) {
                        mTvMonth.setText(year + "年" + month + "月");
                        // A new first entry in the timeout list becomes the selected day and
                        // reloads tasks; the equals check stops a second reload when the same day
                        // is reported again.
                        if (timeOutDateList.size() > 0) {
                            if (!TextUtils.equals(selectDate, timeOutDateList.get(0).toString())) {
                                selectDate = timeOutDateList.get(0).toString();
                                mSwipeRefreshLayout.setRefreshing(true);
                                onRefresh();
                            }
                        }
                        // Status is queried only on a month change. Moving between days of the
                        // same year and month returns here, and task_day still re-queries status
                        // after each task load.
                        if (selectYear == year && selectMonth == month) {
                            return;
                        }
                        selectYear = year;
                        selectMonth = month;
                        mPresenter.task_finish_status(selectYear, selectMonth);
                    }
                });
        mMiuiCalendar.setOnCalendarStateChangedListener(new OnCalendarStateChangedListener() {
            @Override
            public void onCalendarStateChange(CalendarState calendarState) {
                // The arrow shows down in week mode and up in any other state.
                mIvExpansion.setImageResource(calendarState == CalendarState.WEEK
                        ? R.mipmap.task_home_calendar_down : R.mipmap.task_home_calendar_up);
            }
        });
    }

    @Override
    public void initDatas() {
        // The subscription stays active until onDestroy disposes of it. ChangeBabyInfo reloads
        // only the profile, while TaskAndPlan reloads tasks and profile.
        mDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.ChangeBabyInfo) {
                    mPresenter.baby_info();
                } else if (o instanceof Event.TaskAndPlan) {
                    // Reloads with an empty day rather than selectDate, then reloads baby info,
                    // whose callback refreshes again using selectDate.
                    mPresenter.task_day("");
                    mPresenter.baby_info();
                    // No manual refresh is started while one is already showing, though the
                    // baby_info callback still starts its own.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        return;
                    }
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }

    @OnClick({R.id.btnChange, R.id.constraintLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnChange:
                // Both the baby list and the baby info screen are opened with request code 1005.
                startActivityForResult(BabyListActivity.class, 1005);
                break;
            case R.id.constraintLayout:
                Bundle mBundle = new Bundle();
                // babyId is still 0 if baby_info has not returned yet.
                mBundle.putInt("id", babyId);
                startActivityForResult(BabyInfoActivity.class, 1005, mBundle);
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab1_task;
    }

    @Override
    public void onRefresh() {
        // Every refresh, whether from a pull or from code, reloads only the day's tasks; the month
        // status follows from task_day.
        initList();
    }

    private void initList() {
        mPresenter.task_day(selectDate);
    }

    @Override
    public void baby_info(BabyEntity entity) {
        // Keeps the id for the profile screen and saves the baby's relationship value to
        // preferences.
        babyId = entity.getId();
        PreferencesManager.getInstance().setRelationship(entity.getRelationship());
        // Shows the avatar cropped to a circle, with the default head image while loading and on
        // error, and caches every variant on disk.
        GlideApp.with(mContext)
                .asBitmap()
                .load(entity.getAvatar_url())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.task_home_baby_head)
                .placeholder(R.mipmap.task_home_baby_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mIvCover);

        mTvNickName.setText(entity.getName());
        mTvAge.setText(entity.getAge() + "岁");
        // Sex 1 shows the boy icon; any other value shows the girl icon.
        mIvSex.setImageResource(entity.getSex() == 1 ? R.mipmap.task_home_boy : R.mipmap.task_home_girl);
        // With no education data, class and term are both hidden; with it, the class shows and the
        // term hides only when empty.
        if (entity.getEducation() != null) {
            mTvClass.setVisibility(View.VISIBLE);
            mTvClass.setText(entity.getEducation().getEducation());
            if (TextUtils.isEmpty(entity.getEducation().getTerm())) {
                mTvSemester.setVisibility(View.GONE);
            } else {
                mTvSemester.setVisibility(View.VISIBLE);
                mTvSemester.setText(entity.getEducation().getTerm());
            }
        } else {
            mTvSemester.setVisibility(View.GONE);
            mTvClass.setVisibility(View.GONE);
        }
        // If getTotal_time returns an int, setText(int) would treat it as a resource id; joining
        // it to "" passes a string instead.
        mTvMinute.setText("" + entity.getTotal_time());
        // Every profile load also reloads the task list, so switching baby brings up that baby's
        // tasks.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void task_day(TodayTaskEntity bean) {
        // Each task response, even a null one, re-queries the month status so calendar marks
        // follow task changes; year and month are 0 until the calendar first reports.
        mPresenter.task_finish_status(selectYear, selectMonth);
        mSwipeRefreshLayout.setRefreshing(false);
        // A null response stops the spinner but leaves the header and rows as they were.
        if (bean == null) return;
        // Header text reads finished over total, so 3 finished of 5 gives "3/5", and times carry a
        // minutes suffix.
        tvNumber.setText(bean.getFinish_num() + "/" + bean.getDay_total_num());
        tvCompletionTime.setText(bean.getFinish_time() + "/" + bean.getDay_total_time() + "分钟");
        // Old footers are cleared first so an earlier error or no-data view does not stay under
        // new rows.
        mAdapter.removeAllFooterView();
        List<TodayTaskEntity.DataBean> list = bean.getData();
        if (list != null && list.size() > 0) {
            mAdapter.setNewData(list);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            // A null or empty list clears the rows and shows the no-data footer.
            mAdapter.setNewData(null);
            mAdapter.addFooterView(mNoDataView);
        }
    }

    @Override
    public void task_finish_status(List<TaskFinishStatusEntity> list) {
        // Days with status 1 go to the selected list and all others to the timeout list, so
        // statuses 1, 0, 1 give two selected dates and one timeout date. Both lists are set even
        // when empty, which clears old marks.
        final List<LocalDate> selectDateList = new ArrayList<>();
        final List<LocalDate> timeoutDateList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getStatus() == 1) {
                    selectDateList.add(new LocalDate(list.get(i).getDay()));
                } else {
                    timeoutDateList.add(new LocalDate(list.get(i).getDay()));
                }
            }
        }
        mMiuiCalendar.setAllSelectDateList(selectDateList);
        mMiuiCalendar.setAllTimeoutDateList(timeoutDateList);
    }

    @Override
    public void task_finish() {
        // Finishing a task only broadcasts; the reload is done by the RxBus subscriber in
        // initDatas, the same as for any other TaskAndPlan sender.
        RxBus.get().post(new Event.TaskAndPlan());
    }

    @Override
    public void task_cancel() {
        RxBus.get().post(new Event.TaskAndPlan());
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands back the base fragment's bindToLifecycle transformer, which ends presenter streams
        // along with this fragment's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void getError(int error_type) {
        // Rows are cleared either way; error_type 1 shows the error footer and any other value
        // shows the no-data footer.
        mAdapter.removeAllFooterView();
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setNewData(null);
        if (error_type == 1) {
            mAdapter.addFooterView(mErrorView);
        } else {
            mAdapter.addFooterView(mNoDataView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when initDatas has not run, so the check keeps dispose from throwing.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public TaskContract.View createView() {
        return this;
    }
}
