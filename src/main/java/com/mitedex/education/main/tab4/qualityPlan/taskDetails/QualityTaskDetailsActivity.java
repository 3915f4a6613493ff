/*
 * Shows the details of one quality-plan task. initData reads the task id, plan name and plan tag
 * from the launching intent, fills the header, then asks the presenter to load the task. The
 * presenter answers through quality_task_detail, which fills the child-item list and the time
 * range, then replays the description entries into the rich-text editor. The replay emits each
 * entry on an io thread and inserts it on the main thread in list order. The subscription is kept
 * so onDestroy can dispose it, and a null answer closes the page.
 */
package com.mitedex.education.main.tab4.qualityPlan.taskDetails;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.DescriptionEntity;
import com.mitedex.education.enties.NewTaskForTaskChildEntity;
import com.mitedex.education.enties.TaskDatailsEntity;
import com.mitedex.education.main.tab1.adapter.NewTaskForChildAdapter;
import com.mitedex.education.widget.xrichtext.RichTextEditor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 *   质量计划-->任务详情
* */
public class QualityTaskDetailsActivity extends BaseActivity<QualityTaskDetailsContract.View,QualityTaskDetailsContract.Presenter> implements QualityTaskDetailsContract.View{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvPlan)
    TextView mTvPlan;
    @BindView(R.id.tvPlanType)
    TextView mTvPlanType;
    @BindView(R.id.llyBelongPlan)
    LinearLayout mLlyBelongPlan;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvPlanTime)
    TextView mTvPlanTime;
    @BindView(R.id.richTextEditor)
    RichTextEditor mRichTextEditor;

    private Bundle mBundle;
    private NewTaskForChildAdapter mTaskChildAdapter;
    /**
     * Read from the intent in initData and sent as the request's task id.
     */
    private int task_id;
    /**
     * Starts empty and is replaced by the server's list on each response; the posted runnable
     * reads this field, not a local copy.
     */
    private List<DescriptionEntity> task_description = new ArrayList<>();

    @Override
    public QualityTaskDetailsContract.Presenter createPresenter() {
        return new QualityTaskDetailsPresenter(mContext);
    }

    @Override
    public QualityTaskDetailsContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_quality_task_details;
    }

    @Override
    protected void initImmersionBar() {
        // The base setup runs first, so mImmersionBar is ready before the toolbar is attached to
        // it as the title bar.
        super.initImmersionBar();
        //状态栏字体是深色，不写默认为亮色
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("任务详情");
    }
    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Created with no data; rows arrive later through setNewData when the response comes in,
        // and editing is switched off so the page only displays them.
        mTaskChildAdapter = new NewTaskForChildAdapter(null, true);
        mTaskChildAdapter.setCanEdit(false);
        mRecyclerView.setAdapter(mTaskChildAdapter);
        // With nested scrolling off, the list scrolls together with its scrolling parent instead
        // of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
    }
    @Override
    public void initData() {
        // Precondition: the intent must carry a "bundle" extra, or getBundleExtra returns null and
        // the next line throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        task_id = bundle.getInt("id");
        mTvPlan.setText(bundle.getString("name"));
        int plan_tag = bundle.getInt("plan_tag");
        // Tags 1 to 4 each map to a one-character label; any other value, including 0 when the key
        // is missing, leaves the label as it was.
        switch (plan_tag) {
            case 1:
                mTvPlanType.setText("学");
                break;
            case 2:
                mTvPlanType.setText("复");
                break;
            case 3:
                mTvPlanType.setText("练");
                break;
            case 4:
                mTvPlanType.setText("课");
                break;
        }

        // Sent last, after the header is filled; the result comes back asynchronously in
        // quality_task_detail.
        mPresenter.quality_task_detail(task_id);
    }

    @Override
    public void initListeners() {

    }
    @Override
    public void getError(int errorCode) {

    }
    @Override
    public void quality_task_detail(TaskDatailsEntity taskDatailsEntity) {
        // Null means the request failed or the server answered with a non-success code (already
        // shown as a toast by the presenter); the page then closes 300 ms later.
        if(taskDatailsEntity == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
            return;
        }
        //获取任务详情
        TaskDatailsEntity.DataBean taskDetailsEntity = taskDatailsEntity.getData();
        List<TaskDatailsEntity.DataBean.DetailsBean> details_list = taskDetailsEntity.getDetails();
        List<NewTaskForTaskChildEntity> child_list = new ArrayList<>();
        // One child entity per detail, in server order, each with its last flag set to false.
        for (int i = 0; i < details_list.size(); i++) {
            NewTaskForTaskChildEntity entity = new NewTaskForTaskChildEntity(details_list.get(i).getId(), details_list.get(i).getNumber(),
                    details_list.get(i).getName(), details_list.get(i).getStatus(), false);
            child_list.add(entity);
        }
        // Replaces the adapter's whole data set, so a repeated response does not append
        // duplicates.
        mTaskChildAdapter.setNewData(child_list);

        String task_start_time = taskDetailsEntity.getTask_start_time();
        String task_end_time = taskDetailsEntity.getTask_end_time();
        // Drops the last three characters of each time, e.g. a 19-character value keeps its first
        // 16; each value needs at least three characters.
        String start_time = task_start_time.substring(0, task_start_time.length() - 3);
        String end_time = task_end_time.substring(0, task_end_time.length() - 3);
        mTvPlanTime.setText(start_time + " - " + end_time);

        task_description = taskDetailsEntity.getTask_description();

        try {
            // The editor is shown only for a non-empty list; otherwise it is cleared and hidden so
            // no text from an earlier response stays on screen.
            if (null != task_description && task_description.size() > 0) {
                mRichTextEditor.setVisibility(View.VISIBLE);
                // Posting runs the insert on a later pass of the editor's message loop instead of
                // inside this callback.
                mRichTextEditor.post(new Runnable() {
                    @Override
                    public void run() {
                        dealWithContent(task_description);
                    }
                });
            } else {
                mRichTextEditor.clearAllLayout();
                mRichTextEditor.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * 处理数据
     * @param contentList
     */
    private void dealWithContent(List<DescriptionEntity> contentList) {
        // Clearing first means a second response rebuilds the content instead of adding to it.
        mRichTextEditor.clearAllLayout();
        showDataSync(contentList);

    }

    private Disposable subsLoading;
    private void showDataSync(final List<DescriptionEntity> contentList) {
        // Emits each description entry in list order on an io thread; observeOn moves every insert
        // to the main thread.
        Observable.create(new ObservableOnSubscribe<DescriptionEntity>() {
            @Override
            public void subscribe(ObservableEmitter<DescriptionEntity> emitter) {
                try {
                    for (int i = 0; i < contentList.size(); i++) {

                        emitter.onNext(contentList.get(i));
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DescriptionEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel inserts still pending.
                        subsLoading = d;
                    }

                    @Override
                    public void onNext(DescriptionEntity data) {
                        try {
                            // Guards against the bound view field having been cleared before a
                            // late item arrives.
                            if (null != mRichTextEditor) {
                                // Type 1 becomes a text block and every other type an image built
                                // from content and content_url; getLastIndex appends, so the
                                // editor keeps the list's order.
                                if (data.getType() == 1) {
                                    mRichTextEditor.addTextViewAtIndex(mRichTextEditor.getLastIndex(), data.getContent());
                                } else {
                                    mRichTextEditor.addNoDelImageViewAtIndex(mRichTextEditor.getLastIndex(), data.getContent(), data.getContent_url());
                                }
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any emission error ends the stream with this toast; entries already
                        // inserted stay visible.
                        showToastMsg("解析错误：图片不存在或已损坏");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Disposing stops pending inserts once the screen is gone; leaving it and coming back
            // lets them finish.
            if (subsLoading != null) {
                if (!subsLoading.isDisposed()) {
                    subsLoading.dispose();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the base activity's lifecycle transformer to the presenter, which passes it on to
        // the model for the network request.
        return bindToLifecycle();
    }

}
