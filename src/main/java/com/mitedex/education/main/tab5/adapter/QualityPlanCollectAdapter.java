/*
 * Binds collected quality plans into rows with the plan name, its length in days and the daily
 * task start time. Row clicks are registered for the adapter's child-click listener.
 */
package com.mitedex.education.main.tab5.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.QualityPlanEntity;

import java.util.List;

public class QualityPlanCollectAdapter extends BaseQuickAdapter<QualityPlanEntity, BaseViewHolder> {

    public QualityPlanCollectAdapter(@Nullable List<QualityPlanEntity> data) {
        super(R.layout.item_tab5_quality_plan_collect, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, QualityPlanEntity item) {
        // The day count and the start time are shown as raw values wrapped in fixed Chinese suffix
        // and prefix text.
        holder.setText(R.id.tvTitle, item.getName())
                .setText(R.id.tvTimeLength, item.getDays() + "天")
                .setText(R.id.tvStartTime, "每日任务时间" + item.getTask_start_time())
                .addOnClickListener(R.id.constraintLayout);
    }

}
