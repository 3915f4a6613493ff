/*
 * Lets the user write a task description as a mix of text blocks and pictures in a rich-text
 * editor, then hands it back to the screen that opened it. On start it rebuilds the editor from a
 * list of DescriptionEntity items passed in the intent and asks the presenter for an upload token,
 * which is kept in qiniu_token. Adding a picture takes several steps: the permission check, a
 * camera-or-album dialog, the image picker, Luban compression, a Qiniu upload with that token, and
 * finally insertion into the editor with both its local path and its network URL. The check mark
 * turns the editor back into entities and returns them. The loading and insert subscriptions are
 * kept so that onStop can dispose them.
 */
package com.mitedex.education.main.tab1.task.addDescription;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.mitedex.education.App;
import com.mitedex.education.R;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.DescriptionEntity;
import com.mitedex.education.utils.LookPictureUtils;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.widget.SoftKeyboardStateWatcher;
import com.mitedex.education.widget.imagePicker.CropImageView;
import com.mitedex.education.widget.imagePicker.GlideImageLoader;
import com.mitedex.education.widget.imagePicker.ImageGridActivity;
import com.mitedex.education.widget.imagePicker.ImageItem;
import com.mitedex.education.widget.imagePicker.ImagePicker;
import com.mitedex.education.widget.imagePicker.SelectDialog;
import com.mitedex.education.widget.xrichtext.RichTextEditor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as its own MVP view. The presenter is built from mContext and reports back through
 * qiniu_token(String) or getError.
 */
public class AddDescriptionActivity extends BaseActivity<AddDescriptionContract.View, AddDescriptionContract.Presenter> implements AddDescriptionContract.View {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivRight)
    ImageButton mIvRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.etContent)
    RichTextEditor mEtContent;
    @BindView(R.id.ivHide)
    ImageButton mIvHide;
    @BindView(R.id.ivPicture)
    ImageButton mIvPicture;
    /**
     * subsLoading holds the rebuild stream from showDataSync. subsInsert holds the most recent
     * insert stream from insertImagesSync, and each new insert overwrites it.
     */
    private Disposable subsLoading, subsInsert;
    /**
     * True while the soft keyboard is closed, so the ivHide button knows whether to show or hide
     * it. It starts true, so the first tap shows the keyboard.
     */
    private boolean isHide = true;
    //七牛token
    private String qiniu_token = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_add_description;
    }

    @Override
    public AddDescriptionContract.Presenter createPresenter() {
        return new AddDescriptionPresenter(mContext);
    }

    @Override
    public AddDescriptionContract.View createView() {
        return this;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true).init();
        //设置toolbar和title
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes without setting a result, so the caller gets nothing
                // back on that path.
                finish();
            }
        });
        mTvTitle.setText("任务描述");
        //right
        mIvRight.setImageResource(R.mipmap.remind_hook);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getEditData drops blank text blocks and incomplete pictures. An editor holding
                // only empty fields therefore gives an empty list, and the user sees the toast
                // instead of leaving.
                List<DescriptionEntity> content = getEditData();
                if (content.size() > 0) {
                    Intent it = new Intent();
                    Bundle bundle = new Bundle();
                    // The list goes into a Bundle under "content", and that Bundle goes under
                    // "bundle". These are the same keys initData reads, so a returned description
                    // can be passed in again for further editing.
                    bundle.putSerializable("content", (Serializable) content);
                    it.putExtra("bundle", bundle);
                    // Result code 1013 is set only on this confirm path, right before finishing.
                    setResult(1013, it);
                    finish();
                } else {
                    showToastMsg("请输入内容");
                }
            }
        });
    }

    /**
     * The upload token request failed, so a picture cannot be uploaded.
     */
    @Override
    public void getError(int error) {
        showToastMsg("图片上传凭证获取失败");
    }

    @Override
    public void initViews() {
        initImagePicker();
    }

    @Override
    public void initListeners() {
        //软键盘监听，如果键盘弹起，则编辑状态
        new SoftKeyboardStateWatcher(mEtContent, mContext).addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // Both keyboard callbacks keep isHide and the button icon in step with the real
                // keyboard state, including when the keyboard is opened by tapping the editor.
                isHide = false;
                mIvHide.setImageResource(R.mipmap.icon_keyboard_down);
            }

            @Override
            public void onSoftKeyboardClosed() {
                isHide = true;
                mIvHide.setImageResource(R.mipmap.icon_keyboard_up);
            }
        });
        //编辑框图片点击预览
        mEtContent.setOnRtImageClickListener(new RichTextEditor.OnRtImageClickListener() {
            @Override
            public void onRtImageClick(View view, String imagePath, int position, List<String> photos) {
                // The editor supplies every image path it holds plus the tapped index, so the
                // previewer can page through all pictures starting at the tapped one.
                LookPictureUtils.priviewPhoto(mContext, photos, position);
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        //如果有数据，传递过来
        try {
            // If the intent carries no bundle, bundle is null and getSerializable throws. The
            // catch swallows that, so neither branch below runs, but the token request after the
            // try still does.
            final Bundle bundle = getIntent().getBundleExtra("bundle");
            final List<DescriptionEntity> task_description = (ArrayList<DescriptionEntity>) bundle.getSerializable("content");
            if (task_description != null && task_description.size() > 0) {
                //先清空状态再显示
                mEtContent.post(new Runnable() {
                    @Override
                    public void run() {
                        dealWithContent(task_description);
                    }
                });
            } else {
                // With no incoming description, the editor is reset to a single empty text field
                // at index 0 so there is somewhere to type.
                mEtContent.clearAllLayout();
                mEtContent.addEditTextAtIndex(0, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The token is requested on every opening of the screen, whether or not a description was
        // passed in.
        mPresenter.qiniu_token();
    }


    @OnClick({R.id.ivHide, R.id.ivPicture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //隐藏键盘
            case R.id.ivHide:
                if (isHide) {
                    showSoftKeyBoard();
                } else {
                    hideSoftKeyBoard();
                }
                break;
            //图片选择
            case R.id.ivPicture:
                // The keyboard is closed before the permission check, so the picker dialog is not
                // covered by it.
                hideSoftKeyBoard();
                // When all three permissions are already held, the dispatcher calls takePhotos at
                // once. Otherwise it shows the rationale dialog or asks the system first.
                AddDescriptionActivityPermissionsDispatcher.takePhotosWithPermissionCheck(AddDescriptionActivity.this);
                break;
        }
    }

    /**
     * 分解图文列表，构造显示数据
     */
    private void dealWithContent(final List<DescriptionEntity> data) {
        // Clearing first keeps the rebuild from appending to whatever layout the editor already
        // has.
        mEtContent.clearAllLayout();
        showDataSync(data);
    }

    /**
     * 异步方式显示数据
     */
    private void showDataSync(final List<DescriptionEntity> data) {
        // Items are emitted in list order from an io thread and added on the main thread. Each one
        // is appended at getLastIndex, so the editor keeps the original order.
        Observable.create(new ObservableOnSubscribe<DescriptionEntity>() {
            @Override
            public void subscribe(ObservableEmitter<DescriptionEntity> emitter) {
                try {
                    for (int i = 0; i < data.size(); i++) {
                        emitter.onNext(data.get(i));
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DescriptionEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                subsLoading = d;
            }

            @Override
            public void onNext(DescriptionEntity value) {
                try {
                    if (mEtContent != null) {
                        // Type 1 is text, and any other type is treated as a picture. For example,
                        // [text "a", picture p] becomes the fields "a", "", image p, "", which
                        // leaves room to type before and after the picture.
                        if (value.getType() == 1) {
                            mEtContent.addEditTextAtIndex(mEtContent.getLastIndex(), value.getContent());
                        } else {
                            // 图片前后各加一个空EditText
                            mEtContent.addEditTextAtIndex(mEtContent.getLastIndex(), "");
                            mEtContent.addImageViewAtIndex(mEtContent.getLastIndex(), value.getContent(), value.getContent_url());
                            mEtContent.addEditTextAtIndex(mEtContent.getLastIndex(), "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The emitter reports an error only if walking the list throws. Failures inside
                // onNext are caught above and never reach here.
                showToastMsg("解析错误：图片不存在或已损坏");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 生成编辑数据
     */
    private List<DescriptionEntity> getEditData() {
        // Walks the editor blocks in order. A non-empty inputStr becomes a type 1 text entity;
        // otherwise a block with both content and content_url becomes a type 2 picture; anything
        // else is dropped. For example, ["", image, "hi"] gives [picture, text "hi"], and the
        // blank fields added around pictures disappear.
        List<DescriptionEntity> list = new ArrayList<>();
        try {
            List<RichTextEditor.EditData> editList = mEtContent.buildEditData();
            for (RichTextEditor.EditData itemData : editList) {
                if (!TextUtils.isEmpty(itemData.inputStr)) {
                    list.add(new DescriptionEntity(1, itemData.inputStr));
                } else if (!TextUtils.isEmpty(itemData.content) && !TextUtils.isEmpty(itemData.content_url)) {
                    list.add(new DescriptionEntity(2, itemData.content, itemData.content_url));
                }
            }
        } catch (Exception e) {
            // If buildEditData throws, the list stays empty. If a later item fails, whatever was
            // built before the failure is returned.
            e.printStackTrace();
        }
        return list;
    }

    private void initImagePicker() {
        // The picker is a shared singleton and is configured each time this screen starts. It
        // allows a single uncropped selection, which matches onActivityResult using only the first
        // returned item.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    //=================================================================================================================
    //RetrofitRxJava请求成功的数据
    @Override
    public void qiniu_token(String qiniuToken) {
        // Only a successful request reaches this method. A failed one goes to getError, which
        // leaves the previous token in place.
        qiniu_token = qiniuToken;
    }

    /**
     * 异步方式插入图片
     *
     * @param localPath   本地路径
     * @param networkPath 网络路径
     */
    private void insertImagesSync(final String localPath, final String networkPath) {
        // Wraps the uploaded image in a DescriptionEntity and inserts it on the main thread, sized
        // to the editor's width on screen.
        Observable.create(new ObservableOnSubscribe<DescriptionEntity>() {
            @Override
            public void subscribe(ObservableEmitter<DescriptionEntity> emitter) {
                try {
                    // The entity carries the uploaded picture's network URL together with the
                    // local path, and the editor uses both when inserting.
                    emitter.onNext(new DescriptionEntity(networkPath, localPath));
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DescriptionEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                subsInsert = d;
            }

            @Override
            public void onNext(DescriptionEntity value) {
                // Passing the editor's current width makes the picture fit the editor as laid out
                // on screen.
                mEtContent.insertImage(value, mEtContent.getWidth());
            }

            @Override
            public void onError(Throwable e) {

                showToastMsg("图片插入失败:" + e.getMessage());
            }

            @Override
            public void onComplete() {
                // onComplete follows a successful onNext, so the success toast appears only after
                // the picture is in the editor.
                showToastMsg("图片插入成功");
            }
        });
    }

    private void luban(final String path) {
        // Compresses the picked file before upload. ignoreBy(100) leaves files under that size
        // threshold as they are.
        Luban.with(mContext)
                .load(path)
                .ignoreBy(100)
                .putGear(3)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Paths the filter rejects are not compressed: empty paths and any path
                        // ending in .gif, in any letter case.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The original path is passed along for local display, and the compressed
                        // file is what gets uploaded.
                        upload(path, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToastMsg("图片插入失败:" + e.getMessage());
                    }
                }).launch();
    }

    private void upload(final String path, File file) {
        //上传
        initProgressDialog(null, false, "正在上传图片...");
        // The dialog is not cancelable (the false argument), so it stays up until the upload
        // callback closes it.
        showProgressDialog();
        // The key joins the user id, the current milliseconds and the file name with underscores,
        // for example 7_1234_a.jpg. Two uploads from one user therefore differ unless they start
        // in the same millisecond. The trailing null passes no upload options.
        App.getUploadManager().put(file, String.valueOf(PreferencesManager.getInstance().getUserId()) + "_" + System.currentTimeMillis() + "_" + file.getName(), qiniu_token
                , new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // The dialog closes before either outcome is handled.
                        dismissProgressDialog();
                        // On failure the progress dialog still closes, nothing is inserted and the
                        // user is told.
                        if (info.isOK()) {
                            // Api.QINIU plus the returned key forms the picture's network URL,
                            // which is what getEditData later saves as content_url.
                            insertImagesSync(path, Api.QINIU + key);
                        } else {
                            showToastMsg("图片插入失败:" + info.error);
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, null);
    }


    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        dialog.setItemColor(getResources().getColor(R.color.title_bg), getResources().getColor(R.color.title_bg));
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 选择图片
     */
    private void selectDialog() {
        // Option 0 opens the camera directly through the "TAKE" extra, and option 1 opens the
        // album. Both use request code 100, but onActivityResult checks only the result code.
        List<String> imagesTags = new ArrayList<>();
        imagesTags.add("拍照");
        imagesTags.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        ImagePicker.getInstance().setSelectLimit(1);        //选中数量限制
                        Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                        intent1.putExtra("TAKE", true); // 是否是直接打开相机
                        startActivityForResult(intent1, 100);
                        break;
                    case 1:
                        //打开相册选择
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(intent, 100);
                        break;
                }
            }
        }, imagesTags);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the answer to the dispatcher, which routes it to takePhotos, onCameraDenied or
        // onCameraNeverAskAgain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AddDescriptionActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached only after every requested permission has been granted, either directly or after the
     * system dialog.
     */
    void takePhotos() {
        selectDialog();
    }

    /**
     * Choosing OK re-sends the system request through request.proceed. Choosing Cancel ends in
     * onCameraDenied.
     */
    void showRationaleForCamera(final PermissionRequest request) {
        showRationaleDialog("选择图片需要获取读取手机储存和拍照的权限", request);
    }

    void onCameraDenied() {
        showToastMsg("你拒绝了权限，该功能不可用");
    }

    /**
     * The system will no longer ask, so the user is sent to the app's settings page to grant the
     * permissions by hand.
     */
    void onCameraNeverAskAgain() {
        AskForPermission();
    }

    /**
     * @param message  弹出框提示的内容
     * @param request permission
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

    private void AskForPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("当前应用缺少读写储存卡/拍照的权限,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The package: URI opens this app's own details page in system Settings, where
                // permissions can be switched on.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Exposes the base class's lifecycle transformer through the contract so the presenter can
        // attach it to its token stream.
        return this.bindToLifecycle();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1004 with non-null data is handled, and the request code is not
        // checked. The picker's list is read from extra_result_items, and only its first item goes
        // on to compression.
        super.onActivityResult(requestCode, resultCode, data);
        //返回成功且数据不为空
        if (resultCode == 1004 && data != null) {
            //添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                luban(images.get(0).path);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Opening the picker or Settings also stops this activity. Any rebuild or insert still
        // running at that moment is therefore cut off and can no longer touch the editor.
        try {
            if (subsLoading != null && !subsLoading.isDisposed()) {
                subsLoading.dispose();
            }
            if (subsInsert != null && !subsInsert.isDisposed()) {
                subsInsert.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
