/*
 * Base for the app's fragments: it inflates the subclass layout, binds views and wires one
 * presenter to one view contract. Presenter and view are created only once per fragment instance.
 * They are attached each time the view is created and detached when it is destroyed. After the
 * view exists, initViews, initListeners and initDatas run in that order. It also provides empty
 * and error placeholder views, a back-press hook and helpers that start activities with an
 * optional bundle.
 */
package com.mitedex.education.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.mitedex.education.R;
import com.mitedex.education.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends RxFragment {
    /**
     * Kept across view recreation. On the next onCreateView the same presenter is attached again.
     */
    public P mPresenter;
    public V mView;
    protected Context mContext;
    /**
     * Re-inflated on every onCreateView, with no parent, so they start detached and are free to be
     * added to any container.
     */
    public View mNoDataView;
    public View mErrorView;
    protected ImmersionBar mImmersionBar;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound before the init hooks run, so subclasses can use their injected views in
        // initViews.
        mUnbinder = ButterKnife.bind(this, view);
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        if (mView == null) {
            mView = createView();
        }
        // If either factory returns null, no attach happens, and the presenter's mView stays null.
        if (mPresenter != null && mView != null) {
            mPresenter.attachView(mView);
        }
        mNoDataView = inflater.inflate(R.layout.base_empty_view, null);
        mErrorView = inflater.inflate(R.layout.base_error_view, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding and presenter attach, so all three hooks can use both views and
        // presenter.
        initViews();
        initListeners();
        initDatas();
    }

    /**
     * Only creates the bar for this fragment. Nothing here configures or applies it.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the presenter's view reference so that late replies cannot reach a dead view. The
        // fragment keeps its mPresenter and mView fields.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public abstract V createView();

    public abstract P createPresenter();

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initDatas();

    /**
     * @return true when the fragment consumed the back press
     */
    public boolean onBackPressed() {
        // Returning false lets HandleBackUtil move on and the activity handle the press.
        return false;
    }

    public void showToastMsg(String msg) {
        ToastUtil.showToastMsg(msg);
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(mContext, clazz));
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        // The bundle is passed under the extra key "bundle", and is left out when null.
        if (bundle != null)
            intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(mContext, clazz), requestCode);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null)
            intent.putExtra("bundle", bundle);
        startActivityForResult(intent, requestCode);
    }
}
