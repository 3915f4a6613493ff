/*
 * Lists the user's collected news with pull-to-refresh and load-more paging. A refresh resets the
 * page to 1, and load-more increments it until the server's total page count is reached.
 * new_collects checks whether the refresh spinner is showing to decide whether a result replaces
 * or extends the list. Failures arrive through getError, which empties the list. Tapping a row's
 * container opens the news page in a web view, with the token and the item id in the URL.
 */
package com.mitedex.education.main.tab5.collect.consulting;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseFragment;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.ConsultingCollectEntity;
import com.mitedex.education.main.tab5.adapter.ConsultingCollectAdapter;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.web.WebViewActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * Collected news, paged like QualityPlanCollectFragment; a row opens the news page.
 */
public class ConsultingCollectFragment extends BaseFragment<ConsultingCollectContract.View, ConsultingCollectContract.Presenter>
        implements ConsultingCollectContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ConsultingCollectAdapter mAdapter;
    /**
     * pageno is the last page requested. pageTotal starts at 1 and changes only from a refresh
     * result, so load-more ends at once until the first page has arrived.
     */
    private int pageno = 1, pageTotal = 1;

    @Override
    public ConsultingCollectContract.Presenter createPresenter() {
        return new ConsultingCollectPresenter(mContext);
    }

    @Override
    public ConsultingCollectContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab5_collect;
    }

    @Override
    public void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bg);
        mAdapter = new ConsultingCollectAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The spinner is switched on before the first load so that new_collects treats this first
        // result as a refresh.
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
                    bundle.putString("title", "资讯详情");
                    // For id 42 the URL is Api.INFORMATION followed by token=<token>&id=42. The
                    // prefix is used as is, so it has to end where a query string can begin.
                    bundle.putString("url", Api.INFORMATION + "token=" + PreferencesManager.getInstance().getToken()
                            + "&id=" + mAdapter.getItem(position).getId());
                    startActivity(WebViewActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off so that reaching the end of the list cannot request page 2
        // while page 1 is loading. The refresh branch of new_collects turns it back on.
        mAdapter.setEnableLoadMore(false);
        pageno = 1;
        mPresenter.new_collects(pageno);
    }

    @Override
    public void onLoadMoreRequested() {
        // With pageTotal 3, pages 2 and 3 are requested, and the next request ends the list.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
        } else {
            pageno++;
            mPresenter.new_collects(pageno);
        }
    }

    @Override
    public void new_collects(BaseListEntity<ConsultingCollectEntity> entity) {
        List<ConsultingCollectEntity> news = entity.getData();
        // A running spinner marks this as a refresh result. Only in that case is pageTotal read
        // and the list replaced.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(news);
            mAdapter.setEnableLoadMore(true);
            pageTotal = entity.getTotal_page();
            if (news == null || news.isEmpty()) {
                mAdapter.setEmptyView(mNoDataView);
            }
        } else if (news != null && news.size() > 0) {
            mAdapter.addData(news);
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        mSwipeRefreshLayout.setRefreshing(false);
        // The list is cleared even if the error came from load-more. Error type 1 shows the error
        // view, and any other value shows the no-data view.
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(errorType == 1 ? mErrorView : mNoDataView);
    }
}
