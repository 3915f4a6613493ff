/*
 * Shows the plans for one category and subject and returns the one the user taps to the screen
 * that opened it. initData reads both ids from the launch bundle and calls onRefresh, which the
 * pull-to-refresh gesture also calls. onRefresh asks the presenter to load, and the presenter
 * answers through schedule_creates with the list or through getError with a code. Tapping a row
 * finishes with result 1014 and the plan's id, name and tag; the toolbar back arrow finishes with
 * 1007 and no data.
 */
package com.mitedex.education.main.tab1.task.selectPlan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.HomePlanChildEntity;
import com.mitedex.education.main.tab1.adapter.SelectPlanAdapter;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 加入计划
 */
public class SelectPlanActivity extends BaseActivity<SelectPlanContract.View, SelectPlanContract.Presenter> implements SelectPlanContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created empty in initViews and refilled on each load; initListeners and both result
     * callbacks use it, so initViews must run before them.
     */
    private SelectPlanAdapter mAdapter;

    /**
     * Both ids are read once from the launch bundle and sent unchanged with every refresh.
     */
    private int category_id;//分组ID
    private int subject_id;//科目ID

    @Override
    public SelectPlanContract.Presenter createPresenter() {
        return new SelectPlanPresenter(mContext);
    }

    @Override
    public SelectPlanContract.View createView() {
        return this;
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
            public void onClick(View view) {
                // 1007 with no intent tells the caller nothing was chosen, unlike the 1014 item
                // result.
                setResult(1007);
                finish();
            }
        });
        mTvTitle.setText("加入计划");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_select_plan;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bg);
        mAdapter = new SelectPlanAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only taps on the row's constraintLayout child are handled; other child
                    // clicks fall through the switch.
                    case R.id.constraintLayout:
                        HomePlanChildEntity entity = mAdapter.getItem(position);
                        Intent intent = new Intent();
                        intent.putExtra("id", entity.getId());
                        intent.putExtra("name", entity.getName());
                        intent.putExtra("type", entity.getPlan_tag());
                        setResult(1014, intent);
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The launcher must put a Bundle under the key bundle, or bundle is null and the next line
        // throws; a missing id key reads as 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        category_id = bundle.getInt("category_id");
        subject_id = bundle.getInt("subject_id");
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPresenter.schedule_creates(category_id, subject_id);
    }

    @Override
    public void schedule_creates(List<HomePlanChildEntity> list) {
        // The spinner is stopped here and in getError, so it ends on both outcomes.
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setNewData(list);
        // The empty view is set only for a zero-length list, so a load of three plans shows three
        // rows and no placeholder.
        if (mAdapter.getData().size() <= 0) {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int error) {
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setNewData(null);
        // Code 1 shows the error view; any other code, such as the 2 the presenter sends for bad
        // JSON or a non-1 response code, shows the no-data view.
        if (error == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
