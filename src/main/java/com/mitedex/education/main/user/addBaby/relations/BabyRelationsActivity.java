/*
 * Shows a pull-to-refresh list of relation names fetched through the presenter and returns the one
 * the user taps to the calling screen. initData turns the refresh spinner on and calls onRefresh,
 * which asks the presenter to load. The presenter answers through baby_relations with the list or
 * through getError with a type code, and both turn the spinner off. Tapping the name view of a row
 * finishes with result code 1009 and the chosen string under the "name" extra. The toolbar back
 * arrow and the back key both finish with result code 1007 and no data.
 */
package com.mitedex.education.main.user.addBaby.relations;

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
import com.mitedex.education.main.user.adapter.BabyRelationsAdapter;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class BabyRelationsActivity extends BaseActivity<BabyRelationsContract.View,
        BabyRelationsContract.Presenter> implements BabyRelationsContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created empty in initViews; the click listener and every presenter callback dereference it,
     * so it must exist before any of them run.
     */
    private BabyRelationsAdapter mAdapter;

    @Override
    public BabyRelationsContract.Presenter createPresenter() {
        return new BabyRelationsPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_baby_relations;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result code as onBackPressed, so the caller sees both ways of leaving
                // without a choice alike.
                setResult(1007);
                finish();
            }
        });
        mTvTitle.setText("您是宝宝的：");
    }

    @Override
    public void initViews() {
        //静止刷新时闪烁
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // A user swipe calls onRefresh on this activity, which reloads the whole list from the
        // presenter.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bg);

        // Starts with no rows; setNewData replaces the contents once the presenter answers.
        mAdapter = new BabyRelationsAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tvName child is handled; clicks on any other child view match no case
                // and do nothing.
                switch (view.getId()){
                    case R.id.tvName:
                        Intent intent = new Intent();
                        // getItem(position) is the relation string shown in that row, which the
                        // caller reads back from the "name" extra.
                        intent.putExtra("name",mAdapter.getItem(position));
                        setResult(1009,intent);
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Set by hand because calling onRefresh directly, unlike a user swipe, does not show the
        // spinner.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPresenter.baby_relations();
    }

    @Override
    public void onBackPressed() {
        // Set before super, since super.onBackPressed finishes the activity and the result must
        // already be in place.
        setResult(1007);
        super.onBackPressed();
    }

    @Override
    public void baby_relations(List<String> data) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Replaces every row with the fetched list in one step.
        mAdapter.setNewData(data);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Lets the presenter bind its request to this activity's lifecycle so the subscription
        // ends with the activity.
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Clears the rows so that the empty view chosen below is what the user sees.
        mAdapter.setNewData(null);
        // The presenter sends 1 for failures other than JSON parsing, and 2 for a non-success
        // response code or a JSON parse error; any value other than 1 gets the no-data view.
        if (errorType == 1){
            mAdapter.setEmptyView(mErrorView);
        }else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public BabyRelationsContract.View createView() {
        return this;
    }
}
