/*
 * Shows the relationship names of the relations passed in by AboutBabyActivity as a plain list. It
 * has no presenter or view contract. initData reads the bundle, maps each BabySupervisionsEntity
 * to its getRelationship string in order, and hands the strings to the adapter. Closing through
 * the toolbar icon sets result code 1007 before finishing.
 */
package com.mitedex.education.main.tab5.myMessage.aboutBaby;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.BabySupervisionsEntity;
import com.mitedex.education.main.user.adapter.BabyRelationsAdapter;

import java.util.ArrayList;
import java.util.List;

public class BabyRelationsListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private BabyRelationsAdapter mAdapter;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, (float) 0.2)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller sees result code 1007 when this screen closes through the toolbar
                // navigation icon.
                setResult(1007);
                finish();
            }
        });
        mTvTitle.setText("亲友列表");

    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter=new BabyRelationsAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new
                DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

        // The bundle is read from the intent extra named "bundle", and the relations from its
        // "list" entry.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The stored value must be an ArrayList of BabySupervisionsEntity, or this cast fails.
        List<BabySupervisionsEntity> entityList = (ArrayList<BabySupervisionsEntity>) bundle.getSerializable("list");
        List<String> list=new ArrayList<>();
        // Order is kept: entity i gives row i, so three relations give three rows and an empty
        // list gives none.
        for (int i=0;i<entityList.size();i++) {
            list.add(entityList.get(i).getRelationship());
        }
        mAdapter.setNewData(list);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null because this screen makes no requests and only shows the data passed in.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_baby_relations;
    }
}
