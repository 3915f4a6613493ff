// Stand-in for ImmersionBar (com.gyf.immersionbar, not served for android.support): draws content under a
// transparent status bar and gives the title bar / status bar view the status bar's height. Only the called members.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class ImmersionBar {
    private final Activity mActivity;
    private View mTitleBar, mStatusBarView;
    private boolean mDarkFont, mFullScreen = true;
    private int mNavigationBarColor = -1;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar titleBar(View view) {
        mTitleBar = view;
        return this;
    }

    public ImmersionBar statusBarView(View view) {
        mStatusBarView = view;
        return this;
    }

    /**
     * statusAlpha is ignored here. The library uses it to darken the status bar on devices that
     * cannot show dark status bar text.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        if (enable) {
            mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        mNavigationBarColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        return this;
    }

    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        View decor = mActivity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        mActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (mNavigationBarColor != -1 && !mFullScreen) {
            mActivity.getWindow().setNavigationBarColor(mNavigationBarColor);
        }
        int height = statusBarHeight();
        if (mTitleBar != null) {
            // The top padding is replaced by the status bar height, whereas the library adds the
            // height to the existing top padding.
            mTitleBar.setPadding(mTitleBar.getPaddingLeft(), height, mTitleBar.getPaddingRight(), mTitleBar.getPaddingBottom());
            ViewGroup.LayoutParams lp = mTitleBar.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += height;
                mTitleBar.setLayoutParams(lp);
            }
            mTitleBar = null;
        }
        if (mStatusBarView != null) {
            ViewGroup.LayoutParams lp = mStatusBarView.getLayoutParams();
            if (lp != null) {
                lp.height = height;
                mStatusBarView.setLayoutParams(lp);
            }
        }
    }

    private int statusBarHeight() {
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
    }
}
