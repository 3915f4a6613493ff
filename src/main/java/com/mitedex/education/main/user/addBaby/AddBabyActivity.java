/*
 * Shows a form that adds a new baby or displays an existing one and lets the user link to it.
 * initData picks the mode from the launching bundle and fills the fields; the radio groups, date
 * picker and child screens then update shared fields such as sex, birthday, education and
 * relationship, which the save button hands to the presenter. Tapping the avatar passes a runtime
 * permission check before a selection dialog opens, and a picked image is compressed with Luban
 * and uploaded to Qiniu with the token requested in initData. Child screens report back through
 * separate result codes handled in onActivityResult.
 */
package com.mitedex.education.main.user.addBaby;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.mitedex.education.App;
import com.mitedex.education.R;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.BabyEntity;
import com.mitedex.education.main.user.addBaby.education.BabyEducationActivity;
import com.mitedex.education.main.user.addBaby.relations.BabyRelationsActivity;
import com.mitedex.education.utils.GlideApp;
import com.mitedex.education.utils.LookPictureUtils;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.utils.SimpleDateFormatUtils;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;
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
import java.util.Calendar;
import java.util.Date;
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
 * 添加宝宝
 */

@RuntimePermissions
public class AddBabyActivity extends BaseActivity<AddBabyContract.View, AddBabyContract.Presenter> implements AddBabyContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ivCover)
    ImageView mIvCover;
    @BindView(R.id.etNickName)
    EditTextField mEtNickName;
    @BindView(R.id.rBtnBoy)
    RadioButton mRBtnBoy;
    @BindView(R.id.rBtnGirl)
    RadioButton mRBtnGirl;
    @BindView(R.id.rgpSex)
    RadioGroup mRgpSex;
    @BindView(R.id.rBtnMother)
    RadioButton mRBtnMother;
    @BindView(R.id.rBtnDad)
    RadioButton mRBtnDad;
    @BindView(R.id.rBtnOther)
    RadioButton mRBtnOther;
    @BindView(R.id.tvEducation)
    TextView mTvEducation;
    @BindView(R.id.tvBirthday)
    TextView mTvBirthday;
    @BindView(R.id.rgpRelationship)
    RadioGroup mRgpRelationship;
    @BindView(R.id.textView)
    TextView mTextView;

    /**
     * True when the baby is being created or edited, false when only viewed; this picks save
     * versus link and locks the inputs.
     */
    private boolean canEdit;//编辑和查看
    /**
     * Remembers the last fixed relationship choice, 0 for dad and 1 for mother, so it can be
     * checked again when the Other picker comes back without a choice.
     */
    private int index = 0;

    /**
     * Path or URL shown on the avatar and in the large preview: a remote URL for an existing baby,
     * a local path after picking.
     */
    private String image = "";
    /**
     * Identifier of an existing baby, sent when linking to it in view mode.
     */
    private String code = "";
    private String name = "";
    /**
     * Uploaded avatar URL that is sent to the server; it changes only after an upload succeeds.
     */
    private String avatar = "";
    private String birthday = "";
    private String custom_education = "未入学";
    private String relationship = "爸爸";
    private int sex = 1;    //性别 1 男  2 女
    /**
     * -1 means no education stage has been chosen; the education screen receives this id to mark
     * the current choice.
     */
    private int education_id = -1;
    /**
     * Upload token filled by the presenter callback; each later upload uses whatever value is
     * stored at that moment.
     */
    private String qiniu_token = "";

    @Override
    public AddBabyContract.Presenter createPresenter() {
        return new AddBabyPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar shifts the toolbar below the status bar, and keyboardEnable lets the layout
        // move up when the keyboard opens.
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        // The picker singleton is set up here so its crop and size settings are in place before
        // the avatar dialog can open it.
        initImagePicker();

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Builds a zero-padded year-month-day string from today's date as the default birthday;
        // for example, Calendar month 2 becomes "03" because MONTH counts from zero, and day 5
        // becomes "05". initData can replace it with the stored birthday.
        birthday = new StringBuilder().append(year).append("-").append(((month + 1) < 10) ? ("0" + (month + 1)) : ("" + (month + 1))).append("-").append((day < 10) ? ("0" + day) : ("" + day)).toString();
        mTvBirthday.setText(birthday);
    }

    @Override
    public void initListeners() {

        // Dad and mother set the relationship text directly and put back the Other label; choosing
        // Other opens the relation list with request code 1005, and its result comes back as 1007
        // or 1009.
        mRgpRelationship.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rBtnMother:
                        index = 1;
                        relationship = "妈妈";
                        mRBtnOther.setText("其他");
                        if (mRBtnMother.isChecked()) {
                            return;
                        }
                        break;
                    case R.id.rBtnDad:
                        index = 0;
                        relationship = "爸爸";
                        mRBtnOther.setText("其他");
                        if (mRBtnDad.isChecked()) {
                            return;
                        }
                        break;
                    case R.id.rBtnOther:
                        if (mRBtnOther.isChecked()) {
                            startActivityForResult(BabyRelationsActivity.class, 1005);
                        }
                        break;
                }
            }
        });
        // Keeps sex in step with the radio buttons, using 1 for boy and 2 for girl.
        mRgpSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rBtnBoy:
                        sex = 1;
                        break;
                    case R.id.rBtnGirl:
                        sex = 2;
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // No bundle means the screen was opened to add a baby, so it always starts in edit mode.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (null == bundle) {
            canEdit = true;
        } else {
            //查看
            canEdit = bundle.getBoolean("canEdit", true);
            // The entity's values fill both the fields that are sent later and the visible
            // widgets, so saving without changes resends what was shown.
            BabyEntity babyEntity = (BabyEntity) bundle.getSerializable("entity");
            if (babyEntity != null) {
                code = babyEntity.getCode();
                image = babyEntity.getAvatar_url();
                avatar = babyEntity.getAvatar();
                name = babyEntity.getName();
                sex = babyEntity.getSex();//性别 1 男  2 女
                birthday = babyEntity.getBirthday();
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(image)
                        .error(R.mipmap.login_baby_head)
                        .placeholder(R.mipmap.login_baby_head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mIvCover);
                mEtNickName.setText(name);

                mRBtnBoy.setChecked(sex == 1);
                // Any sex value other than 1 checks the girl button.
                mRBtnGirl.setChecked(sex != 1);
                mTvBirthday.setText(birthday);

                // Education is optional on the entity; without it the defaults of -1 and the
                // not-enrolled text stay.
                if (babyEntity.getEducation() != null) {
                    education_id = babyEntity.getEducation().getId();
                    custom_education = babyEntity.getEducation().getEducation();
                    mTvEducation.setText(custom_education);
                }
            }
        }
        // View mode turns off the sex buttons and nickname focus and hides mTextView; the
        // education, birthday and photo handlers check canEdit on their own.
        if (canEdit) {
            mRBtnBoy.setEnabled(true);
            mRBtnGirl.setEnabled(true);
            //获取焦点
            mEtNickName.setFocusableInTouchMode(true);
            mEtNickName.setFocusable(true);
            mTextView.setVisibility(View.VISIBLE);
        } else {
            mRBtnBoy.setEnabled(false);
            mRBtnGirl.setEnabled(false);
            //禁止获取焦点
            mEtNickName.setFocusableInTouchMode(false);
            mEtNickName.setFocusable(false);
            mTextView.setVisibility(View.GONE);
        }

        // Asks for the upload token now so it can be stored before the user picks an image.
        mPresenter.qiniu_token();
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        // Single selection together with a limit of 1 means the result list holds one image, which
        // onActivityResult reads at index 0.
        imagePicker.setMultiMode(false);                      //多选
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);                        //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // An 800 pixel crop frame is saved as a 1000 by 1000 pixel file.
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @OnClick({R.id.llEducation, R.id.ivCover, R.id.rBtnOther, R.id.llBirthday, R.id.ivRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llEducation:
                //教育
                if (!canEdit) return;
                Bundle bundle = new Bundle();
                bundle.putInt("id", education_id);
                bundle.putString("name", custom_education);
                // Sends the current id and name so the education screen can mark them; the choice
                // comes back with result code 1010.
                startActivityForResult(BabyEducationActivity.class, 1005, bundle);
                break;
            case R.id.ivCover:
                // Goes through the permissions dispatcher, which calls takePhotos only once
                // storage and camera access are granted, or else one of the rationale, denied or
                // never-ask handlers.
                AddBabyActivityPermissionsDispatcher.takePhotosWithPermissionCheck(this);
                break;
            // A click on Other that is already checked does not change the RadioGroup's checked
            // state, so the relation list is opened here as well.
            case R.id.rBtnOther:
                if (mRBtnOther.isChecked()) {
                    startActivityForResult(BabyRelationsActivity.class, 1005);
                }
                break;
            case R.id.llBirthday:
                //生日
                if (!canEdit) return;

                selectTime(mTvBirthday);
                break;
            case R.id.ivRight:
                //保存
                if (canEdit) {
                    // The nickname is read from the field only at save time, so typing never
                    // changes the name field earlier.
                    name = mEtNickName.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        showToastMsg("请输入宝宝的昵称");
                        return;
                    }
                    // Success comes back through baby_add(), which closes the screen.
                    mPresenter.baby_add(name, avatar, sex, birthday, education_id, custom_education, relationship);
                } else {
                    //关联宝宝
                    mPresenter.baby_relevance(code, relationship);
                }
                break;
        }
    }

    /**
     * 选择时间
     *
     * @param textView
     */
    private void selectTime(final TextView textView) {
        // The chosen date replaces both the birthday field and the label passed in; cancelling
        // leaves both as they were.
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthday = SimpleDateFormatUtils.year_month_day_across().format(date);
                textView.setText(birthday);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setSubmitColor(Color.WHITE)       //确定按钮文字颜色
                .setCancelColor(Color.WHITE)     //取消按钮文字颜色
                .setTitleBgColor(0xFF00BC71)    //标题背景颜色
                .setContentTextSize(16)         //滚轮文字大小
                .setSubCalSize(14)              //确定和取消文字大小
                .setTitleText("选择宝宝生日")
                .setTitleColor(Color.WHITE)     //标题文字颜色
                .setTitleSize(18)               //标题文字大小
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true)// 能否设置Dialog
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .build();

        // In dialog mode the picker lives in a Dialog; its container is stretched to full width at
        // the bottom so it looks like a bottom sheet.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();

            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);            //dialog背景透明度
            }
        }
        pvTime.show();
    }


    @Override
    public void baby_add() {
        // Result code 1006 tells the caller a baby was added, and the bus event tells other
        // screens to reload their baby lists.
        setResult(1006);
        RxBus.get().post(new Event.AddOrAssociatedBaby());
        finish();
    }

    @Override
    public void qiniu_token(String qiniu_token) {
        this.qiniu_token = qiniu_token;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by resultCode, because the education and relation screens both
        // start with request code 1005; only the image result also checks request code 100.
        switch (resultCode) {
            case 1004:
                if (data != null && requestCode == 100) {
                    // The image picker returns its selection under extra_result_items; with the
                    // limit of 1 only the first item is used.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        image = images.get(0).path;
                        GlideApp.with(mContext)
                                .asBitmap()
                                .load(image)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(mIvCover);
                        // The preview shows the local file at once, while avatar is set later by
                        // the upload.
                        luban(image);
                    }
                }
                break;
            case 1007:
                // Result 1007 means no custom relationship was chosen: Other is unchecked and the
                // earlier dad or mother choice is checked again from index.
                mRBtnOther.setText("其他");
                mRBtnOther.setChecked(false);
                mRBtnDad.setChecked(index == 0);
                mRBtnMother.setChecked(index == 1);
                break;
            case 1009:
                // Result 1009 carries the custom relationship, which replaces the Other label and
                // becomes the value that is sent.
                relationship = data.getStringExtra("name");
                mRBtnOther.setText(relationship);
                break;
            case 1010:
                // Result 1010 carries the chosen education id and name; -1 is used if the id extra
                // is missing.
                education_id = data.getIntExtra("id", -1);
                custom_education = data.getStringExtra("name");
                mTvEducation.setText(custom_education);
                break;
        }
    }

    /**
     * 压缩图片
     */
    private void luban(String photo) {
        // Luban skips compression for files under 100 KB; the filter also skips empty paths and
        // GIFs so animations are not flattened.
        Luban.with(mContext)
                .load(photo)
                .ignoreBy(100)
                .putGear(3)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The progress dialog opens when compression starts and stays until the
                        // upload finishes or compression fails.
                        initProgressDialog(null, false, "正在上传图片...");
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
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
        // The object key joins the user id, the current time in milliseconds and the file name, so
        // two uploads of the same file get different keys.
        App.getUploadManager().put(file, PreferencesManager.getInstance().getUserId() + "_" + System.currentTimeMillis() + "_" + file.getName(), qiniu_token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        dismissProgressDialog();
                        if (info.isOK()) {
                            // avatar is set only after a successful upload. A failed upload is
                            // told to the user and avatar keeps its previous value.
                            avatar = Api.QINIU + key;
                        } else {
                            showToastMsg("图片上传失败，请重新选择");
                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                        }
                    }
                }, null);

    }

    /**
     * 显示选择对话框
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(
                this, R.style.transparentFrameWindowStyle,
                listener, names);
        // Both item color arguments use the title_bg color.
        dialog.setItemColor(getResources().getColor(R.color.title_bg), getResources().getColor(R.color.title_bg));
        // The dialog is shown only while the activity is still alive, but it is returned either
        // way.
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void selectDialog() {
        List<String> names = new ArrayList<>();
        // The list order fixes the click positions: 0 preview, 1 camera, 2 album; in view mode
        // only the preview entry is listed.
        names.add("查看大图");
        if (canEdit) {
            names.add("拍照");
            names.add("相册");
        }

        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case 0:
                        //查看大图
                        if (TextUtils.isEmpty(image)) {
                            showToastMsg("暂未设置头像，请设置后重试");
                        } else {
                            List<String> images = new ArrayList<>();
                            images.add(image);
                            LookPictureUtils.priviewPhoto(mContext, images, 0);
                        }
                        break;
                    case 1:
                        //拍照
                        Intent intentCamera = new Intent(mContext, ImageGridActivity.class);
                        intentCamera.putExtra("TAKE", true); // 是否是直接打开相机
                        // Camera and album both use request code 100 so that onActivityResult
                        // handles their results the same way.
                        startActivityForResult(intentCamera, 100);
                        break;
                    case 2:
                        //相册
                        Intent intentPhoto = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(intentPhoto, 100);
                        break;

                }
            }
        }, names);
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Lets the presenter tie its streams to this activity's lifecycle.
        return bindToLifecycle();
    }


    @Override
    public AddBabyContract.View createView() {
        return this;
    }

    @Override
    public void getError(int code) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_add_baby;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission result to the dispatcher, which then calls takePhotos or one of
        // the denied handlers below.
        AddBabyActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //自动默认创建
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void takePhotos() {
        // Runs only after all three permissions are granted.
        selectDialog();
    }

    //当用户第一次拒绝权限后，再一次请求时只要向用户解释什么需要这个权限即可。
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleForCamera(PermissionRequest request) {
        showRationaleDialog("选择图片需要获取读取手机储存和拍照的权限", request);
    }

    //当一个权限被拒绝，提示该功能不可用。
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onCameraDenied() {
        showToastMsg("你拒绝了权限，该功能不可用");

    }

    //当请求权限一个被拒绝了，“never ask again”选项也检查了，未来的权限访问请求也应该被禁用，
    // Open an AlertDialog and guide the user to the app settings to enable the permission.
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onCameraNeverAskAgain() {
        AskForPermission();
    }

    private void showRationaleDialog(String message, final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // proceed asks for the permissions again, and cancel leads to the denied
                        // handler.
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

    /**
     * 申请权限
     */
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
                // Opens this app's system settings page, where the user can grant the permissions
                // by hand.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        builder.create().show();
    }
}
