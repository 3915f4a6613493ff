/*
 * Hosts the app's five tabs in one container and sends anyone who is not logged in to the login
 * screen. Each tab's fragment is created the first time its tab is shown. After that, switching
 * tabs only hides and shows fragments, so each tab keeps its state. A bus subscription lets other
 * screens bring the user back to the first tab, and it is disposed with the activity.
 */
package com.mitedex.education;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.main.tab1.TaskFragment;
import com.mitedex.education.main.tab2.PlanFragment;
import com.mitedex.education.main.tab3.ReleaseFragment;
import com.mitedex.education.main.tab4.FoundFragment;
import com.mitedex.education.main.tab5.MyFragment;
import com.mitedex.education.main.user.login.LoginActivity;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;

import io.reactivex.disposables.Disposable;

/**
 * The launcher: the login screen when nobody is logged in, else the five tabs.
 */
public class MainActivity extends BaseActivity {
    /**
     * Tab order must match the indices handled in createTab: position 0 is the task tab, and the
     * last position is the "my" tab.
     */
    private static final String[] TABS = {"任务", "计划", "发布", "发现", "我的"};
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    /**
     * One slot per tab position. A slot stays null until that tab is first shown.
     */
    private final Fragment[] mFragments = new Fragment[TABS.length];
    private Disposable mDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public com.mitedex.education.base.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public com.mitedex.education.base.BaseView createView() {
        return null;
    }

    @Override
    public void initViews() {
        for (String tab : TABS) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tab));
        }
    }

    @Override
    public void initListeners() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Selecting tab 0 triggers onTabSelected, which calls showTab(0). If tab 0 is already
        // selected, only onTabReselected runs, and it does nothing.
        mDisposable = RxBus.get().toFlowable().subscribe(event -> {
            if (event instanceof Event.ChangeHomePage) {
                mTabLayout.getTabAt(0).select();
            }
        });
    }

    @Override
    public void initData() {
        // When not logged in, the activity finishes right after starting LoginActivity and never
        // builds a tab fragment.
        if (!PreferencesManager.getInstance().getLogin()) {
            startActivity(LoginActivity.class);
            finish();
            return;
        }
        // Shown directly, because selecting an already selected tab does not call the listener.
        showTab(0);
    }

    private void showTab(int index) {
        // Hides every fragment created so far, then either adds the target fragment or shows it.
        // Example: going from tab 0 to tab 2 for the first time hides the task fragment, creates a
        // ReleaseFragment and adds it to flContent.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (mFragments[index] == null) {
            mFragments[index] = createTab(index);
            transaction.add(R.id.flContent, mFragments[index]);
        } else {
            transaction.show(mFragments[index]);
        }
        // Unlike commit, this does not throw if the activity state is already saved. In that case
        // the change can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new TaskFragment();
            case 1:
                return new PlanFragment();
            case 2:
                return new ReleaseFragment();
            case 3:
                return new FoundFragment();
            // Index 4, and any index outside 0 to 3, yields MyFragment.
            default:
                return new MyFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus events from reaching the tab layout after the activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
