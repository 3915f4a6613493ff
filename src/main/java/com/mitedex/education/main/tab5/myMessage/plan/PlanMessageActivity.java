/*
 * Shows plan messages as a paged list in a swipe-to-refresh RecyclerView, loading them one page at
 * a time through the presenter. A refresh resets pageno to 1. Scrolling to the end calls
 * onLoadMoreRequested, which advances pageno until it reaches pageTotal. Each successful response
 * comes back through message_tasks, which checks whether the swipe spinner is still showing to
 * choose between replacing the rows and appending them. While a load-more request is in flight the
 * swipe layout is disabled, and a response or error enables it again.
 */
package com.mitedex.education.main.tab5.myMessage.plan;

import android.support.v4.widget.SwipeRefreshLayout;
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
import com.mitedex.education.enties.BaseListEntity;
import com.mitedex.education.enties.MessageEntity;
import com.mitedex.education.main.tab5.adapter.MessageAdapter;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class PlanMessageActivity extends BaseActivity<PlanMessageContract.View, PlanMessageContract.Presenter> implements PlanMessageContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private MessageAdapter mAdapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The page last requested: set to 1 by onRefresh and raised by one for each load-more that
     * sends a request.
     */
    private int pageno = 1;
    /**
     * The page count from the last non-empty response; while it holds its start value of 1, a
     * load-more request ends at once.
     */
    private int pageTotal = 1;

    @Override
    public PlanMessageContract.Presenter createPresenter() {
        return new PlanMessagePresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_message_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar clear of the status bar, asks for dark status-bar icons and lets the
        // window adjust for the keyboard.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("计划动态");
    }

    @Override
    public PlanMessageContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bg);
        // The adapter starts with no rows; rows arrive only through message_tasks.
        mAdapter = new MessageAdapter(null, 2);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Binding to the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its last row.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void getError(int code) {
        // A failed refresh or load-more only unlocks pull-to-refresh here; codes 1 and 2 are
        // handled alike.
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void initData() {
        // The spinner must be showing before the request, because message_tasks reads a response
        // that arrives while refreshing as page 1 and replaces the rows.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Load-more is off during a refresh so a scroll cannot ask for page 2 before page 1
        // returns; a non-empty first page turns it back on.
        mAdapter.setEnableLoadMore(false);
        pageno = 1;
        initList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is blocked from the next request until its response comes back.
        mSwipeRefreshLayout.setEnabled(false);
        // Example: with pageTotal 3, pages 2 and 3 are requested in turn; once pageno is 3 the
        // adapter is told there is no more, and no request is sent.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            pageno++;
            initList();
        }
    }

    private void initList(){
        // The result arrives later, in message_tasks on success or getError on failure.
        mPresenter.message_tasks(pageno);
    }

    @Override
    public void message_tasks(BaseListEntity<MessageEntity> result) {
        // This runs first so every successful response, empty or not, undoes the lock set in
        // onLoadMoreRequested.
        mSwipeRefreshLayout.setEnabled(true);
        // A RefreshMessage event goes on the shared bus for each successful response, before its
        // data is examined.
        RxBus.get().post(new Event.RefreshMessage());
        List<MessageEntity> mData = result.getData();
        if (mData != null && mData.size() > 0) {
            // pageTotal comes only from non-empty responses; an empty one leaves it unchanged.
            pageTotal = result.getTotal_page();
            // The spinner is on only for a refresh, so this branch handles page 1 and the else
            // branch handles pages after it.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mAdapter.setNewData(mData);
                mSwipeRefreshLayout.setRefreshing(false);
                // Load-more is enabled only after page 1 is in place.
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(mData);
                // Marks this page as done, so the adapter can request the next one on a later
                // scroll.
                mAdapter.loadMoreComplete();
            }
        } else if (!mSwipeRefreshLayout.isRefreshing()) {
            // An empty further page ends load-more and keeps the rows shown.
            mAdapter.loadMoreEnd();
        } else {
            // Null or empty data on page 1 clears every row and shows the no-data view.
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    /**
     * Gives the presenter a transformer tied to this activity's lifecycle, which the model applies
     * to the request.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
