/*
 * Binds each education stage to a selectable row, showing a checked or unchecked checkbox icon
 * from the entry's select flag next to its name, with the whole row clickable.
 */
package com.mitedex.education.main.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.EducationEntity;

import java.util.List;

/**
 * 宝宝教育-教育阶段
 */
public class BabyEducationGradeAdapter extends BaseQuickAdapter<EducationEntity, BaseViewHolder> {

    public BabyEducationGradeAdapter(List<EducationEntity> data) {
        super(R.layout.item_user_baby_education_grade, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationEntity item) {
        // The icon follows isSelect() alone, so the caller must toggle the flags and refresh the
        // list for a new choice to show.
        helper.setImageResource(R.id.iv, item.isSelect() ? R.mipmap.login_checkbox_selected : R.mipmap.login_checkbox_normal)
                .setText(R.id.tvName, item.getEducation())
                .addOnClickListener(R.id.llyItem);
    }
}
