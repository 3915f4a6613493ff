/*
 * Shows a paged list of task messages with pull-to-refresh and scroll-to-load-more. A refresh
 * resets the page to 1; load-more asks for the next page until pageTotal is reached. Both ask the
 * presenter for the page, and the reply comes back in message_tasks or getError. message_tasks
 * uses the swipe layout's refreshing flag to tell a first page from a further page: it replaces
 * the rows for a first page and appends them for a further one. Pull-to-refresh is turned off
 * while a further page loads, so the two kinds of request do not overlap.
 */
package com.mitedex.education.main.tab5.myMessage.task;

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

public class TaskMessageActivity extends BaseActivity<TaskMessageContract.View, TaskMessageContract.Presenter>implements TaskMessageContract.View,SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Page last requested; refresh sets it back to 1 and load-more adds one.
     */
    private int pageno = 1;

    private MessageAdapter mAdapter;
    /**
     * Set only from non-empty replies; starting at 1 makes load-more end at once until a reply
     * reports more pages.
     */
    private int pageTotal = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_message_list;
    }
    @Override
    public TaskMessageContract.View createView() {
        return this;
    }

    @Override
    public TaskMessageContract.Presenter createPresenter() {
        return new TaskMessagePresenter(mContext);
    }
    @Override
    public void getError(int code) {
        // Turns the swipe gesture back on after onLoadMoreRequested turned it off; any adapter
        // loading state is left as it is.
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("任务动态");
    }
    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bg);
        mAdapter = new MessageAdapter(null, 2);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter calls onLoadMoreRequested when the list is scrolled near its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }
    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // The spinner must be showing before the first request, because message_tasks treats a
        // reply that arrives while refreshing as page 1.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // Stops load-more from asking for a later page while page 1 is loading; it is turned back
        // on only after a non-empty first page.
        mAdapter.setEnableLoadMore(false);
        pageno = 1;
        initList();
    }
    @Override
    public void onLoadMoreRequested() {
        // Every branch turns it back on: the end branch below, message_tasks or getError.
        mSwipeRefreshLayout.setEnabled(false);
        // Example: with pageTotal 3, pageno 3 ends loading, while pageno 2 goes on to request page
        // 3.
        if (pageno >= pageTotal) {
            mAdapter.loadMoreEnd();
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            pageno += 1;
            initList();
        }
    }
    private void initList() {
        mPresenter.message_tasks(pageno);
    }
    @Override
    public void message_tasks(BaseListEntity<MessageEntity> entity) {
        mSwipeRefreshLayout.setEnabled(true);
        // Posted on every successful reply, empty pages included.
        RxBus.get().post(new Event.RefreshMessage());
        List<MessageEntity> messageList = entity.getData();
        if (messageList != null && messageList.size() > 0) {
            pageTotal = entity.getTotal_page();
            // A refreshing reply replaces the rows and stops the spinner; any other reply is a
            // further page and is appended.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mAdapter.setNewData(messageList);
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.addData(messageList);
                mAdapter.loadMoreComplete();
            }
        } else if (!mSwipeRefreshLayout.isRefreshing()) {
            // An empty further page ends load-more and keeps the rows shown.
            mAdapter.loadMoreEnd();
        } else {
            // A refresh that returns no rows clears the list and shows the base class's
            // mNoDataView.
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Lets the presenter tie its request to this activity's lifecycle.
        return this.bindToLifecycle();
    }
}
