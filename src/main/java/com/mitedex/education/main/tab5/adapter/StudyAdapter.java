/*
 * Shows study records grouped by day, each row hosting a nested list of that day's tasks bound by
 * StudyChildAdapter. Every row shows the date and the day's total minutes. Clicks on a task row's
 * layout are passed to the listener set through setItemClickListener; other child clicks are
 * dropped.
 */
package com.mitedex.education.main.tab5.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.StudyEntity;

import java.util.List;

public class StudyAdapter extends BaseQuickAdapter<StudyEntity.DataBean, BaseViewHolder> {

    private ItemClickListener itemClickListener;

    /**
     * Receives the child adapter, so position indexes the tasks of the day that was clicked.
     */
    public interface ItemClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public StudyAdapter(@Nullable List<StudyEntity.DataBean> data) {
        super(R.layout.item_tab5_study, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, StudyEntity.DataBean item) {
        // Four spaces separate the date from the day's total, which is appended as raw minutes.
        helper.setText(R.id.tvTime, item.getDay() + "    当日学习" + item.getDay_total_time() + "分钟");

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recyclerview_divider));
        // A recycled row already has its divider: adding one per bind would stack them.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // A new child adapter is set on each bind, replacing the one left from the row's previous
        // item.
        StudyChildAdapter childAdapter = new StudyChildAdapter(item.getTasks());
        recyclerView.setAdapter(childAdapter);

        childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click is forwarded only if it came from the task row's constraint layout and a
                // listener has been set.
                if (view.getId() == R.id.constraintLayout&&itemClickListener != null) {
                    itemClickListener.onItemChildClick(adapter, view, position);
                }
            }
        });
    }
}
