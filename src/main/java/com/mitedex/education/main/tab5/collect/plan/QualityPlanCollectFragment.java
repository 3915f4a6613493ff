/*
 * Shows the user's collected quality plans as a paged list with pull-to-refresh and load-more. A
 * refresh (at start, on swipe, or on an AddPlanCollect bus event) resets pageno to 1, and
 * load-more steps pageno up until pageTotal. Each request goes through the presenter, which
 * answers with qualitys_collects or getError. Both callbacks use whether the swipe layout is
 * refreshing to tell a first page from a further page, so they either replace or append rows.
 * Tapping a row's constraintLayout opens the plan details, passing the item's id.
 */
package com.mitedex.education.main.tab5.collect.plan;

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
import com.mitedex.education.enties.QualityPlanEntity;
import com.mitedex.education.main.tab4.qualityPlan.details.QualityPlanDetailsActivity;
import com.mitedex.education.main.tab5.adapter.QualityPlanCollectAdapter;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class QualityPlanCollectFragment extends BaseFragment<QualityPlanCollectContract.View, QualityPlanCollectContract.Presenter>
        implements QualityPlanCollectContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private QualityPlanCollectAdapter mAdapter;
    /**
     * pageno is the last page requested. pageTotal comes from the last non-empty response and
     * starts at 1, so a load-more before any data ends at once. With total_page 3, pages 2 and 3
     * are fetched, and the next request sees pageno 3 >= 3 and calls loadMoreEnd.
     */
    private int pageno = 1, pageTotal = 1;
    /**
     * Holds the app-wide bus subscription so onDestroy can dispose it.
     */
    private Disposable mDisposable;

    @Override
    public QualityPlanCollectContract.Presenter createPresenter() {
        return new QualityPlanCollectPresenter(mContext);
    }

    @Override
    public QualityPlanCollectContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab5_collect;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bg);
        // The adapter starts empty; rows only arrive through setNewData or addData in the response
        // handler.
        mAdapter = new QualityPlanCollectAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The refreshing flag must be set before the request, because the response handler reads
        // isRefreshing() to decide that this is page 1 and replaces the rows instead of appending.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.constraintLayout) {
                    Bundle bundle = new Bundle();
                    // The details screen receives the tapped plan's id under the "id" key.
                    bundle.putInt("id", mAdapter.getItem(position).getId());
                    startActivity(QualityPlanDetailsActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void initDatas() {
        // The bus emits plain Objects, so every event type reaches this consumer and only
        // AddPlanCollect is acted on.
        mDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A change to the collected plans reloads the list from page 1, using the same
                // refresh path as a swipe, unless a further page is still loading.
                if (o instanceof Event.AddPlanCollect && mSwipeRefreshLayout.isEnabled()) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during a refresh and is switched back on only when page 1 returns
        // data. After an empty or failed refresh it remains off.
        mAdapter.setEnableLoadMore(false);
        pageno = 1;
        initList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh stays off until the further page has arrived, so a refresh cannot run alongside it.
        mSwipeRefreshLayout.setEnabled(false);
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            pageno++;
            initList();
        }
    }

    private void initList() {
        // The result comes back asynchronously, either through qualitys_collects on success or
        // through getError.
        mPresenter.qualitys_collects(pageno);
    }

    @Override
    public void qualitys_collects(BaseListEntity<QualityPlanEntity> entity) {
        // Re-enabled on every result, because onLoadMoreRequested disabled it while the further
        // page was loading.
        mSwipeRefreshLayout.setEnabled(true);
        List<QualityPlanEntity> plans = entity.getData();
        if (plans != null && plans.size() > 0) {
            // pageTotal is only updated from non-empty pages, so an empty reply leaves the
            // previous total in place.
            pageTotal = entity.getTotal_page();
            // Refreshing means this reply answers a page 1 request, so its rows replace the list.
            // Otherwise they are appended to the rows already shown.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mAdapter.setNewData(plans);
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(plans);
                mAdapter.loadMoreComplete();
            }
        } else if (!mSwipeRefreshLayout.isRefreshing()) {
            // A load-more page that came back empty ends load-more and keeps the rows.
            mAdapter.loadMoreEnd();
        } else {
            // Null or empty data on page 1 clears the whole list and shows the no-data view.
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Delegates to the base fragment's bindToLifecycle, which the presenter passes to the
        // model so the request follows this fragment's lifecycle.
        return bindToLifecycle();
    }


    @Override
    public void getError(int errorType) {
        mSwipeRefreshLayout.setEnabled(true);
        // A further page that failed keeps the rows shown: its page number is given back and the
        // load-more row offers a retry.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            // With pageno at 3 and page 3 failing, pageno goes back to 2, so the retry from the
            // load-more row increments it to 3 again instead of skipping a page.
            pageno--;
            mAdapter.loadMoreFail();
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setNewData(null);
        // The presenter sends 1 for request failures other than JSON parse errors, and these show
        // the error view. Type 2 (a non-1 response code or bad JSON) shows the no-data view.
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so events stop reaching a destroyed fragment.
        if (mDisposable != null) mDisposable.dispose();
    }
}
