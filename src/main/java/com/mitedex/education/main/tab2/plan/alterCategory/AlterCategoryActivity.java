/*
 * Edits a two-level list of categories and their subjects: it loads the list through the
 * presenter, opens AlterCategoryDialog to add or rename an entry, confirms subject deletion with
 * an InfoDialog, and sends each request to the presenter with the list positions involved. When
 * the presenter calls back, the activity posts Event.AlterCategory on RxBus and patches the
 * adapter's in-memory data at those positions instead of reloading. The two position fields carry
 * the tapped location from a click handler to the later dialog callback, so a click must set them
 * before its dialog opens.
 */
package com.mitedex.education.main.tab2.plan.alterCategory;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.CategoryEntity;
import com.mitedex.education.main.tab1.adapter.CategoryAdapter;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;
import com.mitedex.education.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class AlterCategoryActivity extends BaseActivity<AlterCategoryContract.View, AlterCategoryContract.Presenter> implements AlterCategoryContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    private CategoryAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_alter_category_list;
    }

    @Override
    public AlterCategoryContract.Presenter createPresenter() {
        return new AlterCategoryPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("编辑类别/科目");
    }

    @Override
    public void initViews() {
        // BaseQuickAdapter replaces a null list with an empty one, so the list stays empty until
        // user_subjects delivers data.
        mAdapter = new CategoryAdapter(null,true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvName:
                        // Only the parent position matters for a category rename; the dialog gets
                        // the category's own id as id and 0 as parentId.
                        selectParentPosition = position;
                        CategoryEntity.DataBean item = mAdapter.getItem(position);
                        showAlterDailog(false, true, 0, item.getId(), item.getName());
                        break;
                }
            }
        });

        mAdapter.setChildClickListener(new CategoryAdapter.ChildClickListener() {
            @Override
            public void click(CategoryEntity.DataBean item, CategoryEntity.SubsBean bean, boolean isEdit, int parentPosition, int position) {
                selectParentPosition = parentPosition;
                selectPosition = position;
                if (isEdit) {
                    // Adding a subject sends the category's id as parentId so the presenter knows
                    // where it belongs, while renaming sends the subject's own id.
                    if (bean.isAdd()) {
                        showAlterDailog(true, false, item.getId(), 0, "");
                    } else {
                        showAlterDailog(false, false, 0, bean.getId(), bean.getName());
                    }
                }else {
                    InfoDialog mDialog = new InfoDialog(mContext, "", "是否删除该条科目?");
                    mDialog.setCancelButtonText("取消");
                    mDialog.setConfirmButtonText("确定");
                    mDialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    mDialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The positions read here are the field values at confirmation time,
                            // which the presenter hands back to delete_subjects to remove the row
                            // locally.
                            mPresenter.user_subject_delete(selectParentPosition, selectPosition, bean.getId());
                        }
                    });
                    mDialog.show();
                }
            }
        });

    }

    /**
     * Written by each click handler and read when a dialog completes; selectPosition is only read
     * for subject renames and deletions.
     */
    private int selectParentPosition;
    private int selectPosition;

    @OnClick({R.id.btnAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                showAlterDailog(true, true, 0, 0, "");
                break;
        }
    }

    /**
     * Routes the entered text by flags: isAdd with isCategory adds a category, isAdd alone adds a
     * subject under parentId, and any edit renames by id, passing 1 for a category and 2 for a
     * subject so the callback knows which level to patch. Example: renaming a subject calls
     * user_subjects_edit with the two positions, its id, the text and 2.
     */
    private void showAlterDailog(boolean isAdd, boolean isCategory, int parentId, int id, String name) {
        AlterCategoryDialog mDialog = new AlterCategoryDialog(mContext, isAdd, isCategory, name);
        mDialog.setWriteListener(new AlterCategoryDialog.WriteListener() {
            @Override
            public void write(String content) {
                // The position fields are read when the user submits, not when the dialog was
                // opened.
                if (isAdd) {
                    if (isCategory) {
                        mPresenter.user_category_add(content);
                    } else {
                        mPresenter.user_subjects_add(selectParentPosition, parentId, content);
                    }
                } else {
                    mPresenter.user_subjects_edit(selectParentPosition, selectPosition, id, content, isCategory ? 1 : 2);
                }
            }
        });
        mDialog.show();
    }

    @Override
    public void initData() {
        mPresenter.user_subjects();
    }

    @Override
    public void user_subjects(CategoryEntity data) {
        mAdapter.setNewData(data.getData());
    }

    @Override
    public void user_subjects_edit(int selectParentPosition, int selectPosition, int id, String name, int isCategory) {
        // Posting Event.AlterCategory lets any RxBus subscriber learn that the category list
        // changed before this screen patches its own copy.
        RxBus.get().post(new Event.AlterCategory());
        if (isCategory == 1) {
            mAdapter.getItem(selectParentPosition).setName(name);
            mAdapter.notifyDataSetChanged();
        } else {
            CategoryEntity.DataBean item = mAdapter.getItem(selectParentPosition);
            List<CategoryEntity.SubsBean> subs = item.getSubs();
            // Only the subject at selectPosition is renamed; an index past the end changes
            // nothing.
            for (int i = 0; i < subs.size(); i++) {
                if (i == selectPosition) {
                    subs.get(i).setName(name);
                }
            }
            item.setSubs(subs);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void user_subjects_add(int selectParentPosition, int id, String name, int categoryId) {
        RxBus.get().post(new Event.AlterCategory());
        CategoryEntity.DataBean item = mAdapter.getItem(selectParentPosition);
        List<CategoryEntity.SubsBean> subs = item.getSubs();
        // The new subject goes to the end of the category's subs list with the name and the id the
        // presenter returned.
        subs.add(new CategoryEntity.SubsBean(name, id));
        item.setSubs(subs);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void user_category_add(String name, int id) {
        RxBus.get().post(new Event.AlterCategory());
        // New categories are appended to the adapter's list with the id the presenter returned.
        mAdapter.getData().add(new CategoryEntity.DataBean(name, id));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void delete_subjects(int selectParentPosition, int selectPosition) {
        RxBus.get().post(new Event.AlterCategory());
        CategoryEntity.DataBean item = mAdapter.getItem(selectParentPosition);
        List<CategoryEntity.SubsBean> subs = item.getSubs();
        // remove(int) removes by index, so selectPosition must still point at the deleted subject;
        // an index outside the list throws IndexOutOfBoundsException.
        subs.remove(selectPosition);
        item.setSubs(subs);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getError(int error) {

    }

    @Override
    public AlterCategoryContract.View createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter the activity's bindToLifecycle transformer so its streams can end
        // with the activity.
        return bindToLifecycle();
    }

}
