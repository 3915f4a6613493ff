/*
 * Binds one plan schedule per row inside a MyPlanAdapter group: category, subject, name, a
 * finished/total count with a progress bar, the date range and a one-character plan tag. When baby
 * info has been set through setBean, the rows are drawn as one grouped card. Its first row carries
 * a header with the baby's name, age and plan count, and the backgrounds form top, middle and
 * bottom pieces. Without baby info, each row is a separate card spaced by a bottom margin. The
 * progress bar colour follows the schedule status.
 */
package com.mitedex.education.main.tab5.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.MyPlanEntity;
import com.mitedex.education.utils.ScreenUtils;

import java.util.List;

public class MyPlanChildAdapter extends BaseQuickAdapter<MyPlanEntity.SchedulesBean, BaseViewHolder> {
    /**
     * Shared by all rows; null switches every row to the separate-card style.
     */
    private MyPlanEntity.BabyInfoBean bean;
    private int schedule_count;
    private int year;

    /**
     * Rows read these fields when they bind, so they must be set before the list lays out;
     * MyPlanAdapter calls this right after setAdapter.
     */
    public void setBean(MyPlanEntity.BabyInfoBean bean, int schedule_count, int year) {
        this.bean = bean;
        this.schedule_count = schedule_count;
        this.year = year;
    }

    public MyPlanChildAdapter(@Nullable List<MyPlanEntity.SchedulesBean> data) {
        super(R.layout.item_tab5_my_plan_child, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyPlanEntity.SchedulesBean item) {

        // Progress is a whole percentage, and the multiply runs first so the result is not cut to
        // 0: 3 of 8 gives 300/8 = 37. A plan with no tasks shows 0.
        helper.setText(R.id.tvCategory, item.getCategory().getName())
                .setText(R.id.tvSubject, item.getSubject().getName())
                .setText(R.id.tvPlanName, item.getName())
                .setText(R.id.tvNumber, item.getFinished() + "/" + item.getTotal_task())
                .setProgress(R.id.progressBar, item.getTotal_task() == 0 ? 0 : item.getFinished() * 100 / item.getTotal_task())
                .setText(R.id.tvPlanTime, item.getStart_day() + "-" + item.getEnd_day())
                .addOnClickListener(R.id.llTop)
                .addOnClickListener(R.id.llyLayout);

        // The cast assumes the row's parent is a LinearLayout. The params are changed in place and
        // handed back with setLayoutParams further down so the new margin takes effect.
        final ConstraintLayout constraintLayout = helper.getView(R.id.constraintLayout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) constraintLayout.getLayoutParams();

        if (bean != null) {
            // Only the first row shows the header, since setGone treats true as visible.
            helper.setGone(R.id.llTop, helper.getAdapterPosition() == 0);
            helper.setText(R.id.tvBabyNameAge, bean.getName() + bean.getAge() + "岁")
                    .setText(R.id.tvPlanCount, schedule_count + "个计划")
                    .setTag(R.id.llTop, year);

            // Grouped rows touch with no gap so their backgrounds join into one card.
            params.bottomMargin = 0;
            // The background depends on the row count. One row is a full card. Two rows are a top
            // piece plus a bottom piece without a top line. With three or more, the first row is
            // top, the last is bottom and the rest are center; for example, 5 rows give top,
            // center, center, center, bottom.
            if (getItemCount() == 1) {
                helper.setBackgroundRes(R.id.constraintLayout, R.drawable.my_plan_item_bg);
            } else if (getItemCount() == 2) {
                helper.setBackgroundRes(R.id.constraintLayout, helper.getAdapterPosition() == 0 ? R.drawable.my_plan_item_top_bg : R.drawable.my_plan_item_bottom_no_top_line_bg);
            } else if (getItemCount() == 3) {
                if (helper.getAdapterPosition() == 0) {
                    helper.setBackgroundRes(R.id.constraintLayout, R.drawable.my_plan_item_top_bg);
                } else if (helper.getAdapterPosition() == 1) {
                    helper.setBackgroundRes(R.id.constraintLayout, R.drawable.my_plan_item_center_bg);
                } else {
                    helper.setBackgroundRes(R.id.constraintLayout, R.drawable.my_plan_item_bottom_bg);
                }
            } else {
                if (helper.getAdapterPosition() == 0) {
                    helper.setBackgroundRes(R.id.constraintLayout, R.drawable.my_plan_item_top_bg);
                } else if (helper.getAdapterPosition() == getItemCount() - 1) {
                    helper.setBackgroundRes(R.id.constraintLayout, R.drawable.my_plan_item_bottom_bg);
                } else {
                    helper.setBackgroundRes(R.id.constraintLayout, R.drawable.my_plan_item_center_bg);
                }
            }
        } else {
            helper.setGone(R.id.llTop, false);
            // Separate cards get a 5 dp gap below each one.
            params.bottomMargin = ScreenUtils.dp2px(5);
            helper.setBackgroundRes(R.id.constraintLayout, R.drawable.my_plan_item_bg);
        }
        constraintLayout.setLayoutParams(params);


        ProgressBar progressBar = helper.getView(R.id.progressBar);
        // Green is the starting value, so status 1, status 2 and any value not listed keep a green
        // bar; status 3 is red and status 4 blue.
        Drawable progressDrawable = mContext.getResources().getDrawable(R.drawable.progress_drawable_green);
        switch (item.getStatus()) {
            case 1:
                progressDrawable = mContext.getResources().getDrawable(R.drawable.progress_drawable_green);
                break;

            case 2:
                progressDrawable = mContext.getResources().getDrawable(R.drawable.progress_drawable_green);
                break;

            case 3:
                progressDrawable = mContext.getResources().getDrawable(R.drawable.progress_drawable_red);
                break;

            case 4:
                progressDrawable = mContext.getResources().getDrawable(R.drawable.progress_drawable_blue);
                break;
        }
        progressBar.setProgressDrawable(progressDrawable);


        // Plan tags 1 to 4 each map to one character shown in the tag label.
        switch (item.getPlan_tag()) {
            case 1:
                helper.setText(R.id.tvPlanTag, "学");
                break;

            case 2:
                helper.setText(R.id.tvPlanTag, "复");
                break;

            case 3:
                helper.setText(R.id.tvPlanTag, "练");
                break;

            case 4:
                helper.setText(R.id.tvPlanTag, "课");
                break;
        }
    }
}
