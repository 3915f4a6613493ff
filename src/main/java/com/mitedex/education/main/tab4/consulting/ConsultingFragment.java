/*
 * Shows the paged news list with pull-to-refresh and load-more. A refresh resets the page to 1 and
 * a load-more advances it; either way the presenter fetches that page and answers through
 * news_list or getError. A running swipe spinner tells those callbacks that page 1 is answering,
 * so its rows replace the list; otherwise the page is appended. pageno is the last page asked for,
 * and pageTotal is the page count the server reported.
 */
package com.mitedex.education.main.tab4.consulting;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseFragment;
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.ConsultingEntity;
import com.mitedex.education.main.tab4.adapter.ConsultingAdapter;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.web.WebViewActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class ConsultingFragment extends BaseFragment<ConsultingContract.View, ConsultingContract.Presenter>
        implements ConsultingContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ConsultingAdapter mAdapter;
    private int pageno = 1;
    /**
     * pageTotal is updated from each non-empty answer, and while pageno is below it, load-more
     * asks for pageno + 1. With pageTotal 3, a refresh and two load-mores fetch pages 1, 2 and 3,
     * and the next load-more ends the list.
     */
    private int pageTotal = 1;

    @Override
    public ConsultingContract.Presenter createPresenter() {
        return new ConsultingPresenter(mContext);
    }

    @Override
    public ConsultingContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab4_consulting;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bg);
        mAdapter = new ConsultingAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The spinner is started by hand before the first request, because news_list and getError
        // treat a running spinner as the answer to a refresh.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.linearLayout) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "资讯详情");
                    // The header slot's tag holds the banner news id, which ConsultingAdapter set
                    // while binding the row.
                    bundle.putString("url", Api.INFORMATION + "token=" + PreferencesManager.getInstance().getToken() + "&id=" + view.getTag());
                    startActivity(WebViewActivity.class, bundle);
                }
            }
        });
        mAdapter.setItemClickListener(new ConsultingAdapter.ItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.linearLayout) {
                    // Here adapter is the nested ConsultingChildAdapter and position is its row
                    // index, so getItem returns that news item.
                    ConsultingEntity.NewsBean news = (ConsultingEntity.NewsBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "资讯详情");
                    bundle.putString("url", Api.INFORMATION + "token="
                            + PreferencesManager.getInstance().getToken() + "&id=" + news.getId());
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
        // Load-more stays off during a refresh so that no later page can be appended while page 1
        // is on its way. news_list turns it back on.
        mAdapter.setEnableLoadMore(false);
        pageno = 1;
        initList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays off until the next page has answered, so a refresh cannot take it
        // for page 1.
        mSwipeRefreshLayout.setEnabled(false);
        // At or past the last page no request is sent, so the swipe is re-enabled straight away.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            pageno += 1;
            initList();
        }
    }

    private void initList() {
        mPresenter.news_list(pageno);
    }

    @Override
    public void news_list(BaseListEntity<ConsultingEntity> data) {
        mSwipeRefreshLayout.setEnabled(true);
        List<ConsultingEntity> dataList = data.getData();
        if (null != dataList && dataList.size() > 0) {
            // pageTotal changes only on a non-empty page. An empty answer, whether for page 1 or a
            // later page, clears every row and shows the no-data view.
            pageTotal = data.getTotal_page();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mAdapter.setNewData(dataList);
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(dataList);
                mAdapter.loadMoreComplete();
            }
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the base fragment's bindToLifecycle transformer to the presenter, which passes it
        // into the request.
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        mSwipeRefreshLayout.setEnabled(true);
        // A failed load-more keeps the rows shown: only its row fails, and a retry asks for the
        // same page again.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            // Example: load-more moved pageno from 2 to 3 and page 3 failed. pageno goes back to
            // 2, and the retry raises it to 3 again.
            pageno -= 1;
            mAdapter.loadMoreFail();
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setNewData(null);
        // The presenter sends 1 for any throwable other than a JSON parse error, and 2 for parse
        // errors or a non-success code. Only type 1 shows the error view.
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
