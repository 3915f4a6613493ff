/*
 * Collects an avatar image, a nickname and a password for a new user and submits them through the
 * presenter. initData first fetches an upload token. Tapping the cover asks for storage and camera
 * permission through the dispatcher, then offers a preview, the camera or the album; the last two
 * open the picker with request code 100. A picked image is shown as a circle, compressed with
 * Luban and uploaded with the stored token, and only a successful upload sets avatar, which
 * submission requires. After user_add succeeds, BabyMenuActivity opens with request code 1005, and
 * a result code of 1006 is passed back to this activity's caller as it finishes.
 */
package com.mitedex.education.main.user.addUser;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.mitedex.education.App;
import com.mitedex.education.R;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.main.user.babyMenu.BabyMenuActivity;
import com.mitedex.education.utils.GlideApp;
import com.mitedex.education.utils.LookPictureUtils;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.widget.EditTextField;
import com.mitedex.education.widget.imagePicker.CropImageView;
import com.mitedex.education.widget.imagePicker.GlideImageLoader;
import com.mitedex.education.widget.imagePicker.ImageGridActivity;
import com.mitedex.education.widget.imagePicker.ImageItem;
import com.mitedex.education.widget.imagePicker.ImagePicker;
import com.mitedex.education.widget.imagePicker.SelectDialog;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddUserActivity extends BaseActivity<AddUserContract.View,
        AddUserContract.Presenter> implements AddUserContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ivCover)
    ImageView mIvCover;
    @BindView(R.id.etName)
    EditTextField mEtName;
    @BindView(R.id.etPassword)
    EditTextField mEtPassword;
    @BindView(R.id.ivShowPassword)
    ImageButton mIvShowPassword;

    /**
     * Local path of the last picked image; it drives the circle preview and the full-size viewer,
     * and stays empty until a pick returns.
     */
    private String image = "";
    /**
     * Remote URL, set only after an upload succeeds; submission is refused while it is empty, so a
     * picked image that has not finished uploading cannot be sent.
     */
    private String avatar = "";
    /**
     * Both are read from the text fields only when the submit button is tapped.
     */
    private String name = "";
    private String password = "";

    private boolean isHidden = true;//是否隐藏密码
    /**
     * Filled by qiniu_token when the request from initData answers; upload passes whatever value
     * this holds at that moment.
     */
    private String qiniu_token = "";

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result so the dispatcher can run takePhotos, or the denied or
        // never-ask path, for its own request code.
        AddUserActivityPermissionsDispatcher.onRequestPermissionsResult(AddUserActivity.this, requestCode, grantResults);
    }

    /**
     * Package-private, like the three methods below, so the dispatcher can call it once all the
     * permissions are granted.
     */
    void takePhotos() {
        selectDialog();
    }

    /**
     * Called by the dispatcher when the system says a rationale should be shown; the request
     * passed in either continues or cancels the flow.
     */
    void showRationaleForCamera(PermissionRequest request) {
        showRationaleDialog("选择图片需要获取读取手机储存和拍照的权限", request);
    }

    void onCameraDenied() {
        showToastMsg("你拒绝了权限，该功能不可用");
    }

    /**
     * Reached when the permission was refused and the system no longer shows its own prompt, so
     * the user is pointed to the app settings instead.
     */
    void onCameraNeverAskAgain() {
        AskForPermission();
    }

    /**
     * 显示权限说明对话框
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
        // Not cancelable, so the user must choose: confirm asks for the permissions again through
        // request.proceed, and cancel reports the denial through request.cancel.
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
        builder.setTitle("当前应用缺少读写储存卡/拍照的权限,请去设置界面打开\n" +
                "打开之后按两次返回键可回到该应用哦");
        // The negative button only closes the dialog.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's details page in system settings, found through a package: URI
                // built from getPackageName.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    @Override
    public AddUserContract.Presenter createPresenter() {
        return new AddUserPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_add_user;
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
    public void initViews() {
        initImagePicker();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The token is fetched up front because upload needs it as soon as the user picks an
        // image.
        mPresenter.qiniu_token();
    }

    /**
     * Configures the ImagePicker instance for a single cropped pick: camera tile shown, at most
     * one image, an 800x800 rectangular crop frame and 1000x1000 output.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @OnClick({R.id.ivCover, R.id.btnCodeLogin, R.id.ivShowPassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCover:
                AddUserActivityPermissionsDispatcher.takePhotosWithPermissionCheck(AddUserActivity.this);
                break;
            case R.id.btnCodeLogin:
                // The checks run in the order avatar, name, password and stop at the first empty
                // one with a toast.
                name = mEtName.getText().toString();
                password = mEtPassword.getText().toString();
                if (TextUtils.isEmpty(avatar)) {
                    showToastMsg("请设置头像");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    showToastMsg("请输入昵称");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToastMsg("请输入密码");
                    return;
                }
                mPresenter.user_add(avatar, name, password);
                break;
            case R.id.ivShowPassword:
                // Flips between masked and plain text and swaps the eye icon to match.
                isHidden = !isHidden;
                mEtPassword.setTransformationMethod(isHidden ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                mIvShowPassword.setImageResource(isHidden ? R.mipmap.login_invisible : R.mipmap.login_visible);
                // Puts the cursor back at the end of the text after the transformation changes.
                mEtPassword.setSelection(mEtPassword.getText().length());
                break;
        }
    }

    @Override
    public void user_add() {
        // Opens BabyMenuActivity with request code 1005; its result comes back through
        // onActivityResult.
        startActivityForResult(BabyMenuActivity.class, 1005);
    }

    @Override
    public void qiniu_token(String data) {
        qiniu_token = data;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1004 together with request 100 is a pick from ImageGridActivity; result 1006,
        // from any request, is passed back to this activity's caller and closes it.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                // The picker returns its selection as a serializable ImageItem list under
                // extra_result_items; only the first item is read, matching the single-pick setup
                // in initImagePicker.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    image = images.get(0).path;

                    // The preview shows the local file at once, before compression and upload
                    // finish.
                    GlideApp.with(mContext)
                            .asBitmap()
                            .load(image)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))// 图片剪切为圆形
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(mIvCover);

                    // Compression and upload run only after a successful pick, so avatar changes
                    // only through this path.
                    luban(image);
                }
            }
        } else if (resultCode == 1006) {
            setResult(1006);
            finish();
        }
    }

    /**
     * Compresses the picked file and hands the result to upload; the progress dialog opened in
     * onStart is closed either by upload's completion handler or by onError.
     */
    private void luban(String path) {
        Luban.with(mContext)
                .load(path)
                .ignoreBy(100)
                .putGear(3)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for an empty path or a .gif file, so those files are not
                        // compressed.
                        return !(TextUtils.isEmpty(path) ||
                                path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        initProgressDialog(null, false, "正在上传图片...");
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The dialog stays open here; upload closes it when the transfer
                        // completes.
                        upload(file);

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showToastMsg("图片压缩失败，请重新选择");
                    }
                }).launch();
    }

    private void upload(File file) {
        // The object key joins the stored user id, the current time in milliseconds and the file
        // name, e.g. user 42 uploading a.jpg at 123456 gives 42_123456_a.jpg, so repeat uploads of
        // one file get different keys.
        App.getUploadManager().put(file,
                PreferencesManager.getInstance().getUserId() + "_" + System.currentTimeMillis() + "_" + file.getName(),
                qiniu_token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        dismissProgressDialog();
                        // On failure avatar keeps its earlier value, so a previously uploaded
                        // image still counts for submission.
                        if (info.isOK()) {
                            // The avatar URL is the Api.QINIU prefix followed by the object key.
                            avatar = Api.QINIU + key;
                        } else {
                            showToastMsg("图片上传失败，请重新选择");
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                    }
                }, null);
    }

    /**
     * Shows the dialog only while the activity is not finishing, but always returns it.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        dialog.setItemColor(getResources().getColor(R.color.title_bg), getResources().getColor(R.color.title_bg));
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void selectDialog() {
        // Each label's position in this list is the case number handled below, so the list order
        // and the switch must change together.
        List<String> names = new ArrayList<>();
        names.add("查看大图");
        names.add("拍照");
        names.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:// 查看大图

                        // Preview needs a picked image; image is the local path, not the uploaded
                        // avatar.
                        if (TextUtils.isEmpty(image)) {
                            showToastMsg("暂未设置头像，请设置后重试");
                        } else {
                            List<String> mDatas = new ArrayList<>();
                            mDatas.add(image);
                            LookPictureUtils.priviewPhoto(mContext, mDatas, 0);
                        }
                        break;
                    case 1:// 拍照
                        // Camera and album both use request code 100, the code onActivityResult
                        // checks.
                        Intent imegeintent = new Intent(mContext, ImageGridActivity.class);
                        imegeintent.putExtra("TAKE", true); // 是否是直接打开相机
                        startActivityForResult(imegeintent, 100);
                        break;
                    case 2:// 相册
                        imegeintent = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(imegeintent, 100);
                        break;
                }

            }
        }, names);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * This method does nothing, so presenter errors get no handling on this screen.
     */
    @Override
    public void getError(int errorType) {

    }

    @Override
    public AddUserContract.View createView() {
        return this;
    }
}
