/*
 * Binds a selectable menu in which each row carries three copies of the item name, in left, centre
 * and right labels. The showType fixed at construction decides which single label is visible. The
 * selected item is drawn in the title_bg colour and the others in c_333.
 */
package com.mitedex.education.main.tab5.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.MyPlanMenuEntity;

import java.util.List;

public class MyPlanMenuAdapter extends BaseQuickAdapter<MyPlanMenuEntity.DataBean, BaseViewHolder> {
    private int showType;

    public MyPlanMenuAdapter(@Nullable List<MyPlanMenuEntity.DataBean> data, int showType) {
        super(R.layout.item_select_menu, data);
        this.showType = showType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyPlanMenuEntity.DataBean item) {
        // setGone treats true as visible. showType 1 shows only the left label, 2 only the centre
        // and 3 only the right; any other value hides all three.
        helper.setText(R.id.tvLeft, item.getName())
                .setText(R.id.tvCenter, item.getName())
                .setText(R.id.tvRight, item.getName())
                .setTextColor(R.id.tvLeft, mContext.getResources().getColor(item.isSelect() ? R.color.title_bg : R.color.c_333))
                .setTextColor(R.id.tvCenter, mContext.getResources().getColor(item.isSelect() ? R.color.title_bg : R.color.c_333))
                .setTextColor(R.id.tvRight, mContext.getResources().getColor(!item.isSelect() ? R.color.c_333 : R.color.title_bg))
                .setGone(R.id.tvLeft, showType == 1)
                .setGone(R.id.tvCenter, showType == 2)
                .setGone(R.id.tvRight, showType == 3)
                .addOnClickListener(R.id.constraintLayout);
    }
}
