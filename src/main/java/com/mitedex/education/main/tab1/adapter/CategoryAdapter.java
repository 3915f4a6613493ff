/*
 * Shows category rows, each with a four-column grid of its subcategories, and passes taps on grid
 * cells to a ChildClickListener along with the parent and child items and their positions. The
 * isAlter flag, fixed at construction, picks the mode. Edit mode adds an edit icon and a trailing
 * "+" cell. View mode fills an empty category with a single "待添加" placeholder cell.
 */
package com.mitedex.education.main.tab1.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<CategoryEntity.DataBean, BaseViewHolder> {

    private ChildClickListener mChildClickListener;
    /**
     * Set once in the constructor, so switching modes needs a new adapter.
     */
    private   boolean isAlter;

    public void setChildClickListener(ChildClickListener childClickListener) {
        mChildClickListener = childClickListener;
    }

    public CategoryAdapter(List<CategoryEntity.DataBean> data, boolean alter) {
        super(R.layout.item_tab1_category, data);
        isAlter = alter;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity.DataBean item) {

        // The edit icon is set, or cleared to null, on every bind, so recycled rows follow the
        // current mode.
        helper.setText(R.id.tvName, item.getName())
                .addOnClickListener(R.id.tvName);

        ((TextView) helper.getView(R.id.tvName)).setCompoundDrawablesWithIntrinsicBounds(null, null, isAlter ? mContext.getResources().getDrawable(R.mipmap.icon_white_alter) : null, null);


        // A new layout manager and child adapter are created on each bind, so a recycled row never
        // shows the previous category's children.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        CategoryChildAdapter mAdapter = new CategoryChildAdapter(null, isAlter);
        recyclerView.setAdapter(mAdapter);


        // Example: in edit mode, subs [A, B] give the grid A, B, "+", and no subs give just "+".
        // In view mode, no subs give one placeholder cell.
        List<CategoryEntity.SubsBean> list = new ArrayList<>();
        if (item.getSubs() != null && item.getSubs().size() > 0) {
            list.addAll(item.getSubs());
        } else {
            if (!isAlter){

                // Placeholder and "+" cells are built with the true flag, which
                // CategoryChildAdapter reads through isAdd to hide their delete icon.
                list.add(new CategoryEntity.SubsBean("待添加", true));
            }
        }
        if (isAlter) {
            list.add(new CategoryEntity.SubsBean("+", true));
        }
        mAdapter.setNewData(list);
        // The listener captures this row's item and holder. helper.getAdapterPosition() is read at
        // click time, so it reflects moves made since binding.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // isSelect is true for a tap on the name and false for the delete icon. Taps
                    // on "+" and placeholder cells arrive here as well.
                    case R.id.tvName:
                        if (mChildClickListener != null) {
                            mChildClickListener.click(item, mAdapter.getItem(position), true, helper.getAdapterPosition(), position);
                        }
                        break;
                    case R.id.ivDelete:
                        if (mChildClickListener != null) {
                            mChildClickListener.click(item, mAdapter.getItem(position), false, helper.getAdapterPosition(), position);
                        }
                        break;
                }
            }
        });

    }


    /**
     * parentPosition comes from getAdapterPosition and can be RecyclerView.NO_POSITION (-1) if the
     * row is being removed at click time.
     */
    public interface ChildClickListener {
        void click(CategoryEntity.DataBean dataBean, final CategoryEntity.SubsBean childBean, boolean isSelect, int parentPosition, int position);
    }

}
