/*
 * Edits one baby's profile. initData reads the id, then asks the presenter for the baby's details
 * and an upload token; baby_info fills the form and the field copies that the check button later
 * sends to baby_edit. The avatar goes from a permission check through selectDialog and
 * ImageGridActivity (request 100) to result 1004, Luban compression and an upload that stores
 * Api.QINIU plus the key in avatar. The relationship radio group and result codes 1007, 1009 and
 * 1010 from the relations and education screens keep relationship, index and education_id in step.
 */
package com.mitedex.education.main.tab1.babyInfo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.mitedex.education.utils.SelectSexDialog;
import com.mitedex.education.utils.SimpleDateFormatUtils;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;
import com.mitedex.education.widget.imagePicker.CropImageView;
import com.mitedex.education.widget.imagePicker.GlideImageLoader;
import com.mitedex.education.widget.imagePicker.ImageGridActivity;
import com.mitedex.education.widget.imagePicker.ImageItem;
import com.mitedex.education.widget.imagePicker.ImagePicker;
import com.mitedex.education.widget.imagePicker.SelectDialog;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class BabyInfoActivity extends BaseActivity<BabyInfoContract.View, BabyInfoContract.Presenter> implements BabyInfoContract.View {
    @BindView(R.id.ivCover)
    ImageView mIvCover;
    @BindView(R.id.etName)
    EditText mEtName;
    @BindView(R.id.tvSex)
    TextView mTvSex;
    @BindView(R.id.tvBirthday)
    TextView mTvBirthday;
    @BindView(R.id.tvEducation)
    TextView mTvEducation;
    @BindView(R.id.rBtnDad)
    RadioButton mRBtnDad;
    @BindView(R.id.rBtnMother)
    RadioButton mRBtnMother;
    @BindView(R.id.rBtnOther)
    RadioButton mRBtnOther;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivRight)
    ImageButton mIvRight;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.rgpRelationship)
    RadioGroup mRgpRelationship;

    /**
     * Form values submitted on save. avatar is the value sent to the server (server avatar, then
     * Api.QINIU plus upload key); image is what is shown and previewed (server avatar_url or the
     * freshly picked local path).
     */
    private String name = "", image = "", avatar = "", birthday = "", custom_education = "", relationship = "";
    /**
     * sex uses 1 for boy and 2 for girl, as mapped in baby_info; education_id stays -1 until an
     * education is known.
     */
    private int sex, baby_id, education_id = -1;
    /**
     * Remembers whether dad (0) or mother (1) was last checked, so result 1007 can restore that
     * choice after an Other pick is abandoned.
     */
    private int index = 0;
    /**
     * Set just before baby_info checks Other for a custom relationship, so that programmatic check
     * does not open the relations screen; the listener clears it.
     */
    private boolean isFirstSetOther;

    /**
     * Empty until the presenter's qiniu_token callback arrives; upload uses whatever value is held
     * at that moment.
     */
    private String qiniu_token = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_baby_info;
    }

    @Override
    public BabyInfoContract.Presenter createPresenter() {
        return new BabyInfoPresenter(mContext);
    }

    @Override
    public BabyInfoContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar keeps the toolbar below the status bar, and keyboardEnable lets the layout
        // shift for the soft keyboard while the name is typed.
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_whith_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("宝宝信息");
        mIvRight.setImageResource(R.mipmap.icon_white_hook);
        mIvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        // The shared picker must be configured before selectDialog opens ImageGridActivity.
        initImagePicker();
    }

    @Override
    public void initListeners() {
        // Mirrors the typed name into the header label live; the name itself is read from the
        // EditText only when saving.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvName.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Dad and mother set index and the fixed relationship text and reset Other's label to
        // "其他". Other opens the relations screen with request 1005, except for the one check made
        // by baby_info.
        mRgpRelationship.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rBtnDad:
                        index = 0;
                        relationship = "爸爸";
                        mRBtnOther.setText("其他");
                        if (!mRBtnDad.isChecked()) return;
                        break;
                    case R.id.rBtnMother:
                        index = 1;
                        relationship = "妈妈";
                        mRBtnOther.setText("其他");
                        if (!mRBtnMother.isChecked()) return;
                        break;
                    case R.id.rBtnOther:
                        // isFirstSetOther is true only right after baby_info checked Other itself;
                        // that one pass clears the flag instead of launching the screen.
                        if (!isFirstSetOther && mRBtnOther.isChecked()) {
                            startActivityForResult(BabyRelationsActivity.class, 1005);
                        } else {
                            isFirstSetOther = false;
                        }
                        break;
                }


            }
        });

    }

    @Override
    public void initData() {
        // The caller must pass a Bundle extra named "bundle"; a missing "id" key gives baby_id 0.
        baby_id = getIntent().getBundleExtra("bundle").getInt("id");
        // Both requests start together, and their answers arrive through baby_info and qiniu_token
        // independently.
        mPresenter.baby_info(baby_id);
        mPresenter.qiniu_token();
    }

    /**
     * 图片选择器初始化
     */
    private void initImagePicker() {
        // Settings are stored on the shared ImagePicker instance, giving one cropped image per
        // pick from this screen.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @OnClick({R.id.ivCover, R.id.ivRight, R.id.llEducation, R.id.llBirthday, R.id.rBtnOther, R.id.llSex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCover:
                // Avatar taps go through the PermissionsDispatcher check; once granted, takePhotos
                // opens the photo menu.
                BabyInfoActivityPermissionsDispatcher.takePhotosWithPermissionCheck(this);
                break;
            case R.id.ivRight:
                // Only the name is read from the view on save. Every other argument is the field
                // value last set, so avatar still holds the old value if an upload failed or has
                // not finished.
                name = mEtName.getText().toString();

                if (TextUtils.isEmpty(name)) {
                    showToastMsg("请输入宝宝昵称");
                    return;
                }

                mPresenter.baby_edit(baby_id, name, avatar, sex, birthday, education_id, custom_education, relationship);
                break;
            case R.id.llBirthday:
                selectTime(mTvBirthday);
                break;
            case R.id.llEducation:
                Bundle bundle = new Bundle();
                // Passes the current education id and label so the education screen can preselect
                // them; its answer comes back as result code 1010.
                bundle.putInt("id", education_id);
                bundle.putString("name", mTvEducation.getText().toString());
                // 1005 is shared with the relations screen; onActivityResult tells the screens
                // apart by result code, not request code.
                startActivityForResult(BabyEducationActivity.class, 1005, bundle);
                break;
            case R.id.llSex:
                // The dialog gets the current sex; the callback writes the chosen value into the
                // field and the label together.
                SelectSexDialog dialog = new SelectSexDialog(mContext, sex, true);
                dialog.setSelectSexListener(new SelectSexDialog.SelectSexListener() {
                    @Override
                    public void select(int sex, String name) {
                        BabyInfoActivity.this.sex = sex;
                        mTvSex.setText(name);
                    }
                });
                dialog.show();
                break;
            case R.id.rBtnOther:
                // Tapping Other while it is already checked fires no checked-change event, so this
                // branch lets an existing custom relationship be edited again.
                if (mRBtnOther.isChecked()) startActivityForResult(BabyRelationsActivity.class, 1005);
                break;
        }
    }

    /**
     * 弹出生日日期选择器
     *
     * @param textView 需要更新生日的TextView
     */
    private void selectTime(TextView textView) {
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date becomes both the submitted birthday and the visible text;
                // setType below limits the picker to year, month and day.
                birthday = SimpleDateFormatUtils.year_month_day_across().format(date);
                textView.setText(birthday);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setSubmitColor(0xffffffff).setCancelColor(0xffffffff).setTitleBgColor(0xff00bc71).
                        setContentTextSize(16).setSubCalSize(14).setTitleText("选择宝宝生日").
                        setTitleColor(0xffffffff).setTitleSize(18).setType(new boolean[]{true, true, true, false, false, false}).
                        isDialog(true).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).build();

        // In dialog mode the container is stretched full width with zero side margins and pinned
        // to the bottom, with a slide animation and light dimming.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);        //设置背景透明度
            }
        }
        pvTime.show();
    }

    @Override
    public void qiniu_token(String qiniu_token) {
        // Kept only for upload.
        this.qiniu_token = qiniu_token;
    }

    @Override
    public void baby_info(BabyEntity babyEntity) {
        // avatar keeps the server value for resubmission, while image holds avatar_url for display
        // and the enlarged preview.
        avatar = babyEntity.getAvatar();
        image = babyEntity.getAvatar_url();
        // Shown as a circle; the default head image covers both loading and failure.
        GlideApp.with(mContext).asBitmap()
                .load(image)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.task_home_baby_head)
                .placeholder(R.mipmap.task_home_baby_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mIvCover);
        mTvName.setText(babyEntity.getName());
        mEtName.setText(babyEntity.getName());

        // Any value other than 1 or 2 leaves the label blank, but the number is still resubmitted
        // on save.
        sex = babyEntity.getSex();
        switch (sex) {
            case 1:
                mTvSex.setText("男孩");
                break;
            case 2:
                mTvSex.setText("女孩");
                break;
            default:
                mTvSex.setText("");
                break;
        }

        mTvBirthday.setText(babyEntity.getBirthday());
        // Kept as the server's string and sent back unchanged unless the date picker sets a new
        // one.
        birthday = babyEntity.getBirthday();
        // Without an education, the id keeps its previous value, which is -1 (none, as in AddBabyActivity) on first load.
        if (babyEntity.getEducation() != null) {
            education_id = babyEntity.getEducation().getId();
            mTvEducation.setText(babyEntity.getEducation().getEducation());
        }

        // Checking dad or mother fires the radio listener, which also sets index. Any other value,
        // including null or empty, goes to Other with its own text as label.
        relationship = babyEntity.getRelationship();


        if (TextUtils.equals(relationship, "爸爸")) {
            mRBtnDad.setChecked(true);
        } else if (TextUtils.equals(relationship, "妈妈")) {
            mRBtnMother.setChecked(true);
        } else {
            // Must be set before setChecked, because the checked-change listener runs
            // synchronously inside that call.
            isFirstSetOther = true;
            mRBtnOther.setChecked(true);
            mRBtnOther.setText(relationship);
        }
    }

    @Override
    public void baby_edit() {
        // Save succeeded: subscribers to ChangeBabyInfo are told to reload the baby's data.
        RxBus.get().post(new Event.ChangeBabyInfo());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cases are chosen by result code; only the image result also checks the request code,
        // 100, used by selectDialog.
        switch (resultCode) {
            case 1004://图片选择结果返回
                if (data != null && requestCode == 100) {
                    // The select limit is 1, so the first item is the chosen image.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        image = images.get(0).path;
                        // The local file is previewed at once; the server avatar changes only
                        // after compression and upload succeed.
                        GlideApp.with(mContext).asBitmap().load(image)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(mIvCover);
                        luban(image);
                    }
                }
                break;
            case 1007:
                // 1007 keeps a custom relationship already held checked on Other with its name; a fresh
                // Other choice is undone and dad or mother re-checked according to index.
                if (!TextUtils.equals(relationship, "爸爸") && !TextUtils.equals(relationship, "妈妈")) {
                    break;
                }
                mRBtnOther.setText("其他");
                mRBtnOther.setChecked(false);
                mRBtnDad.setChecked(index == 0);
                mRBtnMother.setChecked(index == 1);
                break;
            case 1009:
                // The relations screen returns the custom name; Other stays checked and now shows
                // that name as its label.
                relationship = data.getStringExtra("name");
                mRBtnOther.setText(relationship);
                break;
            case 1010:
                // A missing id becomes -1. The returned name goes into custom_education and is
                // sent with the id on save.
                education_id = data.getIntExtra("id", -1);
                custom_education = data.getStringExtra("name");
                mTvEducation.setText(custom_education);
        }
    }

    /**
     * 使用Luban压缩图片
     *
     * @param path 图片路径
     */
    private void luban(String path) {
        // Compression runs in the background; only onSuccess continues to upload, and the filter
        // skips empty paths and GIFs so they are not compressed.
        Luban.with(mContext)
                .load(path)
                .ignoreBy(100)             //忽略小于100kb的图片
                .putGear(3)                //设定压缩档次
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })//设置压缩过滤
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The file handed back here is what goes to storage.
                        upload(file);
                    }

                    // A failed compression uploads nothing, so avatar is unchanged and the user is
                    // told.
                    @Override
                    public void onError(Throwable e) {
                        showToastMsg("头像上传失败");
                    }
                }).launch();
    }


    private void upload(File file) {
        initProgressDialog(null, false, "正在上传图片...");
        showProgressDialog();
        // The key joins user id, current millis and file name, so user 42 uploading a.jpg at
        // millis 1000 stores "42_1000_a.jpg" and repeated uploads get distinct keys.
        App.getUploadManager().put(file, PreferencesManager.getInstance().getUserId() + "_" + System.currentTimeMillis() + "_" + file.getName(), qiniu_token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                dismissProgressDialog();
                if (info.isOK()) {
                    // On failure avatar keeps its previous value and the user is told.
                    avatar = Api.QINIU + key;
                } else {
                    showToastMsg("头像上传失败");
                }
                // Logs key, response info and body for both outcomes.
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
            }
        }, null);
    }

    /**
     * Positions map as 0 to view the large picture, 1 to camera and 2 to album; both pick paths
     * use request 100, matching the check in onActivityResult.
     */
    private void selectDialog() {
        List<String> list = new ArrayList<>();
        list.add("查看大图");
        list.add("拍照");
        list.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Preview needs an image, either the server URL or a just-picked local
                        // path.
                        if (TextUtils.isEmpty(image)) {
                            showToastMsg("暂未设置头像，请设置后重试");
                            return;
                        }
                        List<String> list = new ArrayList<>();
                        list.add(image);
                        LookPictureUtils.priviewPhoto(mContext, list, 0);
                        break;
                    case 1:
                        Intent intentCamera = new Intent(mContext, ImageGridActivity.class);
                        //直接打开拍照
                        intentCamera.putExtra("TAKE", true);
                        startActivityForResult(intentCamera, 100);
                        break;
                    case 2:
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        startActivityForResult(intent, 100);
                        break;
                }
            }
        }, list);
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        dialog.setItemColor(getResources().getColor(R.color.title_bg), getResources().getColor(R.color.title_bg));
        if (!this.isFinishing())
            dialog.show();
        return dialog;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    /**
     * 获取数据失败
     *
     * @param resultCode 错误码
     */
    @Override
    public void getError(int resultCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated method
        BabyInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    /**
     * Called by the dispatcher once camera and storage access are granted.
     */
    void takePhotos() {
        selectDialog();
    }

    /**
     * Shows the explanation before the system prompt; the user's answer resumes or cancels the
     * pending request.
     */
    void showRationaleForCamera(final PermissionRequest request) {
        showRationaleDialog("选择图片需要获取读取手机储存和拍照的权限", request);
    }

    void onCameraDenied() {
        showToastMsg("你拒绝了权限，该功能不可用");
    }

    /**
     * The system will no longer prompt, so the user is sent to the app settings instead.
     */
    void onCameraNeverAskAgain() {
        AskForPermission();
    }

    /**
     * 展示提示语和选择按钮
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
        // Not cancelable, so the request always ends through proceed or cancel.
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

    /**
     * 弹出设置界面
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
                // The "package:" URI opens this app's own details page, where the permissions can
                // be switched on.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.create().show();
    }
}
