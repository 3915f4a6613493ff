/*
 * Checks connectivity by pinging a fixed host through NetPingManager when the button is pressed.
 * The ping listener posts MSG_SUCCESS or MSG_FAILURE to mHandler, and handleMessage sets the
 * message text, hides the progress dialog and re-enables the button. The button stays disabled
 * from a click until one of those messages arrives. initData must run before any click, because it
 * creates the manager that the click handler uses. No presenter or view contract is used: both
 * factory methods return null.
 */
package com.mitedex.education.main.tab5.setting.networkDiagnose;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.utils.NetPingManager;

public class NetworkDiagnoseActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvMessage)
    TextView mTvMessage;
    @BindView(R.id.btn)
    Button mBtn;

    /**
     * The message codes carried from the ping callbacks to mHandler; handleMessage ignores any
     * other value.
     */
    private final static int MSG_SUCCESS = 0;
    private final static int MSG_FAILURE = 1;

    private NetPingManager mNetPingManager;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("网络诊断");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The manager is built once here, and each button press calls startGetDelay on this same
        // instance.
        mNetPingManager = new NetPingManager(mContext, "www.baidu.com", new NetPingManager.IOnNetPingListener() {
            @Override
            public void ontDelay(long delay) {
                // The field is read once into a local so the null test and the send use the same
                // reference even if onDestroy clears the field in between.
                Handler handler = mHandler;
                if (handler != null)
                    handler.obtainMessage(MSG_SUCCESS).sendToTarget();
            }

            @Override
            public void onError() {
                Handler handler = mHandler;
                if (handler != null)
                    handler.obtainMessage(MSG_FAILURE).sendToTarget();
            }

        });
    }

    /**
     * Created while the activity is being constructed, so it binds to the main thread's looper,
     * and the view updates below run there whatever thread the ping reports from.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS:
                    mTvMessage.setText("网络正常！");
                    // Both outcomes hide the dialog and re-enable the button, which ends the
                    // disabled state begun by the click.
                    dismissProgressDialog();
                    mBtn.setEnabled(true);
                    break;
                case MSG_FAILURE:
                    mTvMessage.setText("网络异常，请稍后重试");
                    dismissProgressDialog();
                    mBtn.setEnabled(true);
                    break;
            }

        }
    };

    @OnClick(R.id.btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The dialog is configured again on each press before the ping starts and the
                // dialog is shown.
                initProgressDialog(null, false, "诊断中...");
                mNetPingManager.startGetDelay();
                showProgressDialog();
                // Disabling the button keeps a second ping from starting while one is still
                // running.
                mBtn.setEnabled(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNetPingManager != null) {
            mNetPingManager = null;
        }
        // Once mHandler is cleared, late ping callbacks are ignored; queued results are dropped.
        if (mHandler != null) {
            // Removing queued messages first keeps a result that was already posted from touching
            // views after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tan5_network_diagnose;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
