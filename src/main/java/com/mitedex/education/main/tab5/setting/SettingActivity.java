/*
 * Lists account settings and routes each row to its action. bind_info, first called in initData,
 * fills the phone number and the bound state of three third-party accounts. It is called again
 * after a bind succeeds and after the phone-change screen returns result code 1018, so the labels
 * follow server state. Binding signs in through the UMeng SDK and sends the returned uid to
 * bind_change with a platform number: 1 WeChat, 2 QQ, 3 Sina. The phone number from the last reply
 * is passed to the change-password screen.
 */
package com.mitedex.education.main.tab5.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitedex.education.R;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.BindInfoEntity;
import com.mitedex.education.main.tab5.setting.changePassword.ChangePasswordActivity;
import com.mitedex.education.main.tab5.setting.changePhone.ChangePhoneActivity;
import com.mitedex.education.main.tab5.setting.networkDiagnose.NetworkDiagnoseActivity;
import com.mitedex.education.web.WebViewActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.ObservableTransformer;

import java.util.Map;

/**
 * 设置: password, phone, third-party bindings (setting/bind_info, setting/bind/change), network
 * diagnosis, service terms and privacy pages, log out.
 */
public class SettingActivity extends BaseActivity<SettingContract.View, SettingContract.Presenter> implements SettingContract.View {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvWeixin)
    TextView mTvWeixin;
    @BindView(R.id.tvQQ)
    TextView mTvQQ;
    @BindView(R.id.tvSina)
    TextView mTvSina;

    /**
     * Holds the last phone number from bind_info. It stays null until that reply arrives, so
     * opening change-password earlier passes null.
     */
    private String mobile;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("设置");
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        mPresenter.bind_info();
    }

    @OnClick({R.id.llChangePassword, R.id.llChangePhone, R.id.llWeixin, R.id.llQQ, R.id.llSina, R.id.tvNetwork,
            R.id.tvServiceTerm, R.id.tvPrivacy, R.id.btnLogOut})
    public void onViewClicked(View view) {
        // A new bundle is made on each click, but only branches that open a page with extras fill
        // it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.llChangePassword:
                bundle.putString("phone", mobile);
                startActivity(ChangePasswordActivity.class, bundle);
                break;
            case R.id.llChangePhone:
                // Request code 1017 is not checked on return; onActivityResult reacts only to
                // result code 1018.
                startActivityForResult(ChangePhoneActivity.class, 1017);
                break;
            case R.id.llWeixin:
                // The second argument is the platform number later sent to bind_change.
                bind(SHARE_MEDIA.WEIXIN, 1);
                break;
            case R.id.llQQ:
                bind(SHARE_MEDIA.QQ, 2);
                break;
            case R.id.llSina:
                bind(SHARE_MEDIA.SINA, 3);
                break;
            case R.id.tvNetwork:
                startActivity(NetworkDiagnoseActivity.class);
                break;
            case R.id.tvServiceTerm:
                bundle.putString("title", "服务条款");
                bundle.putString("url", Api.SERVICE_TERM);
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.tvPrivacy:
                bundle.putString("title", "隐私政策");
                bundle.putString("url", Api.PRIVACY_POLICY);
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.btnLogOut:
                logOut();
                break;
        }
    }

    // signs in with the platform (as LoginActivity does) and binds the uid it hands back, bound or not
    private void bind(SHARE_MEDIA media, final int type) {
        UMShareConfig config = new UMShareConfig();
        // Asks the SDK to authorize on every getPlatformInfo call instead of reusing a stored
        // authorization.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(mContext).setShareConfig(config);
        UMShareAPI.get(mContext).getPlatformInfo(this, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The uid goes out as returned, even if the platform sent none and it is null.
                mPresenter.bind_change(data.get("uid"), type);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Only an error shows a toast, with the SDK's own message. A cancel does nothing.
                showLongToastMsg("失败：" + t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    @Override
    public void bind_info(BindInfoEntity entity) {
        mobile = entity.getMobile();
        mTvPhone.setText(mobile);
        // A flag counts as bound only when it equals 1. Both 0 and any other value show 未绑定.
        mTvWeixin.setText(entity.getWechat() == 1 ? "已绑定" : "未绑定");
        mTvQQ.setText(entity.getQq() == 1 ? "已绑定" : "未绑定");
        mTvSina.setText(entity.getSina() == 1 ? "已绑定" : "未绑定");
    }

    @Override
    public void bind_change() {
        // After a successful change the screen reloads from the server instead of flipping a label
        // locally.
        mPresenter.bind_info();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI so that sign-in flows started here can complete.
        // This happens before the 1018 check.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Result code 1018 reloads the bindings, whatever the request code was.
        if (resultCode == 1018) {
            mPresenter.bind_info();
        }
    }

    @Override
    public void getError(int type) {
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public SettingContract.Presenter createPresenter() {
        return new SettingPresenter(mContext);
    }

    @Override
    public SettingContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_setting;
    }
}
