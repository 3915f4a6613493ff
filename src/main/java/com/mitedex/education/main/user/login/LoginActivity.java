/*
 * Runs the login screen, which offers two phone-based modes (phone plus SMS code, and phone plus
 * password) and three third-party buttons; setStyle switches between the two phone modes using
 * isAccount. onViewClicked checks the typed input and calls the presenter. The presenter answers
 * through send_sms(), which starts the countdown button, and through login(), which stores the
 * token and picks the next screen from is_binding and account_info. Third-party login fetches the
 * platform user info through UMShareAPI, keeps its uid in code and a platform number in type, and
 * hands both to BindActivity if a phone still has to be bound. Whenever a screen opened from here
 * returns result code 1006, onActivityResult finishes the login.
 */
package com.mitedex.education.main.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mitedex.education.MainActivity;
import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.LoginEntity;
import com.mitedex.education.main.tab5.setting.findPassword.FindPasswordActivity;
import com.mitedex.education.main.user.addUser.AddUserActivity;
import com.mitedex.education.main.user.babyMenu.BabyMenuActivity;
import com.mitedex.education.main.user.bind.BindActivity;
import com.mitedex.education.utils.GetSmsCodeBtnUtil;
import com.mitedex.education.utils.NotificationUtil;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.widget.EditTextField;

import io.reactivex.ObservableTransformer;

import java.util.Map;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity<LoginContract.View, LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvCode)
    TextView mTvCode;
    @BindView(R.id.tvAccount)
    TextView mTvAccount;
    @BindView(R.id.etPhone1)
    EditTextField mEtPhone1;
    @BindView(R.id.etCode)
    EditTextField mEtCode;
    @BindView(R.id.btnCode)
    Button mBtnCode;
    @BindView(R.id.llCode)
    LinearLayout mLlCode;
    @BindView(R.id.etPhone2)
    EditTextField mEtPhone2;
    @BindView(R.id.etPassword)
    EditTextField mEtPassword;
    @BindView(R.id.ivShowPassword)
    ImageButton mIvShowPassword;
    @BindView(R.id.llAccount)
    LinearLayout mLlAccount;
    @BindView(R.id.tvForget1)
    TextView mTvForget1;
    @BindView(R.id.tvForget2)
    TextView mTvForget2;
    /**
     * True while the password field masks its text; the ivShowPassword click flips it and picks
     * the matching transformation and icon.
     */
    private boolean isHidden = true;
    /**
     * Selects the visible login mode: false shows the SMS-code panel (llCode), true shows the
     * password panel (llAccount).
     */
    private boolean isAccount = false;
    private GetSmsCodeBtnUtil mSetSmsCodeBtnUtil;
    private Bundle mBundle;
    /**
     * Filled from whichever phone field the clicked login button belongs to, so it can hold either
     * etPhone1 or etPhone2 text.
     */
    private String mobile = "";
    private String sms_code = "";
    private String password = "";
    /**
     * Platform number for third-party login: 1 for SHARE_MEDIA.WEIXIN, 2 for QQ, 3 for SINA. It is
     * sent to third_login and later passed to BindActivity.
     */
    private int type;
    /**
     * uid returned by the third-party platform; kept so login() can forward it to BindActivity
     * when the account has no bound phone.
     */
    private String code = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public LoginContract.Presenter createPresenter() {
        return new LoginPresenter(mContext);
    }

    @Override
    public LoginContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void initViews() {
        // The helper is given the code button and the values 60 * 1000 and 1000. It is only
        // started from send_sms(), after the presenter reports success, not when the button is
        // pressed.
        mSetSmsCodeBtnUtil = new GetSmsCodeBtnUtil(this, 60 * 1000, 1000, mBtnCode);
        mTvForget1.setText(Html.fromHtml("<u>忘记密码？</u>"));
        mTvForget2.setText(Html.fromHtml("<u>忘记密码？</u>"));
        // The screen opens in SMS-code mode; setStyle must run after the fields are bound because
        // it touches both panels.
        isAccount = false;
        setStyle();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        NotificationUtil.OpenNotificationSetting(mContext,null);
        // Sets the push alias with sequence 0 and an empty alias string before any login; a
        // successful login sets it again to the user id.
        JPushInterface.setAlias(mContext, 0, "");
    }

    @Override
    public void getError(int code) {

    }

    /**
     * Single click handler for all eleven views wired in the binding class; each login branch
     * returns early with a toast when a required field is empty, so the presenter is never called
     * with blank input.
     */
    @OnClick({R.id.tvForget2, R.id.tvForget1, R.id.btnCode, R.id.tvCode, R.id.tvAccount,
            R.id.ivShowPassword, R.id.btnLogin, R.id.btnCodeLogin,
            R.id.tvWeChat, R.id.tvQQ, R.id.tvSina})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvWeChat:
                // type is set here and set again from the platform in onComplete, both with the
                // same mapping.
                type = 1;
                getPlatformInfo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tvQQ:
                type = 2;
                getPlatformInfo(SHARE_MEDIA.QQ);
                break;
            case R.id.tvSina:
                type = 3;
                getPlatformInfo(SHARE_MEDIA.SINA);
                break;
            case R.id.btnCode:
                mobile = mEtPhone1.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    showToastMsg("请输入您的手机号");
                    return;
                }
                // Only the phone number is checked here. The countdown on the button does not
                // start until the presenter calls back send_sms().
                mPresenter.send_sms(mobile);
                break;
            case R.id.btnCodeLogin:
                mobile = mEtPhone1.getText().toString();
                sms_code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    showToastMsg("请输入您的手机号");
                    return;
                }
                if (TextUtils.isEmpty(sms_code)) {
                    showToastMsg("请输入短信验证码");
                    return;
                }
                // false marks this as a phone login, so login() skips the binding check and goes
                // straight to account_info.
                mPresenter.sms_login(mobile, sms_code, false);
                break;
            case R.id.btnLogin:
                // Password mode reads its own phone field, etPhone2, not the etPhone1 used by the
                // SMS-code mode.
                mobile = mEtPhone2.getText().toString();
                password = mEtPassword.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    showToastMsg("请输入您的手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToastMsg("请输入您的密码");
                    return;
                }
                mPresenter.mobile_login(mobile, password, false);
                break;
            case R.id.ivShowPassword:
                isHidden = !isHidden;
                mEtPassword.setTransformationMethod(isHidden ?
                        PasswordTransformationMethod.getInstance() :
                        HideReturnsTransformationMethod.getInstance());
                mIvShowPassword.setImageResource(isHidden ?
                        R.mipmap.login_invisible :
                        R.mipmap.login_visible);
                // Puts the cursor back at the end of the text after the transformation method has
                // been swapped.
                mEtPassword.setSelection(mEtPassword.getText().length());
                break;
            case R.id.tvCode:
                isAccount = false;
                setStyle();
                break;
            case R.id.tvAccount:
                isAccount = true;
                setStyle();
                break;
            case R.id.tvForget2:
            case R.id.tvForget1:
                // type 1 is the extra read by FindPasswordActivity; this page does not wait for a
                // result from it.
                mBundle = new Bundle();
                mBundle.putInt("type", 1);
                startActivity(FindPasswordActivity.class, mBundle);
                break;
        }
    }

    /**
     * 获取信息
     *
     * @param share_media
     */
    private void getPlatformInfo(final SHARE_MEDIA share_media) {

        UMShareConfig config = new UMShareConfig();
        // Asks the SDK to authorize the user every time info is fetched. The config is set on the
        // shared UMShareAPI instance before the request, so it applies to this call.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(mContext).setShareConfig(config);
        // The listener runs after the platform returns. Only onComplete continues the login;
        // cancel does nothing, and an error shows the throwable's message in a long toast.
        UMShareAPI.get(mContext).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The platform's user map is read only for "uid"; that value becomes the code sent
                // to the server.
                code = data.get("uid");

                // Recomputes type from the platform that actually answered; any other platform
                // leaves the earlier value unchanged.
                switch (platform) {
                    case WEIXIN:
                        type = 1;
                        break;
                    case QQ:
                        type = 2;
                        break;
                    case SINA:
                        type = 3;
                        break;

                }

                // true marks a third-party login, so login() checks is_binding before routing.
                mPresenter.third_login(code, type, true);

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                showLongToastMsg("失败：" + t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    /**
     * Applies isAccount to both tabs: the active tab gets underlined text and the title_bg colour,
     * the other gets plain text and c_666, and only the matching panel stays visible.
     */
    private void setStyle() {
        mTvCode.setText(!isAccount ? Html.fromHtml("<u>短信验证码登录</u>") : "短信验证码登录");
        mTvAccount.setText(!isAccount ? "账号密码登录" : Html.fromHtml("<u>账号密码登录</u>"));
        mLlCode.setVisibility(!isAccount ? View.VISIBLE : View.GONE);
        mLlAccount.setVisibility(!isAccount ? View.GONE : View.VISIBLE);
        mTvCode.setTextColor(ContextCompat.getColorStateList(mContext, !isAccount ? R.color.title_bg : R.color.c_666));
        mTvAccount.setTextColor(ContextCompat.getColorStateList(mContext, !isAccount ? R.color.c_666 : R.color.title_bg));
    }

    @Override
    public void send_sms() {
        // Called by the presenter once the code request succeeds; starts the button countdown so
        // the user cannot request again straight away.
        mSetSmsCodeBtnUtil.start();
    }

    @Override
    public void login(LoginEntity result, boolean isThirdParty) {
        // The token is saved before any routing, so BindActivity, AddUserActivity and
        // BabyMenuActivity all run with it. The user id is saved only when data is present.
        PreferencesManager.getInstance().setToken(result.getToken());
        if (result.getData() != null) PreferencesManager.getInstance().setUserId(result.getData().getId());
        // A third-party account with is_binding 0 must bind a phone first. BindActivity gets code
        // and type and is opened with request 1005, and its result is handled in onActivityResult.
        if (isThirdParty && result.getIs_binding() == 0) {//绑定手机号
            mBundle = new Bundle();
            mBundle.putString("code", code);
            mBundle.putInt("type", type);
            startActivityForResult(BindActivity.class, 1005, mBundle);
        } else {
            // account_info 1 completes the login and opens MainActivity, 2 opens AddUserActivity,
            // 3 opens BabyMenuActivity; any other value leaves the user on this screen.
            switch (result.getAccount_info()) {
                case 1: {
                    PreferencesManager.getInstance().setLogin(true);
                    PreferencesManager.getInstance().setUserId(result.getData().getId());
                    // The push alias becomes the numeric user id as text, for example id 42 gives
                    // the alias "42".
                    JPushInterface.setAlias(mContext, 0, result.getData().getId() + "");
                    startActivity(MainActivity.class);
                    finish();
                    break;
                }
                case 2:
                    startActivityForResult(AddUserActivity.class, 1005);
                    break;
                case 3:
                    startActivityForResult(BabyMenuActivity.class, 1005);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so its authorization flow started in getPlatformInfo
        // receives its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Result code 1006 from any request finishes the login. The alias comes from the stored
        // user id, because the child screen's data is not read here.
        if (resultCode == 1006) {
            PreferencesManager.getInstance().setLogin(true);
            JPushInterface.setAlias(mContext, 0, PreferencesManager.getInstance().getUserId() + "");
            startActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Lets the presenter tie its request streams to this activity's lifecycle.
        return bindToLifecycle();
    }
}
