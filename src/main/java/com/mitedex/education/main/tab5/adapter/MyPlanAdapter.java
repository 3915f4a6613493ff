/*
 * Lists plans grouped by year and month, each row hosting a nested list of that group's schedules
 * bound by MyPlanChildAdapter. The child adapter receives the baby info, plan count and year. Its
 * child clicks are passed up to the listener set through setItemClickListener, so the host handles
 * clicks from every nested row in one place.
 */
package com.mitedex.education.main.tab5.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.MyPlanEntity;

import java.util.List;

public class MyPlanAdapter extends BaseQuickAdapter<MyPlanEntity.DataBean, BaseViewHolder> {

    private ItemClickListener itemClickListener;

    /**
     * The callback receives the child adapter, not this one, so position indexes that group's
     * schedules.
     */
    public interface ItemClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MyPlanAdapter(@Nullable List<MyPlanEntity.DataBean> data) {
        super(R.layout.item_tab5_my_plan, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyPlanEntity.DataBean item) {

        // A month of 0 hides both month labels, leaving only the year.
        helper.setText(R.id.tvYear, item.getYear() + "")
                .setText(R.id.tvMonth, item.getMonth() + "")
                .setGone(R.id.tvMonth, item.getMonth() != 0)
                .setGone(R.id.tvMonths, item.getMonth() != 0);

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // A fresh child adapter and layout manager are built on every bind, so a recycled row
        // always lists the current group's schedules.
        MyPlanChildAdapter childAdapter = new MyPlanChildAdapter(item.getSchedules());
        recyclerView.setAdapter(childAdapter);
        childAdapter.setBean(item.getBaby_info(), item.getSchedule_count(), item.getYear());
        childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemClickListener != null) {
                    itemClickListener.onItemChildClick(adapter, view, position);
                }
            }
        });
    }
}
