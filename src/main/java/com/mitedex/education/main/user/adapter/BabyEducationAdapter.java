/*
 * Binds each education entry to a list row, showing its education text as the title and its grade
 * text as the name, and makes the whole row clickable.
 */
package com.mitedex.education.main.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.EducationEntity;

import java.util.List;

/**
 * 宝宝教育
 */
public class BabyEducationAdapter extends BaseQuickAdapter<EducationEntity, BaseViewHolder> {

    public BabyEducationAdapter(List<EducationEntity> data) {
        super(R.layout.item_user_baby_education, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationEntity item) {
        // Click events on llyItem reach the listener set on this adapter, not a listener on the
        // view itself.
        helper.setText(R.id.tvTitle, item.getEducation())
                .setText(R.id.tvName, item.getGrage())
                .addOnClickListener(R.id.llyItem);
    }
}
