/*
 * Lists the user's linked babies in a pull-to-refresh list and lets each one be shared as an
 * invitation link. Loading starts in initViews and on each pull, both through the presenter's
 * user_relevances. The presenter answers through user_relevances with the list, or through
 * getError. Either answer stops the refresh spinner and then fills the adapter or shows an empty
 * or error view.
 */
package com.mitedex.education.main.tab5.invite;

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
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.BabyEntity;
import com.mitedex.education.main.tab5.adapter.InviteTeammatesAdapter;
import com.mitedex.education.utils.ShareHelper;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class InviteTeammatesActivity extends BaseActivity<InviteTeammatesContract.View, InviteTeammatesContract.Presenter> implements InviteTeammatesContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private InviteTeammatesAdapter mAdapter;

    @Override
    public InviteTeammatesContract.Presenter createPresenter() {
        return new InviteTeammatesPresenter(mContext);
    }

    @Override
    public InviteTeammatesContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_invite_teammates;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //黑色字体
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("邀请队友");
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bg);

        // Starts with no data; the adapter is filled only when the first response arrives.
        mAdapter = new InviteTeammatesAdapter(null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        // Setting the spinner from code does not call the refresh listener, so the first load is
        // started explicitly.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only taps on the row's constraintLayout child start a share; other child ids are
                // ignored.
                if (R.id.constraintLayout == view.getId()){
                    BabyEntity babyEntity = mAdapter.getItem(position);
                    // The shared title names the app and the tapped baby, and the link appends the
                    // baby's code to the invite base URL.
                    String title = "我用" + getString(R.string.app_name) + "记录" + babyEntity.getName() + "的成长";
                    String url = Api.INVITE_TEAM +babyEntity.getCode();
                    String content = "全家参与，一起见证宝宝成\u2ed3的奇迹!";

                    ShareHelper.openShare(mContext, view, title, url, content, R.mipmap.icon_share_logo, true);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        mPresenter.user_relevances();
    }

    @Override
    public void user_relevances(List<BabyEntity> list) {
        mSwipeRefreshLayout.setRefreshing(false);
        // A null or empty list clears any old rows before the no-data view is set, since the empty
        // view appears only while the adapter holds no data.
        if (list != null && list.size() > 0) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setNewData(null);
        // Type 1 means a network failure and shows the error view; any other type, such as the
        // presenter's 2 for bad data, shows the no-data view.
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
