/*
 * Lets the user pick a baby's education level from a list loaded from the server and hands the
 * choice back to the caller. initData reads the earlier id and name from the "bundle" extra.
 * initViews asks the presenter for the top-level list (isChild false, id 0), and common_educations
 * receives it, adds a local "其他" row and marks the row whose id matches the stored one. Tapping a
 * row either opens a free-text dialog for "其他" or fetches that row's children with isChild true;
 * those arrive in the same callback and open a pick list. The fields education_id, gradeName, name
 * and selectPosition carry the current choice between these callbacks.
 */
package com.mitedex.education.main.user.addBaby.education;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.EducationEntity;
import com.mitedex.education.main.user.adapter.BabyEducationAdapter;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * Screen for choosing a baby's education. Back returns no result. "完成" returns 1010
 * with the chosen id and name.
 */
public class BabyEducationActivity extends BaseActivity<BabyEducationContract.View, BabyEducationContract.Presenter> implements BabyEducationContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.btnRight)
    Button mBtnRight;

    private BabyEducationAdapter mAdapter;
    /**
     * Adapter index of the last tapped row. Both dialog callbacks write the chosen label into this
     * row, so it must be set before either dialog opens.
     */
    private int selectPosition = -1;

    /**
     * -1 means no id is chosen, as after typed "其他" text or when the caller passed 0 or no id.
     */
    private int education_id = -1;
    /**
     * Label of the tapped top-level row, used to detect "其他" and as the child dialog's title.
     */
    private String name = "";
    /**
     * Value returned to the caller under "name": the chosen child's label or the typed text.
     */
    private String gradeName = "";

    @Override
    public BabyEducationContract.Presenter createPresenter() {
        return new BabyEducationPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("宝宝学历");
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setText("完成");
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts either a chosen id or a non-empty name, because typed "其他" text leaves
                // the id at -1 and returns the name alone.
                if (education_id != -1 || !TextUtils.isEmpty(gradeName)) {
                    Intent intent = new Intent();
                    intent.putExtra("id", education_id);
                    intent.putExtra("name", gradeName);
                    setResult(1010, intent);
                    finish();
                } else {
                    showToastMsg("请选择宝宝学历");
                }
            }
        });
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; rows arrive when the presenter calls common_educations with isChild false.
        mAdapter = new BabyEducationAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(decoration);

        // false with id 0 requests the top-level list, whose reply goes to the else branch of
        // common_educations.
        mPresenter.common_educations(false, 0);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the row's llyItem child count as a selection.
                if (view.getId() == R.id.llyItem) {
                    selectPosition = position;
                    name = mAdapter.getItem(position).getEducation();

                    // The "其他" row is added locally rather than loaded, so it opens a text dialog
                    // instead of sending a request.
                    if (TextUtils.equals(name, "其他")) {
                        OtherEducationDialog dialog = new OtherEducationDialog(mContext);
                        dialog.setWriteListener(new OtherEducationDialog.WriteListener() {
                            @Override
                            public void write(String text) {
                                gradeName = text;
                                // Typed text has no id, and resetting to -1 drops any id left from
                                // an earlier pick.
                                education_id = -1;

                                List<EducationEntity> list = mAdapter.getData();
                                // Clears every row's label so that only the tapped row shows the
                                // new choice.
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setGrage("");
                                }
                                list.get(selectPosition).setGrage(gradeName);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                        dialog.show();
                    } else {
                        // Sends the row's id with isChild true, so the reply opens the child pick
                        // list instead of replacing the list.
                        mPresenter.common_educations(true, mAdapter.getItem(position).getId());
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_baby_education;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        education_id = bundle.getInt("id", -1);
        // Treats 0 the same as a missing key; for example, id 0 becomes -1.
        education_id = education_id == 0 ? -1 : education_id;
        gradeName = bundle.getString("name");
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public BabyEducationContract.View createView() {
        return this;
    }

    /**
     * Error codes from the presenter (1 for request failures, 2 for a non-1 code or an unparseable
     * reply) get no handling here.
     */
    @Override
    public void getError(int type) {

    }

    @Override
    public void common_educations(boolean isChild, List<EducationEntity> list) {
        if (isChild) {
            EducationListDialog dialog = new EducationListDialog(mContext, list, name);
            dialog.setSelectGradeListener(new EducationListDialog.SelectGradeListener() {
                @Override
                public void select(EducationEntity entity) {
                    // This local list holds the adapter's top-level rows, not the children passed
                    // in as the parameter of the same name.
                    List<EducationEntity> list = mAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setGrage("");
                    }
                    education_id = entity.getId();
                    gradeName = entity.getEducation();
                    list.get(selectPosition).setGrage(gradeName);
                    mAdapter.notifyDataSetChanged();
                }
            });
            dialog.show();
        } else {
            // Appends a row with no server id so the user can type a value, at the end of each
            // top-level load.
            list.add(new EducationEntity("其他"));
            mAdapter.setNewData(list);

            for (int i = 0; i < list.size(); i++) {
                // Restores the caller's earlier choice. For example, a stored id 5 with name "大班"
                // labels the row whose id is 5 with "大班".
                if (education_id == list.get(i).getId() && !TextUtils.isEmpty(gradeName)) {
                    list.get(i).setGrage(gradeName);
                }
            }
        }
    }
}
