/*
 * Collects feedback text, up to three images and a phone number, then sends them through the
 * presenter. At start it asks the presenter for an upload token. On send, empty text is rejected
 * and the request stops. Without images the feedback goes out at once. With images, each one is
 * compressed with Luban and uploaded to Qiniu, and the feedback is sent once every image has an
 * uploaded URL. Images are picked through a permission-gated camera/album dialog or changed in a
 * preview screen, and both results are merged in onActivityResult. The presenter's user_feedback
 * callback closes the screen.
 */
package com.mitedex.education.main.tab5.feedback;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.mitedex.education.App;
import com.mitedex.education.R;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.widget.imagePicker.CropImageView;
import com.mitedex.education.widget.imagePicker.GlideImageLoader;
import com.mitedex.education.widget.imagePicker.ImageGridActivity;
import com.mitedex.education.widget.imagePicker.ImageItem;
import com.mitedex.education.widget.imagePicker.ImagePicker;
import com.mitedex.education.widget.imagePicker.ImagePickerAdapter;
import com.mitedex.education.widget.imagePicker.ImagePreviewDelActivity;
import com.mitedex.education.widget.imagePicker.SelectDialog;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@RuntimePermissions
public class FeedbackActivity extends BaseActivity<FeedbackContract.View, FeedbackContract.Presenter>
        implements FeedbackContract.View, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btnRight)
    Button mBtnRight;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.tvLength)
    TextView mTvLength;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.etPhone)
    EditText mEtPhone;

    /**
     * Full URLs of the images uploaded in the current send attempt, appended as each upload
     * completes.
     */
    private ArrayList<String> mUploadList = new ArrayList<>();
    /**
     * Caps both the adapter's slots and the picker's selection limit.
     */
    private int maxImgCount = 3;
    private ImagePickerAdapter mPicAdapter;
    /**
     * selImageList backs the adapter; images only holds the last list returned by the picker or
     * preview.
     */
    private ArrayList<ImageItem> selImageList, images = null;
    /**
     * content keeps the text read at send time for the upload callbacks; qiniu_token stays empty
     * until the presenter delivers a token.
     */
    private String content = "", qiniu_token = "";

    @Override
    public FeedbackContract.Presenter createPresenter() {
        return new FeedbackPresenter(mContext);
    }

    @Override
    public FeedbackContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).
                keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("意见反馈");
        mBtnRight.setText("发送");
        mBtnRight.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_feedback;
    }

    @Override
    public void initViews() {
        initImagePicker();
        selImageList = new ArrayList<>();
        // The adapter shares selImageList and shows the add icon while fewer than maxImgCount
        // images are chosen.
        mPicAdapter = new ImagePickerAdapter(mContext, selImageList, maxImgCount, R.mipmap.icon_select_pic, 3);
        mPicAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mPicAdapter);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // The upload token is requested once here; upload() uses whatever value qiniu_token holds
        // when it runs.
        mPresenter.qiniu_token();
    }

    //配置ImagePicker
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //是否裁剪（单选才有效）
        imagePicker.setMultiMode(true);    //多选
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @OnClick(R.id.btnRight)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnRight) {
            content = mEtContent.getText().toString();
            // Cleared on every send so the count check in upload() compares only this attempt's
            // uploads.
            mUploadList.clear();
            if (TextUtils.isEmpty(content)) {
                showToastMsg("请简要描述您的问题或意见");
                return;
            }
            // Compression and upload run asynchronously per image, so URLs are appended as uploads
            // complete and the progress dialog stays up until the last one.
            if (mPicAdapter.getImages().size() > 0) {
                initProgressDialog(null, false, "正在上传图片...");
                showProgressDialog();
                for (int index = 0; index < mPicAdapter.getImages().size(); index++) {
                    luban(mPicAdapter.getImages().get(index).path);
                }
            } else {
                mPresenter.user_feedback(content, mUploadList, mEtPhone.getText().toString());
            }
        }
    }


    //鲁班·图片压缩
    private void luban(String path) {
        // ignoreBy(100) leaves files under 100 KB uncompressed. The filter returns false for empty
        // paths and for names ending in .gif in any letter case.
        Luban.with(mContext).load(path).ignoreBy(100).putGear(3).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                upload(file);
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure closes the dialog and reports the image as missing or
                // damaged.
                dismissProgressDialog();
                showToastMsg("解析错误：图片不存在或已损坏");
            }
        }).launch();
    }

    //上传图片到七牛
    private void upload(File file) {
        // The key joins the user id, the current time in milliseconds and the file name; for user
        // 7 and a.jpg it is 7_<millis>_a.jpg, so repeated sends of the same file get distinct
        // keys.
        String key = PreferencesManager.getInstance().getUserId() + "_" + System.currentTimeMillis() + "_" + file.getName();
        App.getUploadManager().put(file, key, qiniu_token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // The stored URL is the Api.QINIU prefix followed by the key.
                    mUploadList.add(Api.QINIU + key);
                    // Feedback is submitted when the URL count reaches the image count; with three
                    // images, the third successful upload triggers it.
                    if (mUploadList.size() == mPicAdapter.getImages().size()) {
                        dismissProgressDialog();
                        mPresenter.user_feedback(content, mUploadList, mEtPhone.getText().toString());
                    }
                } else {
                    // A failed upload closes the dialog and shows an upload failure message.
                    dismissProgressDialog();
                    showToastMsg("图片上传失败");
                }
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
            }
        }, null);
    }

    @Override
    public void qiniu_token(String token) {
        qiniu_token = token;
    }

    @Override
    public void user_feedback() {
        // Called after the presenter reports a successful submission.
        finish();
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        dialog.setItemColor(getResources().getColor(R.color.title_bg), getResources().getColor(R.color.title_bg));
        // The dialog is not shown if the activity is already finishing, though it is still
        // returned.
        if (!isFinishing()) dialog.show();
        return dialog;
    }

    private void selectDialog() {
        List<String> strings = new ArrayList<>();
        strings.add("拍照");
        strings.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // The limit becomes the remaining slots: with 1 image already chosen out
                        // of 3, the picker allows 2 more.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());    //选中数量限制
                        // Both choices open ImageGridActivity with request code 100; the camera
                        // choice also passes "TAKE" as true.
                        startActivityForResult(new Intent(mContext, ImageGridActivity.class).putExtra("TAKE", true)
                                , 100);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());    //选中数量限制
                        startActivityForResult(new Intent(mContext, ImageGridActivity.class)
                                , 100);
                        break;
                }
            }
        }, strings);
    }

    //参数回调
    @Override
    public void onItemClick(View view, int position) {
        // Position -1 is the add slot. Any other position opens the preview, which can delete
        // images and returns the list under request code 101.
        if (position != -1) {     //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) mPicAdapter.getImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, 101);
        } else {    //添加图片
            // Goes through the generated PermissionsDispatcher class, which calls takePhotos only
            // once READ_EXTERNAL_STORAGE is granted.
            FeedbackActivityPermissionsDispatcher.takePhotosWithPermissionCheck(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1004 from the picker appends the new images. Result 1005 from the preview
        // replaces the whole list with what remains after deletions.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    mPicAdapter.setImages(selImageList);
                }
            }
        } else if (resultCode == 1005) {     //预览返回
            if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    mPicAdapter.setImages(selImageList);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher needs the grant results to call takePhotos or the denied and
        // never-ask-again handlers.
        FeedbackActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void takePhotos() {
        selectDialog();
    }

    //在用户明确拒绝此权限后，向用户解释需要此请求权限的情况
    @OnShowRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showRationaleForCamera(PermissionRequest request) {
        // Shown before the request is repeated, so the user sees why storage access is needed.
        showRationaleDialog("选择图片需要获取读取手机储存和拍照的权限", request);
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onCameraDenied() {
        showToastMsg("你拒绝了权限，该功能不可用");
    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onCameraNeverAskAgain() {
        // Once the system will no longer ask, the only way forward is the app's settings page.
        AskForPermission();
    }

    private void showRationaleDialog(String message, final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // proceed continues the pending permission request; the negative button's
                        // cancel abandons it.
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

    //引导用户到设置中去进行设置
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
            public void onClick(DialogInterface dialogInterface, int i) {
                // Opens this package's app details settings, where the permission can be granted
                // by hand.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Delegates to the base activity's bindToLifecycle for the presenter's requests.
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {

    }
}
