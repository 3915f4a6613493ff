/*
 * Shows the plan schedules of a single year in a pull-to-refresh list. The year arrives in the
 * intent's "bundle" extra, sets the title, and is the only filter sent through the presenter. Each
 * response either replaces the adapter's data or, when it is empty or fails, shows a no-data or
 * error view. A refresh also runs whenever a TaskAndPlan event is posted on RxBus, and that
 * subscription is disposed in onDestroy. Tapping an item's llyLayout child opens
 * PlanDetailsActivity for that item.
 */
package com.mitedex.education.main.tab5.myPlan.details;

import android.os.Bundle;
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
import com.mitedex.education.enties.MyPlanEntity;
import com.mitedex.education.main.tab2.plan.planDetails.PlanDetailsActivity;
import com.mitedex.education.main.tab5.adapter.MyPlanAdapter;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class MyPlanDetailsActivity extends BaseActivity<MyPlanDetailsContract.View, MyPlanDetailsContract.Presenter>
    implements MyPlanDetailsContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.tvTitle)
  TextView mTvTitle;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout mSwipeRefreshLayout;

  private MyPlanAdapter mAdapter;
  /**
   * Subscription to RxBus events, kept so onDestroy can dispose it.
   */
  private Disposable mDisposable;
  /**
   * pageno starts at 1 and is reset on each refresh. pageTotal is never changed in this class, so
   * it stays 1.
   */
  private int pageno = 1;
  private int pageTotal = 1;
  /**
   * Read from the intent in initData and sent with every request.
   */
  private int year;

  @Override
  public MyPlanDetailsContract.View createView() {
    return this;
  }

  @Override
  public MyPlanDetailsContract.Presenter createPresenter() {
    return new MyPlanDetailsPresenter(mContext);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_tab5_my_plan_details;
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
  }

  @Override
  public void initViews() {
    ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bg);
    // The adapter starts with no data; the first response fills it.
    mAdapter = new MyPlanAdapter(null);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnLoadMoreListener(this, mRecyclerView);

  }

  @Override
  public void initListeners() {
    mAdapter.setItemClickListener(new MyPlanAdapter.ItemClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MyPlanEntity.SchedulesBean bean = (MyPlanEntity.SchedulesBean) adapter.getItem(position);

        switch (view.getId()) {
          case R.id.llyLayout:
            Bundle bundle = new Bundle();
            bundle.putInt("id", bean.getId());
            // The tapped schedule's id and type 1 are passed to PlanDetailsActivity in the bundle.
            bundle.putInt("type", 1);
            startActivity(PlanDetailsActivity.class, bundle);
            break;
        }
      }
    });
  }

  @Override
  public void initData() {
    // The subscription is made before the first load, so any TaskAndPlan event posted later turns
    // on the spinner and reloads the list.
    mDisposable = RxBus.get().
        toFlowable().
        subscribe(new Consumer<Object>() {
          @Override
          public void accept(Object o) throws Exception {
            if (o instanceof Event.TaskAndPlan) {
              mSwipeRefreshLayout.setRefreshing(true);
              onRefresh();
            }
          }
        });
    // The intent must carry a "bundle" extra; if it has no int "year", getInt returns 0.
    Bundle bundle = getIntent().getBundleExtra("bundle");
    year = bundle.getInt("year");
    // The title is the year followed by a fixed suffix character.
    mTvTitle.setText(year + "年");
    mSwipeRefreshLayout.setRefreshing(true);
    onRefresh();
  }

  @Override
  public void onRefresh() {
    // Load-more is switched off for the refresh, and the page is reset to 1 before reloading.
    mAdapter.setEnableLoadMore(false);
    pageno = 1;
    initList();
  }

  @Override
  public void onLoadMoreRequested() {
    // Pull-to-refresh is disabled while the load-more decision is made and is re-enabled at the
    // end of this method. With pageTotal 1, pageno 1 >= 1 holds, so loadMoreEnd is called and no
    // request is sent.
    mSwipeRefreshLayout.setEnabled(false);
    if (pageno >= pageTotal) {
      mAdapter.loadMoreEnd();
    } else {
      pageno++;
      initList();
    }
    mSwipeRefreshLayout.setEnabled(true);
  }

  private void initList() {
    mPresenter.user_schedules(year);
  }

  @Override
  public void user_schedules(MyPlanEntity entity) {
    List<MyPlanEntity.DataBean> data = entity.getData();
    // A non-empty list replaces the adapter's contents, while an empty or missing list clears it
    // and shows the no-data view. Either way the refresh spinner stops.
    if (data != null && data.size() > 0) {

      mAdapter.setNewData(data);
      mSwipeRefreshLayout.setRefreshing(false);
    } else {
      mSwipeRefreshLayout.setRefreshing(false);
      mAdapter.setNewData(null);
      mAdapter.setEmptyView(mNoDataView);
    }
  }

  @Override
  public <T> ObservableTransformer<T, T> bindLifecycle() {
    return bindToLifecycle();
  }

  @Override
  public void getError(int type) {
    // Type 1 shows the error view; any other type, such as 2 for an unparsable response, shows the
    // no-data view.
    mSwipeRefreshLayout.setRefreshing(false);
    mAdapter.setNewData(null);
    if (type == 1) {
      mAdapter.setEmptyView(mErrorView);
    } else {
      mAdapter.setEmptyView(mNoDataView);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposing stops RxBus events from calling onRefresh after the activity is destroyed.
    if (mDisposable != null) {
      mDisposable.dispose();
    }
  }
}
