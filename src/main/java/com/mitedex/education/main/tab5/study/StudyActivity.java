/*
 * Lists the user's tasks for a chosen year and month, with one tab per month and a popup year
 * picker. Every load goes through onRefresh, which passes the current year and month fields to the
 * presenter; results come back through user_tasks or getError, which stop the spinner and fill or
 * empty the list. Selecting a tab sets month from currentYears when year is the current year and
 * from fullYear otherwise, then reloads. The year picker rebuilds the tabs, and that rebuild's
 * first tab selection does the reload. An RxBus subscription made in initData reloads on
 * TaskAndPlan events and is disposed in onDestroy.
 */
package com.mitedex.education.main.tab5.study;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.StudyEntity;
import com.mitedex.education.main.tab1.task.taskDetails.TaskDetailsActivity;
import com.mitedex.education.main.tab5.adapter.StudyAdapter;
import com.mitedex.education.main.tab5.adapter.StudySelectYearAdapter;
import com.mitedex.education.utils.ScreenUtils;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;
import com.mitedex.education.widget.BubbleLinearLayout;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class StudyActivity extends BaseActivity<StudyContract.View, StudyContract.Presenter> implements StudyContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private PopupWindow mPopupWindow;
    private BubbleLinearLayout mBubbleLinearLayout;
    private RecyclerView mRecyclerViewYear;
    private StudyAdapter mAdapter;//适配器
    private StudySelectYearAdapter mYearAdapter;
    /**
     * The RxBus subscription made in initData, disposed in onDestroy.
     */
    private Disposable mDisposable;


    /**
     * year and month are what onRefresh sends; month is 1-based. currentYear is fixed in
     * initListeners and decides which month table the tabs use.
     */
    private int year = -1, month = -1, currentYear;
    /**
     * currentYears holds this year's months up to now, newest first (in April {4,3,2,1}); fullYear
     * is the past-year table, where tab i is month 12 - i.
     */
    private int[] currentYears, fullYear = new int[]{12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1};
    /**
     * The year picker's items: the current year and the nine before it.
     */
    private Integer[] years;


    @Override
    public StudyContract.Presenter createPresenter() {
        return new StudyPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_study;
    }

    @Override
    public StudyContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_study_select_year), null);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearMenu(v);
            }
        });
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bg);
        mAdapter = new StudyAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1: in April it is 3, so month becomes 4 and
        // currentYears is {4,3,2,1}.
        currentYear = calendar.get(Calendar.YEAR);
        year = currentYear;
        month = calendar.get(Calendar.MONTH) + 1;
        currentYears = new int[month];
        for (int i = 0; i < month; i++) {
            currentYears[i] = month - i;
        }
        mTvRight.setText(year + "");

        years = new Integer[10];
        // Example: if the current year is 2024, years runs 2024, 2023, down to 2015.
        for (int i = 0; i < 10; i++) {
            years[i] = year - i;
        }

        // More than six tabs scroll, otherwise they share the width, so from July on the current
        // year's tabs scroll.
        mTabLayout.setTabMode(currentYears.length > 6 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        // These tabs are added before the listener is registered, so addTab's automatic first
        // selection loads nothing; initData makes the first load, and month already equals the
        // first tab's month.
        for (int i = 0; i < currentYears.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(currentYears[i] + "月"));
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The shown year picks the table: a year switch rebuilds the tabs, and the first
                // addTab selects its tab while the tab count is still 1.
                if (year == currentYear) {
                    month = currentYears[tab.getPosition()];
                } else {
                    month = fullYear[tab.getPosition()];
                }
                // setRefreshing(true) only shows the spinner and does not call onRefresh, so the
                // load is started explicitly.
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mAdapter.setItemClickListener(new StudyAdapter.ItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StudyEntity.TasksBean entity = (StudyEntity.TasksBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.constraintLayout:
                        Bundle bundle = new Bundle();
                        // The tapped task's id goes to the details screen under the key "id".
                        bundle.putInt("id", entity.getId());
                        startActivity(TaskDetailsActivity.class, bundle);
                        break;
                }

            }
        });
    }

    @Override
    public void initData() {
        // The activity must be started with a "bundle" extra, since the title reads from it
        // without a null check; the count defaults to 1.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mTvTitle.setText(bundle.getInt("count", 1) + "天学习");
        mDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                if (event instanceof Event.TaskAndPlan) {
                    // While a load is already showing its spinner, further events are skipped, so
                    // a burst of events produces one request.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        return;
                    }
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
        // First load, for the current year and month set in initListeners.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }


    /**
     * The popup is built on the first call and reused afterwards; each call refills the year list
     * and positions the bubble just below the tapped view.
     */
    private void showYearMenu(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (mPopupWindow == null) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_my_186_study_select_year, null, false);
            LinearLayout llPopupwindow = v.findViewById(R.id.popupwindow);
            // The popup's full-screen backdrop dismisses it when tapped outside the bubble.
            llPopupwindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            mBubbleLinearLayout = v.findViewById(R.id.bubbleLinearLayout);
            mRecyclerViewYear = v.findViewById(R.id.recyclerViewYear);
            mRecyclerViewYear.setLayoutManager(new LinearLayoutManager(mContext));
            mYearAdapter = new StudySelectYearAdapter(null);
            mRecyclerViewYear.setAdapter(mYearAdapter);
            mYearAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.constraintLayout:
                            // year is set before the tabs are rebuilt, because the first addTab
                            // below selects its tab and onTabSelected reads year to choose the
                            // month table.
                            year = mYearAdapter.getItem(position);
                            // Clearing the tabs also clears the selection, which is what lets the
                            // next first addTab fire onTabSelected.
                            mTabLayout.removeAllTabs();
                            if (currentYear == mYearAdapter.getItem(position)) {
                                mTabLayout.setTabMode(currentYears.length > 6 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
                                for (int i = 0; i < currentYears.length; i++) {
                                    mTabLayout.addTab(mTabLayout.newTab().setText(currentYears[i] + "月"));
                                }
                            } else {
                                // A past year always gets twelve tabs, more than six, so it always
                                // scrolls.
                                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                                for (int i = 0; i < fullYear.length; i++) {
                                    mTabLayout.addTab(mTabLayout.newTab().setText(fullYear[i] + "月"));
                                }
                            }

                            // After the rebuild the first tab, the newest month, is current. For a
                            // past year this sets month to 12. Its selection (the first addTab)
                            // already reloaded the list: a second request would race with the next.
                            if (mTabLayout.getTabCount() == currentYears.length) {
                                // Both tables start with their newest month; in December
                                // currentYears also has 12 entries, so either branch gives 12.
                                month = currentYears[0];
                            } else {
                                month = fullYear[0];
                            }

                            mTvRight.setText(year + "");
                            mPopupWindow.dismiss();
                            break;

                    }

                }
            });

            // The popup fills the screen so its backdrop can catch taps; the last argument makes
            // it focusable.
            mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mPopupWindow.setClippingEnabled(false);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // The list is refilled from years on every show.
        mYearAdapter.setNewData(Arrays.asList(years));

        // Rows are 30dp each: with 10 years and a density of 3 that is 900px, kept unless half the
        // screen height is smaller.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBubbleLinearLayout.getLayoutParams();
        // List height is capped at half the screen
        params.height = mYearAdapter.getItemCount() * ScreenUtils.dp2px(30.0F) > ScreenUtils.getScreenHeight() / 2 ? ScreenUtils.getScreenHeight() / 2 : mYearAdapter.getItemCount() * ScreenUtils.dp2px(30.0F);
        // getLocationOnScreen gives screen coordinates, so the anchor's top plus its measured
        // height puts the bubble directly below the year label.
        params.topMargin = location[1] + view.getMeasuredHeight();
        mBubbleLinearLayout.setLayoutParams(params);
        mPopupWindow.showAtLocation(view, Gravity.TOP, 0, 0);

        mPopupWindow.update();
    }


    @Override
    public void onRefresh() {
        // Uses whatever year and month hold, so every caller sets them before calling.
        mPresenter.user_tasks(year, month);
    }

    @Override
    public void user_tasks(StudyEntity entity) {
        List<StudyEntity.DataBean> list = entity.getData();
        // A null or empty list clears the adapter and shows the no-data view; either way the
        // spinner stops.
        if (list != null && list.size() > 0) {
            mAdapter.setNewData(list);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Requests made by the presenter are tied to this activity's lifecycle through the base
        // class.
        return this.bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setNewData(null);
        // Error type 1 shows the error view; any other value shows the no-data view.
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            // Disposing stops RxBus events from starting loads on a destroyed activity.
            mDisposable.dispose();
        }
    }


}
