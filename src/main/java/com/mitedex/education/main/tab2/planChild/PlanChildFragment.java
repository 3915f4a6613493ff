/*
 * Shows one status's plan items in a list with pull-to-refresh and load-more. A refresh or a
 * load-more sets the page number and asks the presenter for that page. The presenter answers
 * through schedule_list or getError, and these use the refresh spinner to decide between replacing
 * and appending rows. The page number, page total and the swipe and load-more flags are shared by
 * these callbacks, and each request turns one of the flags off until its answer arrives. Some bus
 * events trigger a full reload.
 */
package com.mitedex.education.main.tab2.planChild;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.base.BaseFragment;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.HomePlanChildEntity;
import com.mitedex.education.main.tab2.adapter.PlanChildAdapter;
import com.mitedex.education.main.tab2.plan.newReviewPlan.NewReviewPlanActivity;
import com.mitedex.education.main.tab2.plan.planDetails.PlanDetailsActivity;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class PlanChildFragment extends BaseFragment<PlanChildContract.View, PlanChildContract.Presenter> implements PlanChildContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private PlanChildAdapter mAdapter;
    /**
     * Page last requested, starting at 1. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageno = 1;
    /**
     * Page count from the last non-empty answer. At its start value of 1, any load-more ends at
     * once.
     */
    private int pageTotal = 1;

    private Bundle mBundle;
    private Disposable mDisposable;

    /**
     * Sent with every request and passed to the adapter with each answer. It is 0 until setStatus
     * is called.
     */
    private int status;

    public void setStatus(int status){
        this.status=status;
    }

    @Override
    public PlanChildContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_tab2_plan_child;
    }

    @Override
    public PlanChildContract.Presenter createPresenter() {
        return new PlanChildPresenter(mContext);
    }

    /**
     * 初始化界面
     */
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bg);
        // The adapter starts with no rows, and the first answer fills it.
        mAdapter = new PlanChildAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomePlanChildEntity item = mAdapter.getItem(position);
                switch (view.getId()){
                    case R.id.constraintLayout:
                        // Tapping the item body opens its details with type 1. The review button
                        // opens the review screen with the id alone.
                        mBundle=new Bundle();
                        mBundle.putInt("id",item.getId());
                        mBundle.putInt("type",1);
                        startActivity(PlanDetailsActivity.class,mBundle);
                        break;
                    case R.id.tvReview:
                        mBundle=new Bundle();
                        mBundle.putInt("id",item.getId());
                        startActivity(NewReviewPlanActivity.class,mBundle);
                        break;
                }
            }
        });
    }

    @Override
    public void initDatas() {
        // Changed baby info or a task/plan event reloads page 1. The spinner is set first so the
        // answer replaces the rows.
        mDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.ChangeBabyInfo|| o instanceof Event.TaskAndPlan) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
        // Without the spinner on, schedule_list would treat page 1 as a load-more and append it.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Load-more stays off while page 1 loads and comes back on only when that answer has rows.
        mAdapter.setEnableLoadMore(false);
        pageno = 1;
        initList();
    }

    /**
     * 加载下一页数据
     */
    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays off until the next page has answered, so a refresh cannot take it
        // for page 1.
        mSwipeRefreshLayout.setEnabled(false);
        // With pageTotal 3, pages 2 and 3 are requested in turn, and the next call at pageno 3
        // ends loading instead.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            pageno++;
            initList();
        }
    }

    /**
     * 请求数据
     */
    private void initList(){
        mPresenter.schedule_list(status,pageno);
    }

    @Override
    public void schedule_list(int status, BaseListEntity<HomePlanChildEntity> entity) {
        mAdapter.setStatus(status);
        // Turns pull-to-refresh back on after onLoadMoreRequested turned it off.
        mSwipeRefreshLayout.setEnabled(true);
        List<HomePlanChildEntity> data = entity.getData();
        if (data != null && data.size() > 0) {
            // pageTotal is updated only from a page with rows.
            pageTotal = entity.getTotal_page();
            // The spinner shows only during a refresh, so it marks this answer as page 1.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mAdapter.setNewData(data);
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            }
        } else {
            // A null or empty page, from either a refresh or a load-more, leaves the list empty
            // and shows the no-data view.
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if initDatas has not run. Disposing stops bus events from reaching a destroyed
        // fragment.
        if (mDisposable!=null){
            mDisposable.dispose();
        }
    }

    /**
     * 获取页面数据异常 type:1--请求出现异常   2--服务器返回异常
     */
    @Override
    public void getError(int errorType) {
        mSwipeRefreshLayout.setEnabled(true);
        // A failed load-more keeps the rows shown: only its row fails, and a retry asks for the
        // same page again.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            pageno--;
            mAdapter.loadMoreFail();
            return;
        }
        // Otherwise the list is cleared for both error types. Only the empty view differs.
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setNewData(null);
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    /**
     * 获取RXLifecycle生命周期管理器
     * 必要
     */
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // The presenter passes this to the model so each request is tied to this fragment's
        // lifecycle.
        return bindToLifecycle();
    }
}
