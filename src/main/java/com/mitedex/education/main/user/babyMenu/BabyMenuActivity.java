/*
 * A menu screen that lets the user either add a baby or link an existing one, opening each choice
 * with startActivityForResult and request code 1005. When a child screen finishes with result code
 * 1006, this screen sets 1006 as its own result and closes, so the 1006 signal passes back up to
 * its caller. It has no presenter or view contract: both factory methods return null, and the init
 * hooks are empty.
 */
package com.mitedex.education.main.user.babyMenu;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.main.user.addBaby.AddBabyActivity;
import com.mitedex.education.main.user.associatedBaby.AssociatedBabyActivity;

public class BabyMenuActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvAddBaby)
    TextView mTvAddBaby;
    @BindView(R.id.tvAssociatedBaby)
    TextView mTvAssociatedBaby;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar acts as the title bar so content sits below the status bar, and the status
        // bar gets dark icons.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
        return R.layout.activity_user_baby_menu;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. Any child that returns 1006
        // closes this screen, while other results, such as a plain back press, leave it open.
        if (resultCode == 1006){
            setResult(1006);
            finish();
        }
    }

    @OnClick({R.id.tvAddBaby, R.id.tvAssociatedBaby})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAddBaby:
                // Both branches use request code 1005. The two children are told apart only by the
                // result code they return.
                startActivityForResult(AddBabyActivity.class,1005);
                break;
            case R.id.tvAssociatedBaby:
                startActivityForResult(AssociatedBabyActivity.class,1005);
                break;
        }
    }
}
