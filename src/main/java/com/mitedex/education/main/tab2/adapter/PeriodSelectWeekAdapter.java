/*
 * Renders repetition period entities as selectable chips, one title per tvItem, and reports taps
 * on tvItem as item child clicks for the screen to toggle selection.
 */
package com.mitedex.education.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.RepetitionPeriodEntity;

import java.util.List;

public class PeriodSelectWeekAdapter extends BaseQuickAdapter<RepetitionPeriodEntity, BaseViewHolder> {

    public PeriodSelectWeekAdapter(List<RepetitionPeriodEntity> data) {
        super(R.layout.item_period_select_week, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepetitionPeriodEntity item) {
        // Text and background colors both follow isSelect on each bind, white on title_bg when
        // selected and c_666 on white otherwise, so a recycled chip never keeps an old selection
        // look.
        helper.setText(R.id.tvItem,item.getTitle())
                .addOnClickListener(R.id.tvItem)
                .setTextColor(R.id.tvItem,mContext.getResources().getColor(item.isSelect()?R.color.white:R.color.c_666))
                .setBackgroundColor(R.id.tvItem,mContext.getResources().getColor(item.isSelect()?R.color.title_bg:R.color.white));
    }

}
