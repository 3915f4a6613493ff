/*
 * Base for screens that pair an activity with a presenter and a view. onCreate inflates the
 * layout, binds views, optionally applies the immersive bar and builds the presenter and view
 * through subclass hooks. It then attaches them and runs initViews, initListeners and initData in
 * that order; onDestroy detaches the presenter again. Each instance registers with
 * ActivityCollector, so logOut can finish every screen at once. The class also ignores a repeat
 * launch of the same target within 500 ms, hides the keyboard when a tap lands outside the focused
 * EditText, and drives a loading dialog through handler messages.
 */
package com.mitedex.education.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.mitedex.education.R;
import com.mitedex.education.main.user.login.LoginActivity;
import com.mitedex.education.utils.LogUtils;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.utils.ToastUtil;
import com.mitedex.education.widget.InfoDialog;

/**
 * The generics tie the presenter to its view type, so attachView type-checks. The Rx base lets
 * subscriptions be bound to this activity's lifecycle.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends RxAppCompatActivity {
    public P mPresenter;
    public V mView;

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * Set to this activity as the first step of onCreate; the progress dialog handler and logOut
     * use it.
     */
    protected Context mContext;
    /**
     * Both are inflated without a parent, so their XML root layout parameters take effect only
     * once a subclass adds them to a container.
     */
    public View mNoDataView;
    public View mErrorView;
    public InputMethodManager inputMethodManager;

    //    屏幕相关
    protected ImmersionBar mImmersionBar;

    /**
     * Null until initProgressDialog is called and again after each dismiss.
     */
    private ProgressDialogHandler mProgressDialogHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registration comes first so that ActivityCollector.removeAllActivity in logOut also
        // reaches this screen.
        ActivityCollector.addActivity(this, getClass());
        // The layout must be set before ButterKnife.bind, which looks up views in the inflated
        // tree.
        setContentView(getLayoutId());
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        //初始化注解
        ButterKnife.bind(this);
        //初始化沉浸式
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // The null checks keep a presenter or view that a subclass assigned before calling
        // super.onCreate.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        if (mView == null) {
            mView = createView();
        }
        // A subclass may return null from either factory; then no attach happens and the presenter
        // works without a view.
        if (mPresenter != null && mView != null) {
            mPresenter.attachView(mView);
        }
        mNoDataView = LayoutInflater.from(this).inflate(R.layout.base_empty_view, null);
        mErrorView = LayoutInflater.from(this).inflate(R.layout.base_error_view, null);
        // These hooks run after attachView, so initData can already issue presenter requests.
        initViews();
        initListeners();
        initData();
    }

    //以下两种类型的类不能使用沉浸式：1、状态栏透明且不可更改；2、单独指定状态栏颜色且不可更改
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract V createView();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();


    /**
     * Unchecked shorthand: the caller's variable type decides the returned view type.
     */
    protected <T extends View> T getView(int resId) {
        return findViewById(resId);
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps logOut from finishing a destroyed instance; detachView runs only
        // when a presenter was created.
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden after super.finish; the current focus is still available then,
        // because the window is not torn down yet.
        super.finish();
        hideSoftKeyBoard();
    }


    /*
     * #################################################################
     * #####Toast相关
     * ################################################################
     */
    public void showToastMsg(String msg) {
        ToastUtil.showToastMsg(msg);
    }

    public void showLongToastMsg(String msg) {
        ToastUtil.showLongToastMsg(msg);
    }
    /*
     * #################################################################
     * #####LOG相关
     * ################################################################
     */

    public void showLogMsg(String msg) {
        // Logs under the runtime subclass name, so each screen's messages are tagged separately.
        LogUtils.e(getClass().getSimpleName(), msg);
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyBoard() {
        View localView = this.getCurrentFocus();
        // The manager is fetched again if it is still null, for example when this runs before
        // onCreate has set it.
        if (inputMethodManager == null){
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (localView != null && this.inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示键盘
     */
    public void showSoftKeyBoard() {
        View localView = this.getCurrentFocus();
        if (inputMethodManager == null){
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (localView != null && this.inputMethodManager != null) {
            // Flags 0 requests the keyboard for the focused view with no extra conditions.
            inputMethodManager.showSoftInput(this.getCurrentFocus(),0);
        }
    }

    /*
     * #################################################################
     *
     * #####启动页面使用
     * ################################################################
     *
     **/
    public void startActivity(Class<?> clazz) {
        // These overloads build an explicit Intent for the class. Activity routes plain
        // startActivity calls into startActivityForResult(Intent, int, Bundle), so the throttle in
        // the override below covers them too.
        startActivity(new Intent(this, clazz));
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // The bundle is nested under the key "bundle", so the target must read it with
        // getBundleExtra("bundle") rather than from the top-level extras.
        if (bundle != null)
            intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null)
            intent.putExtra("bundle", bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode,
                                       Bundle options) {
        // A launch that the duplicate check rejects is dropped silently; no result callback
        // follows.
        if (startActivitySelfCheck(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    private String mActivityJumpTag;
    private long mActivityJumpTime;

    // 防止短时间内重复启动同一页面
    protected boolean startActivitySelfCheck(Intent intent) {
        String tag;
        if (intent.getComponent() != null) {
            tag = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            tag = intent.getAction();
        } else {
            return true;
        }
        boolean result = true;
        if (tag.equals(mActivityJumpTag) && mActivityJumpTime >= SystemClock.uptimeMillis() - 500) {
            result = false;
        }
        mActivityJumpTag = tag;
        mActivityJumpTime = SystemClock.uptimeMillis();
        return result;
    }

    //确认后关闭页面的弹框
    public void finishActivity(final AppCompatActivity activity, String content) {
        InfoDialog dialog = new InfoDialog(activity, "", content);
        dialog.setCancelButtonText("取消");
        dialog.setConfirmButtonText("确定");
        dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.show();
    }

    /**
     * 友盟统计相关
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The analytics call is made in onResume and onPause of every subclass, so each screen's
        // visit is recorded in matching pairs.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //初始化加载框
    public void initProgressDialog(ProgressCancelListener progressCancelListener, boolean cancelable, String loadingMsg) {
        // Must be called before showProgressDialog, or showing does nothing.
        mProgressDialogHandler = new ProgressDialogHandler(mContext, progressCancelListener, cancelable, loadingMsg, false);
    }

    //展示加载框
    public void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            // The dialog is shown through a handler message rather than directly, so the show runs
            // on the handler's thread.
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    //关闭加载框
    public void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // After a dismiss the handler is dropped, so a later showProgressDialog does nothing
            // until initProgressDialog is called again.
            mProgressDialogHandler = null;
        }
    }

    @Override
    public void onBackPressed() {
        // HandleBackUtil gets the first chance at the back press; default back handling runs only
        // when it returns false.
        if (!HandleBackUtil.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    /**
     * 点击输入框以外的位置时关闭软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press outside the focused EditText the keyboard is hidden first; the event is still
        // dispatched normally, so the tap reaches its target. Other actions go to the window and
        // then to onTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Bounds are strict, so a touch exactly on an edge counts as outside. Example: an EditText
        // at left 0, top 100, size 300x50 spans y 100 to 150; a touch at (150, 120) returns false,
        // and one at (150, 200) returns true.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    // 退出登录并回到登录页
    public void logOut(){
        // Clears the push alias with sequence 0 and finishes every registered screen. It then
        // wipes all preferences, writes the first-launch flag back as false after the wipe, and
        // finally opens the login screen.
        JPushInterface.setAlias(mContext,0,"");
        ActivityCollector.removeAllActivity();
        PreferencesManager.getInstance().clear();
        PreferencesManager.getInstance().setIsFirst(false);
        startActivity(LoginActivity.class);
    }
}
