/*
 * Shows and edits the user's profile (avatar, name, sex and area), with a presenter doing the
 * network work. initData asks for the user record and an upload token, and the answers arrive
 * through user_info and qiniu_token to fill the fields and views. Tapping the head row first
 * passes a runtime permission check, then offers preview, camera or album. A picked image is shown
 * at once, compressed with Luban and uploaded with the stored token, and a successful upload sets
 * avatar to the uploaded file's URL. The right toolbar button submits avatar, name, sex and area,
 * and a success report closes the screen.
 */
package com.mitedex.education.main.tab5.personalDetails;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.mitedex.education.enties.UserEntity;
import com.mitedex.education.utils.GlideApp;
import com.mitedex.education.utils.LookPictureUtils;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.utils.SelectSexDialog;
import com.mitedex.education.widget.cityPicker.CityPickerView;
import com.mitedex.education.widget.cityPicker.OnCityItemClickListener;
import com.mitedex.education.widget.cityPicker.bean.CityBean;
import com.mitedex.education.widget.cityPicker.bean.DistrictBean;
import com.mitedex.education.widget.cityPicker.bean.ProvinceBean;
import com.mitedex.education.widget.cityPicker.utils.CityConfig;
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

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * PersonalDetailsActivityPermissionsDispatcher calls the permission-annotated methods below from
 * the same package, so they must not be private.
 */
@RuntimePermissions
public class PersonalDetailsActivity extends BaseActivity<PersonalDetailsContract.View, PersonalDetailsContract.Presenter> implements PersonalDetailsContract.View {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.btnRight)
    Button mBtnRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ivCover)
    ImageView mIvCover;
    @BindView(R.id.etName)
    EditText mEtName;
    @BindView(R.id.tvSex)
    TextView mTvSex;
    @BindView(R.id.tvLocation)
    TextView mTvLocation;

    /**
     * Sex code sent with user_edit. 1 shows as 男 and 2 as 女, and any other value leaves the label
     * blank. The sex dialog overwrites it.
     */
    private int sex;
    /**
     * Path or URL of the picture on screen, which is what the preview option opens. It is set from
     * avatar_url on load, then replaced by the picked local path whether or not the upload later
     * succeeds.
     */
    private String image = "";
    /**
     * Avatar value submitted by user_edit. It starts as the server's avatar from user_info and
     * changes only when an upload completes with an OK response.
     */
    private String avatar = "";
    private String name = "";
    /**
     * Holds only the city name; the picker's province and district are not kept.
     */
    private String area = "";

    /**
     * Upload token from the presenter. It stays empty until qiniu_token arrives, and upload uses
     * whatever value it holds at that moment.
     */
    private String qiniu_token = "";

    @Override
    public PersonalDetailsContract.View createView() {

        return this;
    }

    @Override
    public PersonalDetailsContract.Presenter createPresenter() {
        return new PersonalDetailsPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_person_details;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar pads the toolbar below the status bar, and keyboardEnable lets the layout move
        // for the soft keyboard while the name is edited.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sets the title "个人信息" (personal information) and shows the right button "完成" (done),
        // which triggers the submit branch of onViewClicked.
        mTvTitle.setText("个人信息");
        mBtnRight.setText("完成");
        mBtnRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        // The settings apply to the ImagePicker instance from getInstance, which the
        // ImageGridActivity launched from selectDialog relies on.
        initImagePicker();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Both requests start together and may answer in either order. An upload started before
        // the token arrives would use the empty token.
        mPresenter.user_info();
        mPresenter.qiniu_token();
    }

    /**
     * Allows one image, cropped with an 800 by 800 frame and saved at 1000 by 1000.
     * onActivityResult reads only the first returned item, which fits the single-selection limit.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);                        //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度
        imagePicker.setFocusHeight(800);                      //裁剪框的高度
        imagePicker.setOutPutX(1000);                         //保存文件的宽度
        imagePicker.setOutPutY(1000);                         //保存文件的高度
    }

    @OnClick({R.id.btnRight, R.id.llHead, R.id.llLocation, R.id.llSex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRight:
                // The name is read from the edit box only at submit time, while sex, area and
                // avatar come from the fields that the dialogs, picker and upload updated.
                name = mEtName.getText().toString();
                mPresenter.user_edit(
                        avatar,
                        name,
                        sex,
                        area);
                break;
            case R.id.llHead:
                // The dispatcher calls takePhotos directly when all three permissions are already
                // held. Otherwise it shows a rationale or asks the system first.
                PersonalDetailsActivityPermissionsDispatcher.takePhotosWithPermissionCheck(PersonalDetailsActivity.this);
                break;
            case R.id.llSex:
                // The dialog opens with the current sex code preselected, and its callback updates
                // both the code and the label.
                SelectSexDialog dialog = new SelectSexDialog(mContext, sex, false);
                dialog.setSelectSexListener(new SelectSexDialog.SelectSexListener() {
                    @Override
                    public void select(int value, String label) {
                        sex = value;
                        mTvSex.setText(label);
                    }
                });
                dialog.show();
                break;
            case R.id.llLocation:
                selectCity();
                break;
        }
    }

    private void selectCity() {
        // PRO_CITY shows province and city wheels only, so no district is chosen.
        CityConfig cityConfig = new CityConfig.Builder(mContext)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .build();
        CityPickerView.getInstance().setConfig(cityConfig);
        CityPickerView.getInstance().setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The area changes only when both province and city came back. Otherwise the
                // previous area and label stay.
                if (province != null && city != null) {
                    area = city.getName();
                    mTvLocation.setText(area);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        CityPickerView.getInstance().showCityPicker(this);
    }

    @Override
    public void user_info(UserEntity userEntity) {
        // avatar keeps the value the server expects back on submit, while image keeps the
        // displayable URL used for loading and preview.
        avatar = userEntity.getAvatar();
        image = userEntity.getAvatar_url();
        name = userEntity.getName();
        area = userEntity.getArea();
        sex = userEntity.getSex();
        // Draws the avatar as a circle and falls back to the default head image while loading or
        // on failure.
        GlideApp.with(mContext).asBitmap().load(userEntity.getAvatar_url()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.my_head)
                .placeholder(R.mipmap.my_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(mIvCover);
        mEtName.setText(name);
        mTvLocation.setText(area);
        // Example: sex 2 shows "女", while 0 or any unlisted code clears the label.
        switch (sex) {
            case 1:
                mTvSex.setText("男");
                break;
            case 2:
                mTvSex.setText("女");
                break;
            default:
                mTvSex.setText("");
                break;
        }
    }

    @Override
    public void qiniu_token(String qiniu_token) {
        this.qiniu_token = qiniu_token;
    }

    @Override
    public void user_edit() {
        // The presenter calls this after a successful edit, and the only effect is closing the
        // screen.
        finish();
    }

    @Override
    public void getError(int type) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    image = images.get(0).path;
                    // The new picture appears at once, before compression and upload have
                    // finished.
                    GlideApp.with(mContext).asBitmap().load(image).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(mIvCover);
                    luban(image);
                }
            }
        }
    }

    /**
     * Compresses the picked image, then uploads the result from onSuccess. If compression fails,
     * onError does nothing, so no upload starts and avatar keeps its earlier value.
     */
    private void luban(String photo) {
        Luban.with(mContext)
                .load(photo)
                .ignoreBy(100)
                .putGear(3)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Skips compression for empty paths and for GIF files, checked
                        // case-insensitively (".GIF" counts too).
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        upload(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    /**
     * Shows a non-cancelable progress dialog for the whole upload, and complete dismisses it
     * whatever the outcome.
     */
    private void upload(File imageFile) {
        initProgressDialog(null, false, "正在上传图片...");
        showProgressDialog();
        // Builds the storage key as user id, current milliseconds and file name joined by
        // underscores. Example: user 42 at time 1000 uploading photo.jpg gives
        // "42_1000_photo.jpg".
        App.getUploadManager().put(imageFile, PreferencesManager.getInstance().getUserId() + "_" + System.currentTimeMillis() + "_" + imageFile.getName(), qiniu_token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                dismissProgressDialog();
                // Only an OK response changes avatar, to Api.QINIU followed by the key. A failed
                // upload leaves the old avatar for the next submit and is only logged.
                if (info.isOK()) {
                    avatar = Api.QINIU + key;
                }
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
            }
        }, null);
    }

    /**
     * Shows the dialog only while the activity is not finishing, but returns it either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        dialog.setItemColor(getResources().getColor(R.color.title_bg), getResources().getColor(R.color.title_bg));
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The list order fixes the click positions: 0 is preview, 1 is camera and 2 is album.
     */
    private void selectDialog() {
        List<String> mListSelect = new ArrayList<>();
        mListSelect.add("查看大图");
        mListSelect.add("拍照");
        mListSelect.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Preview needs image to be set, either from the loaded profile or a
                        // picked file. Otherwise it shows a toast and stops.
                        if (TextUtils.isEmpty(image)) {
                            showToastMsg("暂未设置头像，请设置后重试");
                            return;
                        }
                        List<String> photos = new ArrayList<>();
                        photos.add(image);
                        LookPictureUtils.priviewPhoto(mContext, photos, 0);
                        break;
                    case 1:
                        // Both camera and album launch ImageGridActivity with request code 100,
                        // and the "TAKE" extra makes it open the camera directly.
                        Intent intent2 = new Intent(mContext, ImageGridActivity.class);
                        intent2.putExtra("TAKE", true); // 是否是直接打开相机
                        startActivityForResult(intent2, 100);
                        break;
                    case 2:
                        Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(intent1, 100);
                        break;
                }
            }
        }, mListSelect);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Returns the base activity's lifecycle transformer. The model's request methods take such
        // a transformer for each call.
        return bindToLifecycle();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the dispatcher, which chooses between takePhotos, the denied
        // toast and the settings prompt.
        PersonalDetailsActivityPermissionsDispatcher.onRequestPermissionsResult(PersonalDetailsActivity.this, requestCode, grantResults);
    }

    /**
     * Runs only once storage read, storage write and camera are all granted, and it opens the
     * three-option dialog.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void takePhotos() {
        selectDialog();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleForCamera(PermissionRequest request) {
        // The message says that choosing a picture needs storage and camera permissions. The
        // user's choice then continues or cancels the request.
        showRationaleDialog("选择图片需要获取读取手机储存和拍照的权限", request);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onCameraDenied() {
        showToastMsg("你拒绝了权限，该功能不可用");
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onCameraNeverAskAgain() {
        // After "don't ask again", a system request would be refused without a prompt, so the user
        // is pointed to app settings instead.
        AskForPermission();
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so the request always ends in proceed or
     * cancel.
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int button) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int button) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

    /**
     * The positive button opens this app's system settings page through a "package:" URI built
     * from getPackageName(). The negative button only closes the dialog.
     */
    private void AskForPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("当前应用缺少读写储存卡/拍照的权限,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
