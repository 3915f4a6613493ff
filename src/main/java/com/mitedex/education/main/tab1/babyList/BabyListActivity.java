/*
 * Shows the user's babies in a list and lets a tap on a row make that baby the current one. The
 * presenter loads the list in initData and again whenever an AddOrAssociatedBaby event arrives on
 * RxBus. Results come back through user_relevances, or through getError on failure. A tap calls
 * the presenter's baby_switch; on success this screen posts ChangeBabyInfo and closes. initViews
 * must run before initListeners and before any result arrives, because both use mAdapter, which is
 * created there.
 */
package com.mitedex.education.main.tab1.babyList;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.BabyEntity;
import com.mitedex.education.main.tab1.adapter.BabyListAdapter;
import com.mitedex.education.main.tab5.invite.InviteTeammatesActivity;
import com.mitedex.education.main.user.addBaby.AddBabyActivity;
import com.mitedex.education.main.user.associatedBaby.AssociatedBabyActivity;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class BabyListActivity extends BaseActivity<BabyListContract.View, BabyListContract.Presenter> implements BabyListContract.View {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private BabyListAdapter mAdapter;
    private Disposable mDisposable;
    private int babyId;

    @Override
    public BabyListContract.Presenter createPresenter() {
        return new BabyListPresenter(mContext);
    }

    @Override
    public BabyListContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("宝宝列表");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_baby_list;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts with no data; rows arrive later through setNewData in user_relevances.
        mAdapter = new BabyListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a click on a row's constraintLayout child acts; other child ids fall
                // through and are ignored.
                switch (view.getId()) {
                    case R.id.constraintLayout:
                        // The id is read from the row's entity at the clicked position and kept in
                        // babyId before the switch request goes out.
                        babyId = mAdapter.getItem(position).getId();
                        mPresenter.baby_switch(babyId);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Kept in mDisposable so onDestroy can end it; until then every AddOrAssociatedBaby event
        // reloads the list, and other event types are ignored.
        mDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.AddOrAssociatedBaby) {
                    mPresenter.user_relevances();
                }
            }
        });

        // Initial load; later reloads come only from the bus events above.
        mPresenter.user_relevances();
    }

    @OnClick({R.id.tvAddBaby, R.id.tvAssociatedBaby,R.id.tvInvite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAddBaby:
                startActivity(AddBabyActivity.class);
                break;
            case R.id.tvAssociatedBaby:
                startActivity(AssociatedBabyActivity.class);
                break;
            case R.id.tvInvite:
                startActivity(InviteTeammatesActivity.class);
                break;
        }
    }

    /**
     * The list request failed: the old rows are cleared and the error view is shown.
     */
    @Override
    public void getError(int err) {
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(mErrorView);
    }

    @Override
    public void user_relevances(List<BabyEntity> list) {
        // A null list and an empty list are treated alike: the rows are cleared and the no-data
        // view is shown instead of the error view.
        if (null != list && list.size() > 0) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void baby_switch() {
        // Reached only after the server answered the switch with code 1; the event lets other
        // subscribers refresh for the new baby before this screen closes.
        RxBus.get().post(new Event.ChangeBabyInfo());
        finish();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing ends the bus subscription, so a later event can no longer call the presenter
        // for a destroyed screen.
        if (null != mDisposable) {
            mDisposable.dispose();
        }
    }

}
