/*
 * Shows the newest message of each of four kinds, and opens the matching list when its row is
 * tapped. initData subscribes to the app-wide RxBus before making the first message_home request.
 * Every later RefreshMessage event repeats that request, so the screen stays current. Each reply
 * fills four text views, with a placeholder for an empty message. Errors are ignored, which leaves
 * the previous texts in place.
 */
package com.mitedex.education.main.tab5.myMessage;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.MessageHomeEntity;
import com.mitedex.education.main.tab5.myMessage.aboutBaby.AboutBabyActivity;
import com.mitedex.education.main.tab5.myMessage.plan.PlanMessageActivity;
import com.mitedex.education.main.tab5.myMessage.system.SystemMessageActivity;
import com.mitedex.education.main.tab5.myMessage.task.TaskMessageActivity;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 我的消息: the latest message of each kind (message/home); each row opens its list.
 * The lists post Event.RefreshMessage once read, which reloads this screen.
 */
public class MyMessageActivity extends BaseActivity<MyMessageContract.View, MyMessageContract.Presenter> implements MyMessageContract.View {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvTask)
    TextView mTvTask;
    @BindView(R.id.tvPlan)
    TextView mTvPlan;
    @BindView(R.id.tvSystem)
    TextView mTvSystem;
    @BindView(R.id.tvBaby)
    TextView mTvBaby;

    /**
     * Holds the bus subscription. It is not tied to the request lifecycle transformer, so it is
     * disposed by hand in onDestroy.
     */
    private Disposable mDisposable;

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
        mTvTitle.setText("我的消息");
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // Every bus event reaches this consumer, but only RefreshMessage acts; all other types are
        // ignored.
        mDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                if (event instanceof Event.RefreshMessage) {
                    mPresenter.message_home();
                }
            }
        });
        mPresenter.message_home();
    }

    @OnClick({R.id.llTask, R.id.llPlan, R.id.llSystem, R.id.llBaby})
    public void onViewClicked(View view) {
        // Each row id maps to exactly one list screen. Ids not listed in @OnClick never reach this
        // method.
        switch (view.getId()) {
            case R.id.llTask:
                startActivity(TaskMessageActivity.class);
                break;
            case R.id.llPlan:
                startActivity(PlanMessageActivity.class);
                break;
            case R.id.llSystem:
                startActivity(SystemMessageActivity.class);
                break;
            case R.id.llBaby:
                startActivity(AboutBabyActivity.class);
                break;
        }
    }

    @Override
    public void message_home(MessageHomeEntity entity) {
        // Each kind is shown on its own. For example, a null plan message shows the placeholder
        // while the other three show their text.
        show(mTvTask, entity.getTask_message());
        show(mTvPlan, entity.getPlan_message());
        show(mTvSystem, entity.getSystem_message());
        show(mTvBaby, entity.getBaby_message());
    }

    // "暂无消息" when the kind has none
    private void show(TextView textView, String message) {
        // isEmpty treats both null and "" as no message.
        if (TextUtils.isEmpty(message)) {
            textView.setText("暂无消息");
        } else {
            textView.setText(message);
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
    public MyMessageContract.Presenter createPresenter() {
        return new MyMessagePresenter(mContext);
    }

    @Override
    public MyMessageContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_my_message;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDisposable is still null if initData never ran.
        if (mDisposable != null) mDisposable.dispose();
    }
}
