/*
 * Lets the user type a baby code and look it up. Submit sends the code to AssociatedBabyPresenter,
 * and a found baby opens AddBabyActivity with editing off. When that screen ends with result 1006,
 * this one passes the same result to its own caller and closes, so the outcome travels back up the
 * stack.
 */
package com.mitedex.education.main.user.associatedBaby;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.BabyEntity;
import com.mitedex.education.main.user.addBaby.AddBabyActivity;
import com.mitedex.education.widget.EditTextField;

import io.reactivex.ObservableTransformer;

public class AssociatedBabyActivity extends BaseActivity<AssociatedBabyContract.View, AssociatedBabyContract.Presenter>
        implements AssociatedBabyContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.etNumber)
    EditTextField mEtNumber;

    @Override
    public AssociatedBabyContract.Presenter createPresenter() {
        return new AssociatedBabyPresenter(mContext);
    }

    @Override
    public AssociatedBabyContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {

    }


    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        // The toolbar's back icon only finishes this screen, with no result set.
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_associated_baby;
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit://提交
                // An empty code is rejected here with a toast and no request is sent; the text is
                // not trimmed, so input made only of spaces still goes to the server.
                if(TextUtils.isEmpty(mEtNumber.getText().toString())) {
                    showToastMsg("请输入宝宝码");
                }else {
                    mPresenter.baby_code_info(mEtNumber.getText().toString());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so any child returning 1006
        // closes this screen. Example: AddBabyActivity is started with 1005 and ends with
        // setResult(1006); this activity then sets 1006 and finishes.
        if(resultCode == 1006) {
            setResult(1006);
            finish();
        }
    }

    @Override
    public void getError(int code) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Called by the presenter after a successful lookup; the found entity goes in the bundle with
     * canEdit false, and request code 1005 routes the child's outcome back to onActivityResult.
     */
    @Override
    public void baby_code_info(BabyEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("canEdit", false);
        bundle.putSerializable("entity", entity);
        startActivityForResult(AddBabyActivity.class, 1005, bundle);
    }
}
