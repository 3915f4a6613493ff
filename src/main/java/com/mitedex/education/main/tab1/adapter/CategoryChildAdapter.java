/*
 * Binds each subcategory cell's name. The delete icon shows only in edit mode and only for real
 * entries, not for cells whose isAdd is true. Taps on the name and the icon go to the item-child
 * listener.
 */
package com.mitedex.education.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.CategoryEntity;

import java.util.List;

public class CategoryChildAdapter extends BaseQuickAdapter<CategoryEntity.SubsBean, BaseViewHolder> {

    private   boolean isAlter;
    public CategoryChildAdapter(List<CategoryEntity.SubsBean> data, boolean isAlter) {
        super(R.layout.item_tab1_category_child, data);
        this.isAlter = isAlter;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity.SubsBean item) {
        helper.setText(R.id.tvName, item.getName())
                .setGone(R.id.ivDelete, isAlter && !item.isAdd())
                .addOnClickListener(R.id.tvName)
                .addOnClickListener(R.id.ivDelete);
    }
}
