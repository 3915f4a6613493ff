/*
 * Hosts two tab pages, a quality-plan list and a news list, in a ViewPager linked to a TabLayout,
 * under a status-bar spacer view. onViewCreated styles the status bar, and initViews builds the
 * page list and the pager adapter from the bound pager and tab views. The fragment list and the
 * title array run in parallel, so index i of one is the page whose tab shows title i. This page
 * supplies no presenter or view contract, and initDatas and initListeners do nothing.
 */
package com.mitedex.education.main.tab4;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseFragment;
import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.main.tab4.consulting.ConsultingFragment;
import com.mitedex.education.main.tab4.qualityPlan.QualityPlanFragment;

import java.util.ArrayList;
import java.util.List;

public class FoundFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.topView)
    View mTopView;

    private QualityPlanFragment mQualityPlanFragment;
    private ConsultingFragment mConsultingFragment;
    /**
     * Tab order follows this array. Its length must equal the size of mFragmentList, because
     * getPageTitle, the offscreen limit and the title loop all index it.
     */
    private final String[] TAB_TITLES = {"精品计划", "资讯"};
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initImmersionBar();
        // The chain runs on mImmersionBar after initImmersionBar has been called. It uses mTopView
        // as the status-bar spacer, dark status-bar text and fullScreen off.
        mImmersionBar.statusBarView(mTopView)
                .statusBarDarkFont(true, 0.2f)
                .fullScreen(false)
                .init();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab4_found;
    }

    @Override
    public void initViews() {
        initTabs();
    }

    private void initTabs() {
        // The list is cleared first and each page is created only when still null, so a second
        // call to initTabs reuses the same two fragments and the list keeps exactly two entries.
        mFragmentList.clear();
        if (null == mQualityPlanFragment) {
            mQualityPlanFragment = new QualityPlanFragment();
        }
        if (null == mConsultingFragment) {
            mConsultingFragment = new ConsultingFragment();
        }
        mFragmentList.add(mQualityPlanFragment);
        mFragmentList.add(mConsultingFragment);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        // With two pages, a limit of 2 keeps both pages attached, so switching tabs does not tear
        // down the other page.
        mViewPager.setOffscreenPageLimit(TAB_TITLES.length);
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager makes one tab per adapter page, and this loop then sets each tab's
        // text by index. getTabAt(i) returns a tab for every i only while the page count matches
        // the title count.
        for (int i = 0; i < TAB_TITLES.length; i++) {
            mTabLayout.getTabAt(i).setText(TAB_TITLES[i]);
        }
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initListeners() {

    }
}
