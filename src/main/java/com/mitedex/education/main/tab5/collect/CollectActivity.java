/*
 * Shows the user's collections as two swipeable tabs. A ViewPager is fed by a FragmentPagerAdapter
 * over a fixed fragment array, and the TabLayout takes its labels from a parallel title array. The
 * toolbar gets its back arrow and title in initImmersionBar, and the pager is wired in initViews.
 * createPresenter and createView return null, so the activity makes no requests of its own.
 */
package com.mitedex.education.main.tab5.collect;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.main.tab5.collect.consulting.ConsultingCollectFragment;
import com.mitedex.education.main.tab5.collect.plan.QualityPlanCollectFragment;

/**
 * 我的收藏: hosts the collected quality plans and the collected news in a ViewPager.
 */
public class CollectActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * The titles and mFragments must keep the same length and order. getCount uses the fragment
     * array but getPageTitle indexes this one, so a shorter title array would throw.
     */
    private final String[] TAB_TITLES = {"精品计划", "资讯"};
    /**
     * These instances are created along with the activity, and getItem hands them out by position.
     */
    private final Fragment[] mFragments = {new QualityPlanCollectFragment(), new ConsultingCollectFragment()};

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("我的收藏");
    }

    @Override
    public void initViews() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        // A limit of 2 with only two pages keeps both fragments alive, so switching tabs does not
        // destroy and reload the other list.
        mViewPager.setOffscreenPageLimit(TAB_TITLES.length);
        // The tabs are built from the adapter's page titles, so the adapter must be set before
        // this call.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_collect;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
