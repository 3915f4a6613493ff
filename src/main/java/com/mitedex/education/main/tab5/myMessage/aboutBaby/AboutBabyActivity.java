/*
 * Shows a pull-to-refresh list of baby messages with a header that holds a second list of babies,
 * and fills both from one presenter request. initData turns on the spinner and calls onRefresh,
 * which asks the presenter for data. The presenter answers through message_babys on success or
 * getError on failure, and both turn the spinner off. A successful load also posts a
 * RefreshMessage event on RxBus. Tapping a baby row that has relations opens
 * BabyRelationsListActivity with those relations in a bundle under "list".
 */
package com.mitedex.education.main.tab5.myMessage.aboutBaby;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.BabyMessageEntity;
import com.mitedex.education.main.tab5.adapter.AboutBabyMessageAdapter;
import com.mitedex.education.main.tab5.adapter.TopAboutBabyMessageAdapter;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;

import io.reactivex.ObservableTransformer;

import java.io.Serializable;

public class AboutBabyActivity extends BaseActivity<AboutBabyContract.View, AboutBabyContract.Presenter>
        implements AboutBabyContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Main message adapter; it carries the inflated header, so the baby list scrolls as the first
     * row of mRecyclerView.
     */
    private AboutBabyMessageAdapter mAdapter;

    private TopAboutBabyMessageAdapter mTopAdapter;
    private RecyclerView mTopRecyclerView;

    @Override
    public AboutBabyContract.Presenter createPresenter() {
        return new AboutBabyPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, (float) 0.2)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("关于宝宝");

    }

    @Override
    public void initViews() {
        // Inflated with a null parent; it joins the screen only through addHeaderView at the end
        // of this method.
        View topView=LayoutInflater.from(mContext).inflate(R.layout.head_about_baby_message,null);
        mTopRecyclerView=topView.findViewById(R.id.topRecyclerView);
        // Starts with null data; setNewData in message_babys fills it once the request returns.
        mTopAdapter=new TopAboutBabyMessageAdapter(null);
        mTopRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mTopRecyclerView.setAdapter(mTopAdapter);
        DividerItemDecoration dividerItemDecoration = new
                DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext,R.drawable.recyclerview_divider));
        mTopRecyclerView.addItemDecoration(dividerItemDecoration);


        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bg);
        mAdapter = new AboutBabyMessageAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration dividerItem = new
                DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItem.setDrawable(ContextCompat.getDrawable(mContext,R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(dividerItem);
        // The click listener is set on mTopAdapter, so positions it reports index the baby list,
        // not rows of mRecyclerView.
        mAdapter.addHeaderView(topView);
    }

    @Override
    public void initListeners() {
        mTopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.constraintLayout:
                        BabyMessageEntity.BabyListBean bean= mTopAdapter.getItem(position);
                        // A baby without relations opens nothing. The cast below requires the list
                        // returned by getRelations to be Serializable, or it fails at runtime.
                        if (bean.getRelations()==null) {
                            return;
                        }
                        Bundle bundle=new Bundle();
                        // BabyRelationsListActivity reads this back under the same "list" key as a
                        // list of BabySupervisionsEntity.
                        bundle.putSerializable("list", (Serializable) bean.getRelations());
                        startActivity(BabyRelationsListActivity.class,bundle);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // setRefreshing(true) only shows the spinner and does not fire onRefresh, so the load is
        // started by the explicit call next.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public AboutBabyContract.View createView() {
        return this;
    }

    @Override
    public void onRefresh() {
        // Runs on first load and on each swipe; the answer arrives later in message_babys or
        // getError.
        mPresenter.message_babys();
    }

    @Override
    public void message_babys(BabyMessageEntity.DataBean bean) {
        RxBus.get().post(new Event.RefreshMessage());
        mSwipeRefreshLayout.setRefreshing(false);
        // Messages go to the main list and baby_list to the header list; each call replaces the
        // earlier contents.
        mAdapter.setNewData(bean.getMessages());
        mTopAdapter.setNewData(bean.getBaby_list());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_message_adout_baby;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter this activity's lifecycle transformer, which the model applies to
        // the request.
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Clearing the data lets the empty view show. errorType 1 comes from a thrown error other
        // than a JSON parse failure and shows mErrorView; any other value shows mNoDataView. For
        // example, a response code of 0 makes the presenter pass 2, which shows mNoDataView.
        mAdapter.setNewData(null);
        if (errorType == 1){
            mAdapter.setEmptyView(mErrorView);
        }else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
