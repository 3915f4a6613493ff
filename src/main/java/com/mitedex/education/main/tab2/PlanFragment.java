/*
 * Shows a ViewPager of plan lists with a TabLayout of four titles. Each page is a
 * PlanChildFragment whose status is the page position plus one, so the titles array sets both the
 * page count and the status values. No view or presenter is created for this screen.
 */
package com.mitedex.education.main.tab2;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseFragment;
import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.main.tab2.planChild.PlanChildFragment;

/**
 * 计划: a tab strip over one PlanChildFragment per plan status (1-4).
 */
public class PlanFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * The order fixes each status: for example, index 2 "已过期" becomes status 3.
     */
    private String[] titles = {"进行中", "未开始", "已过期", "已完成"};

    @Override
    public BaseView createView() {
        // Returns no view or presenter, since the child fragments do the loading.
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_plan;
    }

    @Override
    public void initViews() {
        // A limit equal to the page count keeps all four pages alive when the user swipes between
        // them.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for a position that has no fragment yet,
                // so the status is set once on each new instance.
                PlanChildFragment fragment = new PlanChildFragment();
                // The position is zero-based, so the status runs from 1 to 4.
                fragment.setStatus(position + 1);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Creates the tabs from getPageTitle and links tab taps to page changes.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initDatas() {

    }
}
