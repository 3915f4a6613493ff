/*
 * Shows one month's task list in a pull-to-refresh RecyclerView and reloads it on demand. The year
 * and month come from the fragment arguments. Every reload goes through onRefresh to the
 * presenter, whether it starts from a swipe, the first load or a task event on the bus. The
 * presenter then calls back user_tasks on success or getError on failure, and both callbacks stop
 * the spinner and swap the adapter's rows or empty view. The bus subscription lives from initDatas
 * until onDestroy disposes it.
 */
package com.mitedex.education.main.tab5.study;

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
import com.mitedex.education.enties.StudyEntity;
import com.mitedex.education.main.tab1.task.taskDetails.TaskDetailsActivity;
import com.mitedex.education.main.tab5.adapter.StudyAdapter;
import com.mitedex.education.main.tab5.adapter.StudySelectYearAdapter;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class StudyFragment extends BaseFragment<StudyContract.View, StudyContract.Presenter> implements StudyContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private StudyAdapter mAdapter;
    private Disposable mDisposable;

    private StudySelectYearAdapter mYearAdapter;
    /**
     * Both start at -1, which the model treats as no filter, but initDatas overwrites them from
     * the arguments, and Bundle.getInt yields 0 rather than -1 for a missing key.
     */
    private int year = -1;
    private int month = -1;
    private int currentYear;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab5_study;
    }

    @Override
    public StudyContract.View createView() {
        return this;
    }

    @Override
    public StudyContract.Presenter createPresenter() {
        return new StudyPresenter(mContext);
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bg);
        mAdapter = new StudyAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        // Only taps on the row's constraintLayout child open the task details, which get the task
        // id under the key "id".
        mAdapter.setItemClickListener(new StudyAdapter.ItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StudyEntity.TasksBean mBean = (StudyEntity.TasksBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.constraintLayout:
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mBean.getId());
                        startActivity(TaskDetailsActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    public void initDatas() {
        //RxBus监听
        mDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A task-or-plan event triggers a reload unless one is already showing its
                // spinner, so repeated events do not stack requests.
                if (o instanceof Event.TaskAndPlan) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        return;
                    }
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });

        Bundle bundle = getArguments();
        year = bundle.getInt("year");
        month = bundle.getInt("month");

        // setRefreshing(true) does not call the refresh listener, so the spinner is shown by hand
        // and the first load is started directly.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPresenter.user_tasks(year, month);
    }

    @Override
    public void user_tasks(StudyEntity mEntity) {
        final List<StudyEntity.DataBean> data = mEntity.getData();
        // A null or empty list clears the old rows and shows the no-data view rather than leaving
        // the previous items on screen.
        if (null != data && data.size() > 0) {
            mAdapter.setNewData(data);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mNoDataView); //数据为空的时候显示
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int mError) {
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setNewData(null);
        // The presenter sends 1 for failures other than JSON parse errors, and that shows the
        // error view; any other code, such as 2, falls back to the no-data view.
        if (mError == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView); //数据为空的时候显示
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消RxBus
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
