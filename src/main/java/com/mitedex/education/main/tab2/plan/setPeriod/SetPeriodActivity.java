/*
 * Lets the user pick plan dates in one of four tabbed modes and returns them to the caller as a
 * list of date strings under result code 1016. initViews reads a "days" int from the "bundle"
 * extra and places four period fragments into one list for the tab layout and view pager. It also
 * hands each fragment the same days value, and a page listener keeps selectIndex matched to the
 * visible tab. When the check button is tapped, the first three modes return the fragment's
 * LocalDate list directly. The repeat mode sends its RepetitionEntity through the presenter, and
 * the judge_repet callback returns the server's strings instead.
 */
package com.mitedex.education.main.tab2.plan.setPeriod;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.RepetitionEntity;
import com.mitedex.education.main.tab2.plan.setPeriod.fragment.DaysPeriodFragment;
import com.mitedex.education.main.tab2.plan.setPeriod.fragment.RepetitionPeriodFragment;
import com.mitedex.education.main.tab2.plan.setPeriod.fragment.SinglePeriodFragment;
import com.mitedex.education.main.tab2.plan.setPeriod.fragment.StartStopPeriodFragment;
import com.mitedex.education.widget.flycoTablayout.SlidingTabLayout;

import io.reactivex.ObservableTransformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class SetPeriodActivity extends BaseActivity<SetPeriodContract.View, SetPeriodContract.Presenter> implements SetPeriodContract.View {

    /**
     * The order of these titles must match the order of mFragmentList and the case numbers in
     * onViewClicked, since the page index links all three.
     */
    private String[] TAB_TITLES = {"单日", "多日", "起止", "重复"};
    ///fragment列表
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivRight)
    ImageButton mIvRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private SinglePeriodFragment mSinglePeriodFragment;
    private DaysPeriodFragment mDaysPeriodFragment;
    private StartStopPeriodFragment mStartStopPeriodFragment;
    private RepetitionPeriodFragment mRepetitionPeriodFragment;

    /**
     * Holds the list last taken from a fragment in onViewClicked; disposeSelectDate reads it.
     */
    private List<LocalDate> selectDate;

    /**
     * Starts at 0 to match the pager's first page and changes only in onPageSelected.
     */
    private int selectIndex = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("设置时间");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.login_hook);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_set_period;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // The caller must supply a "bundle" extra; getBundleExtra returns null when it is missing,
        // and the getInt call would then throw. A missing "days" key reads as 0.
        Bundle bundle = intent.getBundleExtra("bundle");
        int days = bundle.getInt("days");

        // Fragments are created only when not already set, so a repeated initViews call reuses the
        // same instances.
        if (mSinglePeriodFragment == null) mSinglePeriodFragment = new SinglePeriodFragment();
        if (mDaysPeriodFragment == null) mDaysPeriodFragment = new DaysPeriodFragment();
        if (mStartStopPeriodFragment == null) mStartStopPeriodFragment = new StartStopPeriodFragment();
        if (mRepetitionPeriodFragment == null) mRepetitionPeriodFragment = new RepetitionPeriodFragment();

        // The list is cleared before being refilled, so it never holds duplicates; positions 0 to
        // 3 match TAB_TITLES and the switch cases.
        mFragmentList.clear();
        mFragmentList.add(mSinglePeriodFragment);
        mFragmentList.add(mDaysPeriodFragment);
        mFragmentList.add(mStartStopPeriodFragment);
        mFragmentList.add(mRepetitionPeriodFragment);

        mTabLayout.setViewPager(mViewPager, TAB_TITLES, (SetPeriodActivity) mContext, mFragmentList);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectIndex = position;
                showLogMsg(selectIndex + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Every mode receives the same days value from the intent.
        mSinglePeriodFragment.setDays(days);
        mDaysPeriodFragment.setDays(days);
        mStartStopPeriodFragment.setDays(days);
        mRepetitionPeriodFragment.setDays(days);
    }

    @Override
    public void initListeners() {

    }

    @OnClick(R.id.ivRight)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRight:
                // Cases 0 to 2 finish synchronously through disposeSelectDate, while case 3 waits
                // for a server reply.
                switch (selectIndex) {
                    //单日
                    case 0:
                        selectDate = mSinglePeriodFragment.getSelectDate();
                        disposeSelectDate();
                        break;
                    //多日
                    case 1:
                        selectDate = mDaysPeriodFragment.getSelectDate();
                        disposeSelectDate();
                        break;
                    //起止
                    case 2:
                        selectDate = mStartStopPeriodFragment.getSelectDate();
                        disposeSelectDate();
                        break;
                    //重复
                    case 3:
                        RepetitionEntity repetitionEntity = mRepetitionPeriodFragment.getValue();
                        // A null value from the repeat fragment means there is nothing to submit,
                        // so no request is sent and the screen stays open.
                        if (repetitionEntity == null) return;
                        // The result comes back asynchronously through judge_repet below, and only
                        // when the server reply has code 1.
                        mPresenter.judge_repet(repetitionEntity);
                        break;
                }
                break;
        }
    }

    private void disposeSelectDate() {
        // A null or empty selection does nothing, leaving the activity open. For two picked dates,
        // the loop builds two strings in Joda's yyyy-MM-dd form, in the fragment's order.
        if (selectDate!=null && selectDate.size() > 0) {
            List<String> dates = new ArrayList<>();
            for (int i = 0; i < selectDate.size(); i++) {
                dates.add(selectDate.get(i).toString());
            }
            Intent intent = new Intent();
            // The cast selects the Serializable overload of putExtra; the ArrayList built above is
            // serializable.
            intent.putExtra("dates", (Serializable) dates);
            setResult(1016, intent);
            finish();
        }
    }

    @Override
    public void judge_repet(List<String> data) {
        Intent intent = new Intent();
        intent.putExtra("dates", (Serializable) data);
        setResult(1016, intent);
        finish();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int error) {

    }

    @Override
    public SetPeriodContract.View createView() {
        return this;
    }

    @Override
    public SetPeriodContract.Presenter createPresenter() {
        return new SetPeriodPresenter(mContext);
    }
}
