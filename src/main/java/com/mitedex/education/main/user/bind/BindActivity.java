/*
 * A screen that binds a phone number by SMS code. The user enters a phone number and requests a
 * code, then submits the number and code together with the code and type values taken from the
 * launching intent's "bundle" extra. Clicks check the input and call the presenter. The presenter
 * replies through send_sms(), which starts the resend countdown, or login(), which stores the
 * token and user id and then picks the next screen from account_info. A result code of 1006,
 * whether reached here or returned by a child screen, is passed back to the caller.
 */
package com.mitedex.education.main.user.bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.LoginEntity;
import com.mitedex.education.main.user.addUser.AddUserActivity;
import com.mitedex.education.main.user.babyMenu.BabyMenuActivity;
import com.mitedex.education.utils.GetSmsCodeBtnUtil;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.widget.EditTextField;

import io.reactivex.ObservableTransformer;

public class BindActivity extends BaseActivity<BindContract.View, BindContract.Presenter> implements BindContract.View {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.etPhone)
    EditTextField mEtPhone;
    @BindView(R.id.etCode)
    EditTextField mEtCode;
    @BindView(R.id.btnCode)
    Button mBtnCode;

    private GetSmsCodeBtnUtil mSetSmsCodeBtnUtil;

    /**
     * Empty-string defaults mean that if no bundle arrives, an empty code and a type of 0 are sent
     * to sms_login.
     */
    private String mobile = "", sms_code = "", code = "";
    private int type;

    @Override
    public BindContract.Presenter createPresenter() {
        return new BindPresenter(mContext);
    }

    @Override
    public BindContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_bind;
    }

    @Override
    public void initViews() {
        // The helper gets 60000, 1000 and the code button. start() is called only in send_sms,
        // after the server confirms the code was sent, not when the button is pressed.
        mSetSmsCodeBtnUtil = new GetSmsCodeBtnUtil(this, 60000, 1000, mBtnCode);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The bundle is optional. Without it, code and type keep their defaults.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            code = bundle.getString("code");
            type = bundle.getInt("type");
        }
    }

    @OnClick({R.id.btnCode, R.id.btnBind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCode:
                mobile = mEtPhone.getText().toString();
                // An empty phone number stops the request with a prompt toast, and no network call
                // is made.
                if (TextUtils.isEmpty(mobile)) {
                    showToastMsg("请输入您的手机号");
                    return;
                }
                // The countdown is not started here. A failed send leaves the button usable so the
                // user can retry.
                mPresenter.send_sms(mobile);
                break;
            case R.id.btnBind:
                // The fields are read again on bind, so the request uses whatever number is
                // entered now, even if it differs from the one the code was sent to.
                mobile = mEtPhone.getText().toString();
                sms_code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    showToastMsg("请输入您的手机号");
                    return;
                }
                if (TextUtils.isEmpty(sms_code)) {
                    showToastMsg("请输入短信验证码");
                    return;
                }
                // The code and type from the intent go along with the user's input, unchanged.
                mPresenter.sms_login(mobile, sms_code, code, type);
                break;
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorCode) {

    }

    @Override
    public void send_sms() {
        mSetSmsCodeBtnUtil.start();
    }

    @Override
    public void login(LoginEntity loginEntity) {
        // The token and user id are saved before the branch, so they persist even when
        // account_info matches no case.
        PreferencesManager.getInstance().setToken(loginEntity.getToken());
        PreferencesManager.getInstance().setUserId(loginEntity.getData().getId());
        // A value of 1 finishes the screen with 1006. A value of 2 opens AddUserActivity and 3
        // opens BabyMenuActivity, both with request code 1005. Any other value leaves this screen
        // open and does nothing more.
        switch (loginEntity.getAccount_info()) {
            case 1:
                setResult(1006);
                finish();
                break;
            case 2:
                startActivityForResult(AddUserActivity.class,1005);
                break;
            case 3:
                startActivityForResult(BabyMenuActivity.class,1005);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is the same hand-off as in BabyMenuActivity: a 1006 result from AddUserActivity or
        // BabyMenuActivity closes this screen and returns 1006 upward.
        if (resultCode == 1006){
            setResult(1006);
            finish();
        }
    }
}
