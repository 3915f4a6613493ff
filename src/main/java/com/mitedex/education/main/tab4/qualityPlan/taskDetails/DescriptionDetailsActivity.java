/*
 * Shows a read-only task description, made of text and image blocks passed in through the intent,
 * in a rich text editor. initData reads the list from the "bundle" extra under the key "content".
 * A non-empty list is rendered on a posted callback, and a null or empty list gives a single
 * placeholder text. Rendering sends each block through an Observable that emits on an io thread
 * and appends on the main thread, so the blocks land at the end of the editor in list order.
 * Tapping an image opens a preview of the image list at the tapped position.
 */
package com.mitedex.education.main.tab4.qualityPlan.taskDetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.DescriptionEntity;
import com.mitedex.education.utils.LookPictureUtils;
import com.mitedex.education.widget.xrichtext.RichTextEditor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DescriptionDetailsActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.etContent)
    RichTextEditor mEtContent;

    private Disposable subsLoading;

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
        mTvTitle.setText("任务描述");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // The editor supplies the tapped position and the full image list, and both go to the
        // photo preview so it opens on the tapped image.
        mEtContent.setOnRtImageClickListener(new RichTextEditor.OnRtImageClickListener() {
            @Override
            public void onRtImageClick(View view, String imagePath, int position, List<String> list) {
                LookPictureUtils.priviewPhoto(mContext, list, position);
            }
        });
    }

    @Override
    public void initData() {
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getBundleExtra("bundle");
            // The extra must hold an ArrayList of DescriptionEntity. Any exception here, including
            // a missing bundle or a value of another type, is caught and printed, and the editor
            // is left as it was laid out.
            final List<DescriptionEntity> task_description = (ArrayList<DescriptionEntity>) bundle.getSerializable("content");
            if (task_description != null && task_description.size() > 0) {
                // Posting runs the rendering later on the main thread's message queue, after the
                // current setup has finished.
                mEtContent.post(new Runnable() {
                    @Override
                    public void run() {
                        dealWithContent(task_description);
                    }
                });
            } else {
                // The editor is cleared before the placeholder is inserted at index 0, so the
                // placeholder is the only block.
                mEtContent.clearAllLayout();
                mEtContent.addTextViewAtIndex(0, "暂无任务描述");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealWithContent(List<DescriptionEntity> list) {
        // Clearing first means a repeat call replaces the content instead of adding to it.
        mEtContent.clearAllLayout();
        showDataSync(list);
    }

    private void showDataSync(final List<DescriptionEntity> list) {
        Observable.create(new ObservableOnSubscribe<DescriptionEntity>() {
            @Override
            public void subscribe(ObservableEmitter<DescriptionEntity> emitter) {
                try {
                    // Items are emitted on an io thread but delivered to onNext on the main
                    // thread, so the editor is only touched on the UI thread and the blocks keep
                    // their list order.
                    for (int index = 0; index < list.size(); index++) {
                        emitter.onNext(list.get(index));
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
                    public void onError(Throwable e) {
                        // Reached only if emitting fails. Exceptions thrown while adding views are
                        // caught inside onNext and do not end the stream.
                        showToastMsg("解析错误：图片不存在或已损坏");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so onDestroy can dispose it, stopping the items still pending
                        // once the screen is gone.
                        subsLoading = disposable;
                    }

                    @Override
                    public void onNext(DescriptionEntity bean) {
                        try {
                            // Skips the block if the editor field has been cleared, for example by
                            // unbind, while items were still queued.
                            if (null == mEtContent) return;
                            // Type 1 is a text block. Every other type is added as an image that
                            // cannot be deleted, built from both the content and the content_url
                            // values.
                            if (bean.getType()== 1) {
                                // Inserting at getLastIndex appends each block after the previous
                                // one; a list of text, image, text gives the same three blocks in
                                // that order.
                                mEtContent.addTextViewAtIndex(mEtContent.getLastIndex(), bean.getContent());
                            } else {
                                mEtContent.addNoDelImageViewAtIndex(mEtContent.getLastIndex(), bean.getContent(),bean.getContent_url());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter or view contract, because the screen only displays data from the
        // intent and makes no requests.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_description_details;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Disposing is skipped if rendering never started or the subscription is already
            // disposed.
            if (subsLoading != null && !subsLoading.isDisposed())
                subsLoading.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
