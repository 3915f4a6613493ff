/*
 * Binds each of today's task entries to a list row. Status 1 shows the selected check image and
 * greys the plan, task and time text to c_999; any other status shows the unselected image with
 * darker colours. The template icon shows only when system_template is 1. Row and check-icon taps
 * are registered as child clicks, so the host can tell them apart.
 */
package com.mitedex.education.main.tab1.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.TodayTaskEntity;

import java.util.List;

public class TodayTaskAdapter extends BaseQuickAdapter<TodayTaskEntity.DataBean, BaseViewHolder> {
    public TodayTaskAdapter(List<TodayTaskEntity.DataBean> dataBeanList) {
        super(R.layout.item_tab1_today_task, dataBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayTaskEntity.DataBean item) {
        // Labels are composed here: detail number 3 with name "Read" gives "3 Read", total_time 30
        // gives "30分钟", and an empty or null schedule name shows blank.
        helper.setImageResource(R.id.ivSelect, item.getStatus() == 1 ? R.mipmap.task_home_task_select : R.mipmap.task_home_task_noselect)
                .setText(R.id.tvPlanName, TextUtils.isEmpty(item.getSchedule_name()) ? "" : item.getSchedule_name())
                .setText(R.id.tvTaskName, item.getDetail_number() + " " + item.getDetail_name())
                .setText(R.id.tvTime, item.getTotal_time() + "分钟")
                .setText(R.id.tvStartTime, item.getTask_start_time() + "开始")
                .setGone(R.id.ivTemplate, item.getSystem_template() == 1)
                .setTextColor(R.id.tvPlanName, mContext.getResources().getColor(item.getStatus() == 1 ? R.color.c_999 : R.color.c_666))
                .setTextColor(R.id.tvTaskName, mContext.getResources().getColor(item.getStatus() == 1 ? R.color.c_999 : R.color.c_333))
                .setTextColor(R.id.tvTime, mContext.getResources().getColor(item.getStatus() == 1 ? R.color.c_999 : R.color.c_666))
                .addOnClickListener(R.id.constraintLayout)
                .addOnClickListener(R.id.ivSelect);
    }
}
