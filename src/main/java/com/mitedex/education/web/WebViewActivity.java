package com.mitedex.education.web;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;

/**
 * A web page in the app: the bundle's "title" goes to the toolbar and its "url" (token included by
 * the caller) is loaded in the WebView. Started by the news list (资讯详情) and MyFragment's
 * statistics entries.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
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
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initViews() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mTvTitle.setText(bundle.getString("title"));
        mWebView.loadUrl(bundle.getString("url"));
    }
}
