/*
 * Hosts one tab per month, each backed by its own StudyFragment that loads that month's tasks,
 * plus a year picker in a popup. initListeners builds the first set for the current year, from the
 * current month down to January. A year picked in showYearMenu rebuilds tabs and fragments: the
 * same shortened list for the current year, and all twelve months for any other year.
 * mFragmentList is the shared page source, and notifyDataSetChanged makes the ViewPager drop pages
 * no longer in it.
 */
package com.mitedex.education.main.tab5.study;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.main.tab5.adapter.StudySelectYearAdapter;
import com.mitedex.education.utils.ScreenUtils;
import com.mitedex.education.widget.BubbleLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class StudysActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private Bundle mBundle;
    private FragmentPagerAdapter fragmentPagerAdapter;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>(); //ViewPager的数据源

    /**
     * These are placeholders until initListeners sets them to today's year and month. After that,
     * month stays the number of months shown for the current year, and year follows the picker.
     */
    private int year = -1;
    private int month = -1;

    /**
     * Months of the current year, newest first: when month is 4 it holds 4, 3, 2, 1.
     */
    private int currentYears[];  //storage current all month
    private int currentYear;
    private int[] fullYear = {12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1};

    private PopupWindow mPopupWindow;
    private BubbleLinearLayout mBubbleLinearLayout;
    private RecyclerView mRecyclerViewYear;
    private StudySelectYearAdapter mYearAdapter;
    private Integer[] years;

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
        return R.layout.activity_tab5_studys;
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

        // The right-hand text doubles as the year picker: it shows the selected year with a
        // dropdown icon and opens the popup anchored to itself.
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_study_select_year), null);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearMenu(v);
            }
        });
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR); //当前年份
        year = currentYear;
        // Calendar.MONTH counts from zero, so adding one gives the 1-12 month, which also sets how
        // many tabs the current year gets.
        month = calendar.get(Calendar.MONTH) + 1;
        currentYears = new int[month];

        for (int i = 0; i < month; i++) {
            currentYears[i] = month - i;
        }
        mTvRight.setText("" + year);

        years = new Integer[10];
        for (int i = 0; i < 10; i++) {
            years[i] = year - i;
        }

        // More than six tabs scroll; six or fewer share the width in fixed mode.
        mTabLayout.setTabMode(currentYears.length > 6 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);//设置TabLayout的模式


        for (int i = 0; i < currentYears.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(currentYears[i] + "月"));
        }

        mFragmentList.clear();
        // Each tab gets a fragment whose arguments carry the year and that tab's month, in the
        // same order as the tabs.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mBundle = new Bundle();
            mBundle.putInt("year", year);
            mBundle.putInt("month", currentYears[i]);
            StudyFragment mFragment = new StudyFragment();
            mFragment.setArguments(mBundle);
            mFragmentList.add(mFragment);
        }

        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            // A year switch makes new fragments: each has its own id, and the old ones are
            // dropped, so the pages are not the previous year's fragments reused by position.
            @Override
            public long getItemId(int position) {
                return mFragmentList.get(position).hashCode();
            }

            @Override
            public int getItemPosition(Object object) {
                // Fragments still in the list keep their place. Any fragment removed by a year
                // switch reports POSITION_NONE, so the ViewPager destroys it.
                return mFragmentList.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Twelve pages mean the full-year list; otherwise the current year's shorter list
                // supplies the titles. Both arrays line up with how the fragments were built.
                return mFragmentList.size() == 12 ? (fullYear[position] + "月") : (currentYears[position] + "月");
            }
        };
        mViewPager.setAdapter(fragmentPagerAdapter);
        // Twelve covers the most pages any year has, so every month's fragment stays alive once
        // created and does not reload when paged back to.
        mViewPager.setOffscreenPageLimit(12);
        // Linking makes tab taps page the ViewPager and swipes select the tab, and the tab titles
        // follow the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initData() {
        Bundle mBundle = getIntent().getBundleExtra("bundle");
        // The day count comes from the "count" key of the "bundle" extra, defaults to 1, and is
        // shown ahead of the title's fixed suffix.
        int times = mBundle.getInt("count", 1);
        mTvTitle.setText(times + "天学习");
    }

    private void showYearMenu(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup and its year list are built once and reused on later taps; only the anchor
        // position is read again each time.
        if (mPopupWindow == null) {
            LinearLayout mLinearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_my_186_study_select_year, null, false);
            LinearLayout popupwindow = mLinearLayout.findViewById(R.id.popupwindow);
            popupwindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            mBubbleLinearLayout = mLinearLayout.findViewById(R.id.bubbleLinearLayout);
            mRecyclerViewYear = mLinearLayout.findViewById(R.id.recyclerViewYear);

            mRecyclerViewYear.setLayoutManager(new LinearLayoutManager(mContext));
            mYearAdapter = new StudySelectYearAdapter(null);
            mRecyclerViewYear.setAdapter(mYearAdapter);
            mYearAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.constraintLayout:
                            for (int i = 0; i < mFragmentList.size(); i++) {
                                StudyFragment mFragment = (StudyFragment) mFragmentList.get(i);
                            }
                            // A year switch replaces every page: the old fragments are dropped
                            // from the list, all tabs are removed, and new tabs and fragments are
                            // built for the chosen year.
                            mFragmentList.clear();
                            year = mYearAdapter.getItem(position);
                            mTabLayout.removeAllTabs();
                            // Choosing the current year restores its months up to now; any other
                            // year gets all twelve months, newest first, always scrollable.
                            if (currentYear == mYearAdapter.getItem(position)) {
                                mTabLayout.setTabMode(currentYears.length > 6 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
                                for (int i = 0; i < currentYears.length; i++) {
                                    mTabLayout.addTab(mTabLayout.newTab().setText(currentYears[i] + "月"));
                                }
                                for (int j = 0; j < mTabLayout.getTabCount(); j++) {
                                    mBundle = new Bundle();
                                    mBundle.putInt("year", year);
                                    mBundle.putInt("month", currentYears[j]);
                                    StudyFragment mFragment = new StudyFragment();
                                    mFragment.setArguments(mBundle);
                                    mFragmentList.add(mFragment);
                                }
                            } else {
                                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                                for (int i = 0; i < fullYear.length; i++) {
                                    mTabLayout.addTab(mTabLayout.newTab().setText(fullYear[i] + "月"));
                                }
                                for (int j = 0; j < mTabLayout.getTabCount(); j++) {
                                    mBundle = new Bundle();
                                    mBundle.putInt("year", year);
                                    mBundle.putInt("month", fullYear[j]);
                                    StudyFragment mFragment = new StudyFragment();
                                    mFragment.setArguments(mBundle);
                                    mFragmentList.add(mFragment);
                                }
                            }
                            // Makes the ViewPager ask getItemPosition again, which drops the old
                            // fragments and fetches the new ones through getItem.
                            fragmentPagerAdapter.notifyDataSetChanged();
                            mTvRight.setText("" + year);
                            mPopupWindow.dismiss();
                            break;
                    }
                }
            });

            // Full screen and focusable so the backdrop can catch taps; clipping is off so the
            // window may extend past the screen bounds.
            mPopupWindow = new PopupWindow(mLinearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mPopupWindow.setClippingEnabled(false);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        mYearAdapter.setNewData(Arrays.asList(years));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBubbleLinearLayout.getLayoutParams();
        // The bubble gets 30dp per year from dp2px, capped at half the screen height. Ten years
        // need 300dp, which at density 3 is 900px and fits under the 960px half of a 1920px
        // screen.
        layoutParams.height = mYearAdapter.getItemCount() * ScreenUtils.dp2px(30) > ScreenUtils.getScreenHeight() / 2 ? ScreenUtils.getScreenHeight() / 2 : mYearAdapter.getItemCount() * ScreenUtils.dp2px(30);
        // The top margin puts the bubble right under the anchor view's bottom edge.
        layoutParams.topMargin = location[1] + view.getMeasuredHeight();
        mBubbleLinearLayout.setLayoutParams(layoutParams);
        mPopupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
        mPopupWindow.update();
    }
}
