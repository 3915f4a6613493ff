/*
 * Shows the user's categories and their subjects in a pull-to-refresh list, and turns a tap on a
 * subject into the next step. That step either returns the chosen category and subject to the
 * caller or opens the new task or new plan screen, as the launch extras decide. The list loads
 * through the presenter on start, on pull, and whenever an Event.AlterCategory arrives on the
 * RxBus. The toolbar button opens the category editing screen. Loaded data arrives in
 * user_subjects and failures arrive in getError.
 */
package com.mitedex.education.main.tab2.plan.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.CategoryEntity;
import com.mitedex.education.main.tab1.adapter.CategoryAdapter;
import com.mitedex.education.main.tab1.task.newTask.NewTaskActivity;
import com.mitedex.education.main.tab2.plan.alterCategory.AlterCategoryActivity;
import com.mitedex.education.main.tab2.plan.newPlan.NewPlanActivity;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CategoryListActivity extends BaseActivity<CategoryListContract.View, CategoryListContract.Presenter> implements CategoryListContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ivRight)
    ImageButton mIvRight;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private CategoryAdapter mAdapter;

    /**
     * Holds the RxBus subscription so onDestroy can dispose it and the activity stops receiving
     * events.
     */
    private Disposable mDisposable;
    /**
     * True when the caller wants the selection back as a result instead of a new screen; read from
     * the "again" extra.
     */
    private boolean isAgain;
    /**
     * When isAgain is false, this picks NewTaskActivity over NewPlanActivity; read from the
     * "isTask" extra.
     */
    private boolean isTask;

    @Override
    public CategoryListContract.Presenter createPresenter() {
        return new CategoryListPresenter(mContext);
    }

    @Override
    public CategoryListContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_category_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back); // 设置返回键图标
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This is a default title; initData also sets the title from the launch extras.
        mTvTitle.setText("新建计划");
        mIvRight.setImageResource(R.mipmap.icon_alter);
        mIvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bg);

        // The adapter starts with no data; rows arrive through user_subjects.
        mAdapter = new CategoryAdapter(null, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mAdapter.setChildClickListener(new CategoryAdapter.ChildClickListener() {
            @Override
            public void click(CategoryEntity.DataBean categoryBean, CategoryEntity.SubsBean subjectBean, boolean isExpanded, int groupPosition, int childPosition) {
                if (subjectBean.isAdd())
                    return;//列表中添加新选项部分的点击
                Bundle bundle = new Bundle();
                // In reselect mode the four values go back to the caller under the "bundle" extra
                // with result code 1017, and the activity closes.
                if (isAgain) {
                    Intent intent = new Intent();
                    bundle.putInt("category_id", categoryBean.getId());
                    bundle.putString("category_name", categoryBean.getName());
                    bundle.putInt("subject_id", subjectBean.getId());
                    bundle.putString("subject_name", subjectBean.getName());
                    intent.putExtra("bundle", bundle);
                    setResult(1017, intent);
                    finish();
                } else {
                    bundle.putInt("category_id", categoryBean.getId());
                    bundle.putString("category_name", categoryBean.getName());
                    bundle.putInt("subject_id", subjectBean.getId());
                    bundle.putString("subject_name", subjectBean.getName());
                    // Both branches finish this activity after starting the next screen, so Back
                    // from that screen does not return to this list.
                    if (isTask) {
                        startActivity(NewTaskActivity.class, bundle);
                    } else {
                        startActivity(NewPlanActivity.class, bundle);
                    }
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The launch intent must carry a "bundle" extra, or the reads below throw a
        // NullPointerException. Absent keys read as false, which selects plan mode with the
        // new-plan title.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        isAgain = bundle.getBoolean("again");
        isTask = bundle.getBoolean("isTask");
        mTvTitle.setText(isAgain ? "重新选择科目/类别" : (isTask ? "新建任务" : "新建计划"));

        // Any Event.AlterCategory posted on the bus triggers a reload, so changes made on the
        // editing screen appear in this list. Other event types are ignored.
        mDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.AlterCategory) {
                    mPresenter.user_subjects();
                }
            }
        });
        // setRefreshing only shows the spinner and does not call the refresh listener, so
        // onRefresh is called directly to start the first load.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }


    @Override
    public void onRefresh() {
        mPresenter.user_subjects();
    }


    @Override
    public void user_subjects(CategoryEntity categoryEntity) {
        // Stops the spinner started by a pull or by initData, then replaces the whole list with
        // the new data.
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setNewData(categoryEntity.getData());
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        // Clearing the data lets the empty view show. Type 1 comes from failures other than bad
        // JSON and shows the error view. Any other type shows the no-data view, including 2, which
        // the presenter sends for bad JSON or a code other than 1.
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
        super.onDestroy();
        if (null != mDisposable) {
            mDisposable.dispose();
        }
    }

    @OnClick(R.id.ivRight)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRight:
                // The editing screen opens without extras. The list refreshes through the RxBus
                // event rather than through an activity result.
                startActivity(AlterCategoryActivity.class);
                break;
            default:
                break;
        }
    }
}
