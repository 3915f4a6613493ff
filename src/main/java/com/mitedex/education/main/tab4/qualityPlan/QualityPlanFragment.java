/*
 * Shows quality plans in a two-column staggered grid with pull-to-refresh and load-more paging. A
 * refresh or a load-more sets pageno and asks the presenter for that page. The presenter answers
 * through quality_list or getError, and both callbacks tell a refresh from a load-more only by
 * whether the swipe spinner is showing. pageno and pageTotal are the shared paging state, so a
 * refresh must reset pageno before it sends the request. Tapping a card opens that plan's details.
 */
package com.mitedex.education.main.tab4.qualityPlan;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.base.BaseFragment;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.QualityPlanEntity;
import com.mitedex.education.main.tab4.adapter.QualityPlanAdapter;
import com.mitedex.education.main.tab4.qualityPlan.details.QualityPlanDetailsActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class QualityPlanFragment extends BaseFragment<QualityPlanContract.View, QualityPlanContract.Presenter> implements
        QualityPlanContract.View, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private QualityPlanAdapter mAdapter;
    /**
     * Page last requested; reset to 1 by each refresh.
     */
    private int pageno = 1;
    /**
     * Page count from the last non-empty answer; it stays 1 before any answer, so a load-more then
     * ends at once.
     */
    private int pageTotal = 1;

    @Override
    public QualityPlanContract.Presenter createPresenter() {
        return new QualityPlanPresenter(mContext);
    }

    @Override
    public QualityPlanContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab4_quality_plan;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        /*设置下拉刷新的按钮的颜色  */
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bg);

        mAdapter = new QualityPlanAdapter(null);
        /* 瀑布流 */
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is triggered from this RecyclerView as the list nears its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        //第一次请求，显示进度条
        mSwipeRefreshLayout.setRefreshing(true);
        // Calling onRefresh directly does not start the spinner, hence setRefreshing above;
        // quality_list relies on the spinner to treat this answer as a refresh.
        onRefresh();
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.constraintLayout:
                        Bundle bundle = new Bundle();
                        // Passes the tapped plan's id under "id", which the details screen reads
                        // as its schedule id.
                        bundle.putInt("id", mAdapter.getItem(position).getId());
                        startActivity(QualityPlanDetailsActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void onRefresh() {
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        pageno = 1;
        initList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays off until the next page has answered, so a refresh cannot take it
        // for page 1.
        mSwipeRefreshLayout.setEnabled(false);
        // Example: pageTotal 3 and pageno 3 end loading; at pageno 2 the next request asks for
        // page 3.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            pageno++;
            initList();
        }
    }

    /**
     * 请求网络
     */
    private void initList() {
        mPresenter.quality_list(pageno);
    }

    @Override
    public void quality_list(BaseListEntity<QualityPlanEntity> entity) {
        mSwipeRefreshLayout.setEnabled(true);
        List<QualityPlanEntity> data = entity.getData();
        if (data != null && data.size() > 0) {
            // pageTotal changes only on a non-empty page.
            pageTotal = entity.getTotal_page();
            // The spinner shows during a refresh, so that page replaces the list and load-more is
            // turned back on; otherwise the page is appended.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mAdapter.setNewData(data);
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            }
        } else {
            // An empty or missing page clears the list and shows the no-data view, whichever kind
            // of request it answered.
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        mSwipeRefreshLayout.setEnabled(true);
        // A failed load-more keeps the rows shown: only its row fails, and a retry asks for the
        // same page again.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            // Example: pageno went from 2 to 3 and page 3 failed; it drops back to 2 so the next
            // load-more asks for 3 again.
            pageno--;
            mAdapter.loadMoreFail();
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setNewData(null);
        // Type 1 comes from a failure other than a parse error and shows the error view; other
        // types show the no-data view.
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

}
