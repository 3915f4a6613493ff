/*
 * Shows the list of people responsible for a baby and lets the user pick one, returning the choice
 * to the screen that started it. initData shows the refresh spinner and calls onRefresh, which
 * asks the presenter for baby_supervisions. The presenter answers through baby_supervisions with
 * the list, or through getError with a code; both answers stop the spinner and replace the
 * adapter's data. Tapping a row's name finishes with result 1011 carrying that row's data, while
 * the toolbar back button finishes with 1007 and no data.
 */
package com.mitedex.education.main.tab1.task.babySupervisions;

import android.content.Intent;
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
import com.mitedex.education.enties.BabySupervisionsEntity;
import com.mitedex.education.main.tab1.adapter.BabySupervisionsAdapter;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class BabySupervisionsActivity extends BaseActivity<BabySupervisionsContract.View,BabySupervisionsContract.Presenter>
        implements BabySupervisionsContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private BabySupervisionsAdapter mAdapter;

    @Override
    public BabySupervisionsContract.Presenter createPresenter() {
        return new BabySupervisionsPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);//设置NavigationIcon图标
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result code 1007 marks leaving without a selection, distinct from the 1011
                // returned when a row is picked.
                setResult(1007);
                finish();
            }
        });
        mTvTitle.setText("宝宝负责人");
    }

    @Override
    public BabySupervisionsContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_baby_supervisions;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // 下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bg);
        // 设置适配器
        mAdapter = new BabySupervisionsAdapter(null);
        // The adapter starts with no data; rows arrive later through setNewData in
        // baby_supervisions or getError.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext,R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
    }

    @Override
    public void initListeners() {
        // Uses mAdapter, which initViews creates, so initViews must run before this method. Only
        // taps on a row's tvName child are handled.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tvName:
                        // The returned "name" extra is the row's relationship text, and "id" is
                        // its user_id, both sent with result 1011.
                        Intent intent = new Intent();
                        intent.putExtra("name",mAdapter.getItem(position).getRelationship());
                        intent.putExtra("id",mAdapter.getItem(position).getUser_id());
                        setResult(1011, intent);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The spinner is turned on by hand because calling onRefresh directly, unlike a user pull,
        // does not show it.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPresenter.baby_supervisions();
    }

    @Override
    public void baby_supervisions(List<BabySupervisionsEntity> response) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Replaces the whole list rather than appending, so each refresh shows only the latest
        // reply.
        mAdapter.setNewData(response);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void getError(int code) {
        mSwipeRefreshLayout.setRefreshing(false);
        // The list is cleared so the empty view shows. Code 1 (any failure other than a JSON parse
        // error) gets the error view, and any other code, such as 2 from the presenter for a parse
        // failure, gets the no-data view.
        mAdapter.setNewData(null);
        if (code == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }


}
