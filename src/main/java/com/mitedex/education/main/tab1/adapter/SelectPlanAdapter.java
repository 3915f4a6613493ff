/*
 * Shows a plan row with its subject, category, name and date span, plus a one-character tag chosen
 * by plan_tag. Taps on the row go to the item-child listener.
 */
package com.mitedex.education.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.HomePlanChildEntity;

import java.util.List;

public class SelectPlanAdapter extends BaseQuickAdapter<HomePlanChildEntity, BaseViewHolder> {

    public SelectPlanAdapter(List<HomePlanChildEntity> data) {
        super(R.layout.item_tab1_select_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePlanChildEntity item) {

        // The date span joins start and end with a hyphen, so start X and end Y show as "X-Y".
        helper.setText(R.id.tvSubject, item.getSubject().getName())
                .setText(R.id.tvCategory, item.getCategory().getName())
                .setText(R.id.tvPlanName, item.getName())
                .setText(R.id.tvPlanTime, item.getStart_day()+"-"+item.getEnd_day())
                .addOnClickListener(R.id.constraintLayout);


        // plan_tag values 1 to 4 each map to one character. Any other value leaves the tag text as
        // it was from its last bind.
        switch (item.getPlan_tag()){
            case 1:
                helper.setText(R.id.tvPlanTag,"学");
                break;
            case 2:
                helper.setText(R.id.tvPlanTag,"复");
                break;
            case 3:
                helper.setText(R.id.tvPlanTag,"练");
                break;
            case 4:
                helper.setText(R.id.tvPlanTag,"课");
                break;
        }

    }
}
