/*
 * Lists selectable years with a year suffix and draws a divider under every row except the last.
 * Row clicks are registered for the child-click listener.
 */
package com.mitedex.education.main.tab5.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;

import java.util.List;

public class StudySelectYearAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public StudySelectYearAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_tab5_study_select_year, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, Integer item) {
        // With 3 years, rows 0 and 1 show the divider and row 2 hides it, since setGone treats
        // true as visible.
        holder.setText(R.id.tvName, item + "年")
                .setGone(R.id.view, holder.getAdapterPosition() != getData().size() - 1)
                .addOnClickListener(R.id.constraintLayout);
    }
}
