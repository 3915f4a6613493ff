/*
 * Password-reset screen: it reads the phone, code and two password fields, checks them locally and
 * passes them to the presenter, which calls back on success. initData uses the launching intent to
 * decide whether the phone is typed or fixed. A successful send starts the code button helper, and
 * a successful reset returns result code 1006 and closes the screen. Two eye buttons switch each
 * password field between masked and plain text, each with its own flag.
 */
package com.mitedex.education.main.tab5.setting.findPassword;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.utils.GetSmsCodeBtnUtil;
import com.mitedex.education.widget.EditTextField;

import io.reactivex.ObservableTransformer;

public class FindPasswordActivity extends BaseActivity<FindPasswordContract.View, FindPasswordContract.Presenter>
        implements FindPasswordContract.View {


    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.etPhone)
    EditTextField mEtPhone;
    @BindView(R.id.etCode)
    EditTextField mEtCode;
    @BindView(R.id.btnCode)
    Button mBtnCode;
    @BindView(R.id.etNewPassword)
    EditTextField mEtNewPassword;
    @BindView(R.id.ivNewShowPassword)
    ImageButton mIvNewShowPassword;
    @BindView(R.id.etRePassword)
    EditTextField mEtRePassword;
    @BindView(R.id.ivReShowPassword)
    ImageButton mIvReShowPassword;


    /**
     * Built in initViews and used only when the presenter reports that a code was sent.
     */
    private GetSmsCodeBtnUtil mSetSmsCodeBtnUtil;

    /**
     * Filled from the intent when the phone is fixed, then read again from the phone field on each
     * send or submit click.
     */
    private String mobile = "";

    /**
     * True means masked; each eye click flips its flag, so the first click shows plain text.
     */
    private boolean isNewPassHidden = true;
    private boolean isRePassHidden = true;


    @Override
    public FindPasswordContract.Presenter createPresenter() {
        return new FindPasswordPresenter(mContext);
    }

    @Override
    public FindPasswordContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_find_password;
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
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("找回密码");
    }

    @Override
    public void initViews() {

        // The arguments are 1000 * 60 = 60 000 and 1 000, passed along with the code button.
        mSetSmsCodeBtnUtil = new GetSmsCodeBtnUtil(this, 1000 * 60, 1000, mBtnCode);

    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        // The caller must put a Bundle under "bundle" holding an int "type". Type 1 leaves the
        // phone editable; any other value loads "phone" from the bundle into a field that cannot
        // take focus.
        Bundle bundle = intent.getBundleExtra("bundle");
        int intType = bundle.getInt("type");
        if(intType == 1){
            mEtPhone.setFocusableInTouchMode(true);
            mEtPhone.setFocusable(true);
        }else{
            // For example, with type 2 the number is shown and cannot be edited, but clicks still
            // read it back from the field.
            mobile = bundle.getString("phone");
            mEtPhone.setFocusableInTouchMode(false);
            mEtPhone.setFocusable(false);
            mEtPhone.setText(mobile);
        }

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void getError(int error) {

    }


    @OnClick({R.id.btnCode, R.id.ivNewShowPassword, R.id.ivReShowPassword, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCode:
                mobile = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    showToastMsg("请输入您的手机号");
                    return;
                }
                mPresenter.send_sms(mobile);
                break;
            // Checks run in the order phone, code, new password, repeat, then equality; the first
            // failure shows its prompt and stops, so nothing is sent until all of them pass.
            case R.id.btnSubmit:
                mobile = mEtPhone.getText().toString();
                String code = mEtCode.getText().toString();
                String newPassword = mEtNewPassword.getText().toString();
                String rePassword = mEtRePassword.getText().toString();

                if (TextUtils.isEmpty(mobile)) {
                    showToastMsg("请输入您的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToastMsg("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    showToastMsg("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(rePassword)) {
                    showToastMsg("请再次输入新密码");
                    return;
                }
                // TextUtils.equals compares contents: "abc" against "abc" passes, while "abc"
                // against "abd" stops with the mismatch prompt.
                if (!TextUtils.equals(newPassword, rePassword)) {
                    showToastMsg("两次输入的密码不一致");
                    return;
                }
                // Only the new password goes to the presenter; the repeat is used just for the
                // local check.
                mPresenter.forget_password(mobile, code, newPassword);
                break;
            case R.id.ivNewShowPassword:
                // For example, starting masked (true), one click gives false, plain text and the
                // visible icon; a second click restores masking.
                isNewPassHidden = !isNewPassHidden;

                mEtNewPassword.setTransformationMethod(isNewPassHidden ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                mIvNewShowPassword.setImageResource(isNewPassHidden ? R.mipmap.login_invisible : R.mipmap.login_visible);

                // Changing the transformation method can move the cursor, so it is put back at the
                // end: for the text "abc" the selection goes to 3.
                mEtNewPassword.setSelection(mEtNewPassword.getText().length());
                break;
            case R.id.ivReShowPassword:
                // The same toggle as above, for the repeat field with its own flag and icon.
                isRePassHidden = !isRePassHidden;

                mEtRePassword.setTransformationMethod(isRePassHidden ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                mIvReShowPassword.setImageResource(isRePassHidden ? R.mipmap.login_invisible : R.mipmap.login_visible);

                mEtRePassword.setSelection(mEtRePassword.getText().length());
                break;
        }
    }


    @Override
    public void send_sms() {
        mSetSmsCodeBtnUtil.start();
    }

    @Override
    public void forget_password() {
        // The result is set before finish so that the caller receives code 1006.
        setResult(1006);
        finish();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }


}
