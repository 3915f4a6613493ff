/*
 * Screen for binding a new phone number: it checks the phone and code fields locally, hands them
 * to the presenter, and reacts to the two view callbacks the presenter fires on success. A
 * successful send request starts the code button helper, and a successful bind request returns
 * result code 1018 to the caller and closes the screen. initViews builds the helper, so it exists
 * before any send callback can arrive.
 */
package com.mitedex.education.main.tab5.setting.changePhone;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.utils.GetSmsCodeBtnUtil;
import com.mitedex.education.widget.EditTextField;

import io.reactivex.ObservableTransformer;

public class ChangePhoneActivity extends BaseActivity<ChangePhoneContract.View, ChangePhoneContract.Presenter>
        implements ChangePhoneContract.View {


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


    /**
     * Built in initViews with the code button and started only from send_sms.
     */
    private GetSmsCodeBtnUtil mSetSmsCodeBtnUtil;

    /**
     * Holds the last phone number read from the phone field; each click reads it again before use,
     * so a request never sends older input.
     */
    private String mobile = "";


    @Override
    public ChangePhoneContract.Presenter createPresenter() {
        return new ChangePhonePresenter(mContext);
    }

    @Override
    public ChangePhoneContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_change_phone;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar as the title bar, asks for dark status bar icons and lets the layout
        // respond to the soft keyboard.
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
        mTvTitle.setText("绑定新手机号码");
    }

    @Override
    public void initViews() {

        // The arguments are 1000 * 60 = 60 000 and 1 000, passed along with the code button.
        mSetSmsCodeBtnUtil = new GetSmsCodeBtnUtil(this, 1000 * 60, 1000, mBtnCode);

    }


    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void getError(int error) {

    }


    @OnClick({R.id.btnCode, R.id.btnBind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // An empty phone number stops here with a prompt, and no request is sent.
            case R.id.btnCode:
                mobile = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    showToastMsg("请输入您的手机号");
                    return;
                }
                mPresenter.send_sms(mobile);
                break;
            case R.id.btnBind:
                mobile = mEtPhone.getText().toString();
                String code = mEtCode.getText().toString();

                // The phone is checked before the code, so when both are empty only the phone
                // prompt appears.
                if (TextUtils.isEmpty(mobile)) {
                    showToastMsg("请输入您的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToastMsg("请输入验证码");
                    return;
                }
                mPresenter.bind_mobile(mobile, code);

                break;
        }
    }

    @Override
    public void send_sms() {
        mSetSmsCodeBtnUtil.start();
    }

    @Override
    public void bind_mobile() {
        // The result is set before finish so that the calling screen receives code 1018.
        setResult(1018);
        finish();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }


}
