package com.mitedex.education.main.tab5.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.StudyEntity;

import java.util.List;

/**
 * Binds one studied task: plan name, task label and minutes.
 */
public class StudyChildAdapter extends BaseQuickAdapter<StudyEntity.TasksBean, BaseViewHolder> {

    public StudyChildAdapter(@Nullable List<StudyEntity.TasksBean> data) {
        super(R.layout.item_tab5_study_child, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, StudyEntity.TasksBean item) {
        // Number and name are joined by a space only when both are non-empty; otherwise the label
        // is the number alone (empty when the number is missing).
        holder.setText(R.id.tvPlanName, item.getSchedule_name())
                .setText(R.id.tvTaskName,
                        (TextUtils.isEmpty(item.getDetail_number()) || TextUtils.isEmpty(item.getDetail_name()))
                                ? (item.getDetail_number() == null ? "" : item.getDetail_number()) : item.getDetail_number() + " " + item.getDetail_name())
                .setText(R.id.tvTimeLength, item.getTotal_time() + "分钟")
                .addOnClickListener(R.id.constraintLayout);

    }
}
