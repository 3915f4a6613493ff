/*
 * Lists schedule entries in a pull-to-refresh, load-more list and narrows them with three
 * drop-down filters: category, subject and year. Each filter keeps an id in category_id,
 * subject_id or year. The value -1 matches the "all" entry at the head of each menu list, and
 * every list request sends all three ids through initList. The year list is built locally in
 * initData, while the category and subject lists are refilled by the user_category_list and
 * user_subject_list callbacks; choosing a category requests that category's subjects and resets
 * the subject filter. Any menu choice, a swipe, or an Event.TaskAndPlan posted on RxBus restarts
 * the list at page one.
 */
package com.mitedex.education.main.tab5.myPlan;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.MyPlanEntity;
import com.mitedex.education.enties.MyPlanMenuEntity;
import com.mitedex.education.main.tab2.plan.planDetails.PlanDetailsActivity;
import com.mitedex.education.main.tab5.adapter.MyPlanAdapter;
import com.mitedex.education.main.tab5.adapter.MyPlanMenuAdapter;
import com.mitedex.education.main.tab5.myPlan.details.MyPlanDetailsActivity;
import com.mitedex.education.utils.ScreenUtils;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own presenter view, refresh listener and load-more listener, so all the callbacks
 * below run on this one instance and share its fields.
 */
public class MyPlanActivity extends BaseActivity<MyPlanContract.View, MyPlanContract.Presenter> implements MyPlanContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.llCategory)
    LinearLayout mLlCategory;
    @BindView(R.id.llSubject)
    LinearLayout mLlSubject;
    @BindView(R.id.llYear)
    LinearLayout mLlYear;

    /**
     * Page counter: onRefresh resets it to 1, and onLoadMoreRequested advances it only while it is
     * below pageTotal.
     */
    private int pageno = 1;
    private int pageTotal = 1;
    private MyPlanAdapter mAdapter;
    private Disposable mDisposable;
    /**
     * A fresh Bundle is made on each row click, so extras from an earlier click never carry over
     * to the next screen.
     */
    private Bundle mBundle;

    /**
     * Current filter ids; -1 matches the "all" entries at index 0 of each menu list, and all three
     * go to the presenter on every list request.
     */
    private int category_id = -1;
    private int subject_id = -1;
    private int year = -1;
    @BindView(R.id.tvCategory)
    TextView mTvCategory;
    @BindView(R.id.tvSubject)
    TextView mTvSubject;
    @BindView(R.id.tvYear)
    TextView mTvYear;

    /**
     * Arrow icons for the filter labels: up while a menu is open, and back to down once its popup
     * is dismissed.
     */
    private Drawable mDownDrawable;
    private Drawable mUpDrawable;

    /**
     * Backing data for the three menus. Select flags live on the DataBean items themselves, so a
     * choice stays marked until the list is rebuilt by its callback.
     */
    private List<MyPlanMenuEntity.DataBean> mCategoryList = new ArrayList<>();
    private List<MyPlanMenuEntity.DataBean> mSubjectList = new ArrayList<>();
    private List<MyPlanMenuEntity.DataBean> mYearList = new ArrayList<>();


    // 类别 科目 时段 切换框
    private PopupWindow mCategoryPopupWindow, mSubjectPopupWindow, mYearPopupWindow;
    /**
     * One popup, list and adapter per filter, each built on the first open of its menu and reused
     * after that.
     */
    private RecyclerView mCategoryRecyclerView, mSubjectRecyclerView, mYearRecyclerView;
    private MyPlanMenuAdapter mCategoryAdapter, mSubjectAdapter, mYearAdapter;

    @Override
    public MyPlanContract.Presenter createPresenter() {
        // Builds the presenter with the base activity's context; createView below hands back this
        // activity as the presenter's view.
        return new MyPlanPresenter(mContext);
    }

    @Override
    public MyPlanContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_my_plan;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Fits the toolbar under the status bar and uses dark status-bar icons; the back arrow
        // just closes the screen.
        mImmersionBar.titleBar(mToolbar)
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
        mTvTitle.setText("我的计划");
    }


    @Override
    public void initViews() {
        // Both arrows are loaded once here and reused by every filter label and dismiss listener.
        // Change animations are then switched off so that notified row updates redraw in place
        // without a fade.
        mDownDrawable = getResources().getDrawable(R.mipmap.icon_my_plan_down);
        mUpDrawable = getResources().getDrawable(R.mipmap.icon_my_plan_up);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bg);
        // The adapter starts with no rows; rows arrive only through user_schedules.
        mAdapter = new MyPlanAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Any Event.TaskAndPlan on the bus reloads page one. If a refresh is already showing, the
        // event is dropped so that two requests don't overlap. The subscription is kept in
        // mDisposable and ended in onDestroy.
        mDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.TaskAndPlan) {
                    if (mSwipeRefreshLayout.isRefreshing())
                        return;
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
        // Shows the spinner and loads the first page as soon as the views are ready.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void initListeners() {
        // llTop and llyLayout are child views in each row. llTop carries a year as its tag and
        // opens the per-year details, while llyLayout opens one plan's details by its id.
        mAdapter.setItemClickListener(new MyPlanAdapter.ItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read for both cases but used only by llyLayout; the cast expects a
                // SchedulesBean at that position.
                MyPlanEntity.SchedulesBean item = (MyPlanEntity.SchedulesBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.llTop:
                        mBundle = new Bundle();
                        // The tag is cast to int, so it must hold an Integer for this click to
                        // work.
                        mBundle.putInt("year", (int) view.getTag());
                        startActivity(MyPlanDetailsActivity.class, mBundle);
                        break;
                    case R.id.llyLayout:
                        // 跳转到计划详情
                        mBundle = new Bundle();
                        mBundle.putInt("id", item.getId());
                        // type 1 is passed as is to PlanDetailsActivity, which decides what it
                        // means.
                        mBundle.putInt("type", 1);
                        startActivity(PlanDetailsActivity.class, mBundle);
                        break;
                }

            }
        });
    }

    @Override
    public void initData() {

        // 添加时间
        mYearList.add(new MyPlanMenuEntity.DataBean(-1, "所有时段"));
        // The -1 entry comes first, then 20 years: i = 0 gives 2015 and i = 19 gives 2034, each
        // labelled with its number plus a year suffix, for 21 entries in all.
        for (int i = 0; i < 20; i++) {
            mYearList.add(new MyPlanMenuEntity.DataBean(2015 + i, 2015 + i + "年"));
        }

        // Category data is requested up front. Until its callback fills mCategoryList, tapping the
        // category bar only retries the request.
        mPresenter.user_category_list();
        // The subject list starts with just the -1 entry, so the subject menu can open before any
        // category is chosen and offers only the "all" choice.
        mSubjectList.clear();
        mSubjectList.add(new MyPlanMenuEntity.DataBean(-1, "全部科目"));
    }


    /**
     * Each bar colours its label and flips its arrow up before opening its popup; that popup's
     * dismiss listener undoes both.
     */
    @OnClick({R.id.llCategory, R.id.llSubject, R.id.llYear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llCategory:
                // An empty category list means the category callback has not filled it yet, so the
                // request is sent again instead of opening an empty menu.
                if (mCategoryList.size() <= 0) {
                    showToastMsg("暂未获取到类别数据，请稍后重试");
                    mPresenter.user_category_list();
                    return;
                }
                mTvCategory.setTextColor(ContextCompat.getColor(mContext, R.color.title_bg));
                mTvCategory.setCompoundDrawablesWithIntrinsicBounds(null, null, mUpDrawable, null);
                showCategoryMenu(view);
                break;
            case R.id.llSubject:
                // initData and user_subject_list both leave the -1 entry in place, so this list is
                // empty only before initData has run.
                if (mSubjectList.size() <= 0) {
                    showToastMsg("暂未获取到科目数据，请稍后重试");
                    mPresenter.user_subject_list(category_id);
                    return;
                }
                mTvSubject.setTextColor(ContextCompat.getColor(mContext, R.color.title_bg));
                mTvSubject.setCompoundDrawablesWithIntrinsicBounds(null, null, mUpDrawable, null);
                showSubjectMenu(view);
                break;
            // The year menu needs no check, because its list is built locally.
            case R.id.llYear:
                mTvYear.setTextColor(ContextCompat.getColor(mContext, R.color.title_bg));
                mTvYear.setCompoundDrawablesWithIntrinsicBounds(null, null, mUpDrawable, null);
                showYearMenu(view);
                break;
        }
    }

    /**
     * 类别
     */
    private void showCategoryMenu(View view) {
        // The bar's screen position is read on every open, because the popup list is placed just
        // under it.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup, its list and its adapter are built once, on the first open, and kept in
        // fields.
        if (mCategoryPopupWindow == null) {
            LinearLayout llPopUpWindow = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_my_plan, null, false);
            LinearLayout popupwindow = llPopUpWindow.findViewById(R.id.popupwindow);
            // The outer popupwindow view fills the screen around the list, so a tap outside the
            // list dismisses the menu.
            popupwindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCategoryPopupWindow.dismiss();
                }
            });
            mCategoryRecyclerView = llPopUpWindow.findViewById(R.id.recyclerViewMenu);
            mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mCategoryAdapter = new MyPlanMenuAdapter(null, 1);
            mCategoryRecyclerView.setAdapter(mCategoryAdapter);
            mCategoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.constraintLayout:
                            // Clears every select flag and sets only the tapped one, so exactly
                            // one row shows as chosen. The chosen id becomes category_id, and the
                            // subjects for that category are requested once.
                            List<MyPlanMenuEntity.DataBean> data = mCategoryAdapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setSelect(false);
                                if (i == position) {
                                    category_id = data.get(i).getId();
                                    data.get(i).setSelect(true);
                                    mPresenter.user_subject_list(category_id);
                                }
                            }
                            mCategoryAdapter.notifyDataSetChanged();
                            // A new category makes the old subject meaningless, so the subject
                            // label and subject_id fall back to the "all" entry before the list
                            // reloads.
                            mTvCategory.setText(data.get(position).getName());
                            mTvSubject.setText("全部科目");
                            subject_id = -1;
                            mCategoryPopupWindow.dismiss();
                            mSwipeRefreshLayout.setRefreshing(true);
                            onRefresh();
                            break;
                    }
                }
            });
            // Full screen and focusable. Clipping is off so the window can span the whole screen
            // and line up with getLocationOnScreen coordinates, and the non-null background lets
            // outside touches and back dismiss it on older Android versions.
            mCategoryPopupWindow = new PopupWindow(llPopUpWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mCategoryPopupWindow.setClippingEnabled(false);
            mCategoryPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // The data is set again on every open, so the menu shows whatever user_category_list
        // stored last.
        mCategoryAdapter.setNewData(mCategoryList);
        // Set again on every open; it restores the grey label colour and the down arrow however
        // the popup closes.
        mCategoryPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvCategory.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
                mTvCategory.setCompoundDrawablesWithIntrinsicBounds(null, null, mDownDrawable, null);
            }
        });
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCategoryRecyclerView.getLayoutParams();
        // The list gets 50 dp per row, capped at half the screen. If dp2px(50) is 150 px on a 1920
        // px screen, 4 rows get 600 px; 21 rows would need 3150 px, so they get 960 px and scroll.
        layoutParams.height = mCategoryAdapter.getItemCount() * ScreenUtils.dp2px(50) > ScreenUtils.getScreenHeight() / 2 ? ScreenUtils.getScreenHeight() / 2 : mCategoryAdapter.getItemCount() * ScreenUtils.dp2px(50);
        // With the window at the top edge, a top margin of the bar's screen y plus its height puts
        // the list just under the bar.
        layoutParams.topMargin = location[1] + view.getMeasuredHeight();
        mCategoryRecyclerView.setLayoutParams(layoutParams);
        mCategoryPopupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
        mCategoryPopupWindow.update();
    }

    /**
     * 科目
     */
    private void showSubjectMenu(View view) {

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Same build-once steps as the category menu, with 2 as the adapter's second argument.
        if (mSubjectPopupWindow == null) {
            LinearLayout llPopUpWindow = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_my_plan, null, false);
            LinearLayout popupwindow = llPopUpWindow.findViewById(R.id.popupwindow);
            popupwindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSubjectPopupWindow.dismiss();
                }
            });
            mSubjectRecyclerView = llPopUpWindow.findViewById(R.id.recyclerViewMenu);
            mSubjectRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mSubjectAdapter = new MyPlanMenuAdapter(null, 2);
            mSubjectRecyclerView.setAdapter(mSubjectAdapter);
            mSubjectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.constraintLayout:
                            // Only subject_id changes here; category_id and year keep their
                            // values.
                            List<MyPlanMenuEntity.DataBean> data = mSubjectAdapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setSelect(false);
                                if (i == position) {
                                    subject_id = data.get(i).getId();
                                    data.get(i).setSelect(true);
                                }
                            }
                            mSubjectAdapter.notifyDataSetChanged();
                            mTvSubject.setText(data.get(position).getName());
                            mSubjectPopupWindow.dismiss();
                            mSwipeRefreshLayout.setRefreshing(true);
                            onRefresh();
                            break;
                    }
                }
            });
            mSubjectPopupWindow = new PopupWindow(llPopUpWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mSubjectPopupWindow.setClippingEnabled(false);
            mSubjectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // Set again on every open, so a subject list refilled after a category change is shown.
        mSubjectAdapter.setNewData(mSubjectList);
        mSubjectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvSubject.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
                mTvSubject.setCompoundDrawablesWithIntrinsicBounds(null, null, mDownDrawable, null);
            }
        });
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSubjectRecyclerView.getLayoutParams();
        layoutParams.height = mSubjectAdapter.getItemCount() * ScreenUtils.dp2px(50) > ScreenUtils.getScreenHeight() / 2 ? ScreenUtils.getScreenHeight() / 2 : mSubjectAdapter.getItemCount() * ScreenUtils.dp2px(50);
        layoutParams.topMargin = location[1] + view.getMeasuredHeight();
        mSubjectRecyclerView.setLayoutParams(layoutParams);
        mSubjectPopupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
        mSubjectPopupWindow.update();
    }

    /**
     * 时段
     */
    private void showYearMenu(View view) {

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (mYearPopupWindow == null) {
            LinearLayout llPopUpWindow = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_my_plan, null, false);
            LinearLayout popupwindow = llPopUpWindow.findViewById(R.id.popupwindow);
            popupwindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mYearPopupWindow.dismiss();
                }
            });
            mYearRecyclerView = llPopUpWindow.findViewById(R.id.recyclerViewMenu);
            mYearRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Same build-once steps again, with 3 as the adapter's second argument.
            mYearAdapter = new MyPlanMenuAdapter(null, 3);
            mYearRecyclerView.setAdapter(mYearAdapter);
            mYearAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.constraintLayout:
                            List<MyPlanMenuEntity.DataBean> data = mYearAdapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setSelect(false);
                                if (i == position) {
                                    // For year entries the id is the year itself, 2015 to 2034, or
                                    // -1 for all, and it is sent as is.
                                    year = data.get(i).getId();
                                    data.get(i).setSelect(true);
                                }
                            }
                            mYearAdapter.notifyDataSetChanged();
                            mTvYear.setText(data.get(position).getName());
                            mYearPopupWindow.dismiss();
                            mSwipeRefreshLayout.setRefreshing(true);
                            onRefresh();
                            break;
                    }
                }
            });
            mYearPopupWindow = new PopupWindow(llPopUpWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mYearPopupWindow.setClippingEnabled(false);
            mYearPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        mYearPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvYear.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
                mTvYear.setCompoundDrawablesWithIntrinsicBounds(null, null, mDownDrawable, null);
            }
        });
        // mYearList is filled only in initData, so each open shows the same 21 entries.
        mYearAdapter.setNewData(mYearList);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mYearRecyclerView.getLayoutParams();
        // 21 rows at 50 dp: with dp2px(50) at 150 px that is 3150 px, so any screen under 6300 px
        // tall uses the half-height cap.
        layoutParams.height = mYearAdapter.getItemCount() * ScreenUtils.dp2px(50) > ScreenUtils.getScreenHeight() / 2 ? ScreenUtils.getScreenHeight() / 2 : mYearAdapter.getItemCount() * ScreenUtils.dp2px(50);
        layoutParams.topMargin = location[1] + view.getMeasuredHeight();
        mYearRecyclerView.setLayoutParams(layoutParams);
        mYearPopupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
        mYearPopupWindow.update();
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off while page one reloads, so a scroll to the bottom can't ask for
        // a later page during the refresh.
        mAdapter.setEnableLoadMore(false);
        pageno = 1;
        initList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled only while this method decides. initList just sends the
        // request, so refresh is enabled again before any response comes back.
        mSwipeRefreshLayout.setEnabled(false);
        // At or past pageTotal, the adapter shows its end footer and no request is made.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            pageno++;
            initList();
        }
        mSwipeRefreshLayout.setEnabled(true);

    }

    private void initList() {
        // Sends the three filter ids, each -1 while its menu is on the "all" entry.
        mPresenter.user_schedules(category_id, subject_id, year);
    }

    @Override
    public void user_schedules(MyPlanEntity data) {
        // A non-empty response replaces all rows and stops the spinner.
        List<MyPlanEntity.DataBean> datas = data.getData();
        if (datas != null && datas.size() > 0) {
            mAdapter.setNewData(datas);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // An empty or missing list clears the rows and shows mNoDataView from the base
            // activity.
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void user_category_list(MyPlanMenuEntity data) {
        // The -1 entry is put first even when the response or its data is null, so after this
        // callback the category menu can open.
        mCategoryList.clear();
        mCategoryList.add(new MyPlanMenuEntity.DataBean(-1, "全部类别"));
        if (data != null && data.getData() != null) {
            mCategoryList.addAll(data.getData());
        }
    }

    @Override
    public void user_subject_list(MyPlanMenuEntity data) {

        // Rebuilt the same way as the category list, so the subject menu always keeps its -1 entry
        // at the top.
        mSubjectList.clear();
        mSubjectList.add(new MyPlanMenuEntity.DataBean(-1, "全部科目"));
        if (data != null && data.getData() != null) {
            mSubjectList.addAll(data.getData());
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Returns the base activity's bindToLifecycle transformer for the presenter to apply.
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        // A failed request also clears the list. errorType == 1 shows the error view, and any other
        // value shows the no-data view.
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setNewData(null);
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }


    @Override
    public void onDestroy() {
        // Disposing the RxBus subscription keeps bus events from calling onRefresh on a destroyed
        // activity.
        super.onDestroy();
        if (mDisposable != null)
            mDisposable.dispose();
    }
}
