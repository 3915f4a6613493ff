/*
 * Lets the user change their password through three password fields, each with a button that shows
 * or masks its text. The submit button checks the input before handing the old and new passwords
 * to the presenter, and a link opens the find-password screen. The phone number arrives in the
 * launching intent's "bundle" extra during initData and is passed on to that screen. The presenter
 * calls back change_password() after a server success, which closes this activity. A result code
 * of 1006 coming back from the find-password screen also closes it.
 */
package com.mitedex.education.main.tab5.setting.changePassword;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.main.tab5.setting.findPassword.FindPasswordActivity;
import com.mitedex.education.widget.EditTextField;

import io.reactivex.ObservableTransformer;

/**
 * @Description: 修改密码
 */
public class ChangePasswordActivity extends BaseActivity<ChangePasswordContract.View, ChangePasswordContract.Presenter>
        implements ChangePasswordContract.View {

    /**
     * ChangePasswordActivity_ViewBinding fills these fields from the layout ids and sets them back
     * to null when it unbinds, so they are usable only between bind and unbind.
     */
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.etOldPassword)
    EditTextField mEtOldPassword;
    @BindView(R.id.ivOldShowPassword)
    ImageButton mIvOldShowPassword;
    @BindView(R.id.etNewPassword)
    EditTextField mEtNewPassword;
    @BindView(R.id.ivNewShowPassword)
    ImageButton mIvNewShowPassword;
    @BindView(R.id.etRePassword)
    EditTextField mEtRePassword;
    @BindView(R.id.ivReShowPassword)
    ImageButton mIvReShowPassword;
    @BindView(R.id.tvForget)
    TextView mTvForget;

    /**
     * Stays the empty string until initData reads the phone number. It is only used as the "phone"
     * value sent to the find-password screen.
     */
    private String mobile = "";

    /**
     * 初始化控件
     */

    @Override
    public void initViews() {
        // Html.fromHtml turns the u tag into an underline span, so the link text shows underlined
        // without a custom drawable.
        mTvForget.setText(Html.fromHtml("<u>忘记密码？</u>"));
    }

    @Override
    public void initData() {
        // Expects the launcher to put a Bundle under the key "bundle" that holds a "phone" string.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mobile = bundle.getString("phone");
    }

    /**
     * 初始化View
     */
    @Override
    public ChangePasswordContract.View createView() {
        // The activity implements the View contract itself, so the presenter's callbacks land on
        // this instance.
        return ChangePasswordActivity.this;
    }

    /**
     * 初始化Presenter
     */
    @Override
    public ChangePasswordContract.Presenter createPresenter() {
        // mContext comes from BaseActivity, and the presenter keeps it to pass into the model's
        // request.
        return new ChangePasswordPresenter(mContext);
    }

    /**
     * 获取布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_change_password;
    }


    /**
     * 设置状态栏背景状态
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar keeps the toolbar below the status bar, and keyboardEnable(true) lets the
        // window adjust so the fields stay above the soft keyboard.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow finishes without setting any result.
                ChangePasswordActivity.this.finish();
            }
        });
        mTvTitle.setText("修改密码");
    }

    /**
     * 初始化监听器
     */
    @Override
    public void initListeners() {

    }

    /**
     * One handler serves all five clickable views and picks its action by view id.
     */
    @OnClick({R.id.ivOldShowPassword, R.id.ivNewShowPassword, R.id.ivReShowPassword, R.id.tvForget, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivOldShowPassword:
                // The flag flips first and then drives both the text mode and the icon. It starts
                // true, so the first tap sets it false, switches to
                // HideReturnsTransformationMethod so the text shows plainly, and sets the visible
                // icon.
                isOldPassHidden = !isOldPassHidden;
                mEtOldPassword.setTransformationMethod(isOldPassHidden ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                mIvOldShowPassword.setImageResource(isOldPassHidden ? R.mipmap.login_invisible : R.mipmap.login_visible);
                // Changing the transformation method moves the cursor, so the selection is reset
                // to the text length to keep the cursor at the end.
                mEtOldPassword.setSelection(mEtOldPassword.getText().length());
                break;
            case R.id.ivNewShowPassword:
                isNewPassHidden = !isNewPassHidden;
                mEtNewPassword.setTransformationMethod(isNewPassHidden ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                mIvNewShowPassword.setImageResource(isNewPassHidden ? R.mipmap.login_invisible : R.mipmap.login_visible);
                mEtNewPassword.setSelection(mEtNewPassword.getText().length());
                break;
            case R.id.ivReShowPassword:
                isRePassHidden = !isRePassHidden;
                mEtRePassword.setTransformationMethod(isRePassHidden ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                mIvReShowPassword.setImageResource(isRePassHidden ? R.mipmap.login_invisible : R.mipmap.login_visible);
                mEtRePassword.setSelection(mEtRePassword.getText().length());
                break;
            case R.id.tvForget:
                Bundle bundle = new Bundle();
                // Sends type 2 and the current phone number with request code 1005.
                // onActivityResult checks only the result code, not this request code.
                bundle.putInt("type", 2);
                bundle.putString("phone", mobile);
                startActivityForResult(FindPasswordActivity.class, 1005, bundle);
                break;
            case R.id.btnSubmit:
                String oldPassword = mEtOldPassword.getText().toString();
                String password = mEtNewPassword.getText().toString();
                String rePassword = mEtRePassword.getText().toString();
                // Checks run in a fixed order: old, new and repeated password must be non-empty,
                // then new must match repeat. The first failure shows its toast and returns before
                // the presenter is called. For example, "abc" and "abd" pass the empty checks but
                // stop at the mismatch toast.
                if (TextUtils.isEmpty(oldPassword)) {
                    showToastMsg("请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToastMsg("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(rePassword)) {
                    showToastMsg("请再次输入新密码");
                    return;
                }
                // TextUtils.equals compares exactly, so "Abc" and "abc" differ and spaces are not
                // trimmed.
                if (!TextUtils.equals(password, rePassword)) {
                    showToastMsg("两次输入的密码不一致");
                    return;
                }
                // Passes plain text. ChangePasswordModel hashes both values before they are sent.
                mPresenter.change_password(oldPassword, password);
                break;
        }
    }

    /**
     * 是否隐藏旧密码
     */
    private boolean isOldPassHidden = true;
    /**
     * 是否隐藏新密码
     */
    private boolean isNewPassHidden = true;
    /**
     * 是否隐藏确认新密码
     */
    private boolean isRePassHidden = true;

    @Override
    public void getError(int errorCode) {

    }

    /**
     * 修改密码成功
     */
    @Override
    public void change_password() {
        // The presenter calls this only when the response code is 1.
        finish();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Delegates to the base activity's bindToLifecycle. The presenter passes the returned
        // transformer into the model's request.
        return bindToLifecycle();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with result 1006 closes this screen. Every other result, including a
        // cancel, leaves it open.
        if (resultCode==1006){
            finish();
        }
    }
}
