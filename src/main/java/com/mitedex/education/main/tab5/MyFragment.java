/*
 * Shows the profile tab: on every resume it asks the presenter for the user's profile and the home
 * counters, and the presenter's callbacks fill in the avatar, name, gender icon, unread dot,
 * study-day count and collection count. One click handler sends each tappable view to its screen.
 * The study screen receives the last loaded task count, and the two statistics entries open a web
 * page whose URL carries the saved token. The gender icons are loaded once in initViews and reused
 * on every profile update.
 */
package com.mitedex.education.main.tab5;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.mitedex.education.R;
import com.mitedex.education.api.Api;
import com.mitedex.education.base.BaseFragment;
import com.mitedex.education.enties.HomeNumberEntity;
import com.mitedex.education.enties.UserEntity;
import com.mitedex.education.main.tab5.collect.CollectActivity;
import com.mitedex.education.main.tab5.feedback.FeedbackActivity;
import com.mitedex.education.main.tab5.invite.InviteTeammatesActivity;
import com.mitedex.education.main.tab5.myMessage.MyMessageActivity;
import com.mitedex.education.main.tab5.myPlan.MyPlanActivity;
import com.mitedex.education.main.tab5.personalDetails.PersonalDetailsActivity;
import com.mitedex.education.main.tab5.setting.SettingActivity;
import com.mitedex.education.main.tab5.study.StudyActivity;
import com.mitedex.education.main.user.addBaby.AddBabyActivity;
import com.mitedex.education.main.user.associatedBaby.AssociatedBabyActivity;
import com.mitedex.education.utils.GlideApp;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.web.WebViewActivity;

import io.reactivex.ObservableTransformer;

public class MyFragment extends BaseFragment<MyContract.View, MyContract.Presenter> implements MyContract.View {

    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.topView)
    View mTopView;
    @BindView(R.id.constraintLayout)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.ivCover)
    ImageView mIvCover;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvLearning)
    TextView mTvLearning;
    @BindView(R.id.tvPlan)
    TextView mTvPlan;
    @BindView(R.id.tvAccompanyStatistical)
    TextView mTvAccompanyStatistical;
    @BindView(R.id.tvLearningStatistical)
    TextView mTvLearningStatistical;
    @BindView(R.id.vHaveMessage)
    View mVHaveMessage;
    @BindView(R.id.llyMessage)
    LinearLayout mLlyMessage;
    @BindView(R.id.llyCollect)
    LinearLayout mLlyCollect;
    @BindView(R.id.tvCollectNumber)
    TextView mTvCollectNumber;
    @BindView(R.id.tvSetting)
    TextView mTvSetting;
    /**
     * Reassigned on each launch that needs extras; a fresh Bundle is built per click so keys from
     * an earlier screen never carry into a later one.
     */
    private Bundle mBundle;
    /**
     * Last task count from home_number; it stays 0 until the first successful response, and that 0
     * is what the study screen gets if tapped earlier.
     */
    private int task_count = 0;
    /**
     * Loaded once in initViews so user_info only chooses which one is drawn at the end of the
     * name.
     */
    private Drawable mBoyDrawable;
    private Drawable mGirlDrawable;

    @Override
    public MyContract.Presenter createPresenter() {
        // The presenter keeps this context and passes it to the model with every request.
        return new MyPresenter(mContext);
    }

    @Override
    public MyContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab5_my;
    }

    @Override
    public void initViews() {

        mBoyDrawable =
                getResources().getDrawable(R.mipmap.task_home_boy);
        mGirlDrawable =
                getResources().getDrawable(R.mipmap.task_home_girl);

    }

    /**
     * Runs the base setup and initImmersionBar first, then gives mTopView the status bar's space
     * and sets the navigation bar colour before init applies the settings.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        super.initImmersionBar();

        /************初始化******************/
        mImmersionBar
                .statusBarView(mTopView)
                .navigationBarColor(R.color.translucent_00_color)
                .fullScreen(false)
                .init();

    }


    @Override
    public void initDatas() {
    }

    @Override
    public void initListeners() {
    }

    /**
     * Every listed id is routed here; tvAddBaby, tvAssociatedBaby, tvInvite and tvFeedback have no
     * field and exist here only as click targets.
     */
    @OnClick({R.id.constraintLayout, R.id.tvLearning, R.id.tvPlan, R.id.tvAccompanyStatistical, R.id.tvLearningStatistical
            , R.id.llyMessage, R.id.llyCollect, R.id.tvSetting, R.id.tvAddBaby, R.id.tvAssociatedBaby
            , R.id.tvInvite, R.id.tvFeedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.constraintLayout:
                startActivity(PersonalDetailsActivity.class);
                break;
            case R.id.tvLearning:
                // The count is whatever home_number last stored, e.g. 12 after a response with
                // task_count 12.
                mBundle = new Bundle();
                mBundle.putInt("count", task_count);
                startActivity(StudyActivity.class, mBundle);

                break;
            case R.id.tvPlan:
                startActivity(MyPlanActivity.class);
                break;
            case R.id.tvAccompanyStatistical:
                mBundle = new Bundle();
                mBundle.putString("title", "陪伴统计");
                // The URL is the base constant followed directly by "token=" and the stored token,
                // with no separator added here.
                mBundle.putString("url", Api.ACCOMPANY_STATISTICS + "token=" + PreferencesManager.getInstance().getToken());
                startActivity(WebViewActivity.class, mBundle);
                break;
            case R.id.tvLearningStatistical:
                mBundle = new Bundle();
                mBundle.putString("title", "学习统计");
                mBundle.putString("url", Api.STUDY_STATISTICS + "token=" + PreferencesManager.getInstance().getToken());
                startActivity(WebViewActivity.class, mBundle);
                break;
            case R.id.llyMessage:
                startActivity(MyMessageActivity.class);
                break;
            case R.id.llyCollect:

                startActivity(CollectActivity.class);
                break;
            case R.id.tvSetting:
                startActivity(SettingActivity.class);
                break;
            case R.id.tvAddBaby:
                startActivity(AddBabyActivity.class);
                break;
            case R.id.tvAssociatedBaby:
                startActivity(AssociatedBabyActivity.class);
                break;
            case R.id.tvInvite:

                startActivity(InviteTeammatesActivity.class);

                break;
            case R.id.tvFeedback:

                startActivity(FeedbackActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Both requests run on every resume, not only the first, so profile and counters refresh after
     * returning from any screen opened above.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.user_info();
        mPresenter.home_number();
    }

    /**
     * Errors passed to this callback are ignored; the screen keeps its last values.
     */
    @Override
    public void getError(int errorType) {

    }

    /**
     * Called by the presenter only for responses whose code is 1.
     */
    @Override
    public void user_info(UserEntity entity) {

        // The avatar is cropped to a circle; the default head image shows while loading and when
        // the load fails, and results are kept in the disk cache.
        GlideApp.with(mContext)
                .asBitmap()
                .load(entity.getAvatar_url())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.my_head).placeholder(R.mipmap.my_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(mIvCover);


        mTvName.setText(entity.getName());
        // Sex 1 puts the boy icon after the name; any other value, including 0, shows the girl
        // icon.
        mTvName.setCompoundDrawablesWithIntrinsicBounds(null, null, entity.getSex() == 1 ? mBoyDrawable : mGirlDrawable, null);

    }

    @Override
    public void home_number(HomeNumberEntity entity) {

        // A successful response with no data leaves every counter as it was, including task_count.
        if (null == entity) {

            return;
        }

        // The unread dot shows only when read_status is 0; any other value hides it and frees its
        // space.
        mVHaveMessage.setVisibility(entity.getRead_status() == 0 ? View.VISIBLE : View.GONE);

        // Stored so a later tap on tvLearning hands the same number to the study screen.
        task_count = entity.getTask_count();

        // For example task_count 5 shows "5天学习", and collection_count 3 below shows "（3）" with
        // full-width parentheses.
        mTvLearning.setText(task_count + "天学习");
        mTvCollectNumber.setText("（" + entity.getCollection_count() + "）");

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
