/*
 * Binds a plan's subject, category, name, task count, date range and progress into an
 * item_tab2_plan_child row, tinting the progress bar and showing the review button by one status
 * shared by all rows. Taps on the row body and on tvReview come back as item child clicks, which
 * PlanAdapter passes outward.
 */
package com.mitedex.education.main.tab2.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.HomePlanChildEntity;

import java.util.List;

public class PlanChildAdapter extends BaseQuickAdapter<HomePlanChildEntity, BaseViewHolder> {

    public PlanChildAdapter(List<HomePlanChildEntity> data) {
        super(R.layout.item_tab2_plan_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePlanChildEntity item) {
        String tag = null;
        // Progress is integer math, finished*100/total_task, e.g. 3 of 7 gives 42; a plan without
        // tasks shows 0. ivTemplate shows only when system_template is 1, tvReview only when
        // status is 4.
        helper.setText(R.id.tvSubject,item.getSubject().getName())
                        .setText(R.id.tvCategory,item.getCategory().getName())
                        .setText(R.id.tvPlanName,item.getName())
                        .setGone(R.id.ivTemplate,item.getSystem_template()==1)
                        .setText(R.id.tvNumber,item.getFinished()+"/"+item.getTotal_task())
                        .setText(R.id.tvPlanTime,item.getStart_day()+"-"+item.getEnd_day())
                        .setProgress(R.id.progressBar,item.getTotal_task()==0?0:item.getFinished()*100/item.getTotal_task())
                        .setGone(R.id.tvReview,status==4)
                        .addOnClickListener(R.id.constraintLayout)
                        .addOnClickListener(R.id.tvReview);

        ProgressBar progressBar = helper.getView(R.id.progressBar);
        // Green is the fallback, so a status outside 1 to 4, such as the default 0 before
        // setStatus is called, still gets a drawable; status 3 switches to red and 4 to blue.
        Drawable progressDrawable = mContext.getResources().getDrawable(R.drawable.progress_drawable_green);
        switch (status){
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


        // Tags 1 to 4 map to a one-character label; any other value clears tvPlanTag, so a recycled
        // view keeps no other plan's label.
        switch (item.getPlan_tag()){
            case 1:
                tag = "学";
                break;
            case 2:
                tag = "复";
                break;
            case 3:
                tag = "练";
                break;
            case 4:
                tag = "课";
                break;
        }
        helper.setText(R.id.tvPlanTag,tag);
    }

    /**
     * Read by every row on each bind; PlanAdapter sets it right after building this adapter and
     * before attaching it, so rows draw with their group's status.
     */
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

}
