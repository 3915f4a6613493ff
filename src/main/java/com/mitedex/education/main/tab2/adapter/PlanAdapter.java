/*
 * Lists plan groups, each row showing a time label over a nested vertical list of plans drawn by
 * PlanChildAdapter. The status set here is copied into each nested adapter when its row binds, and
 * child clicks from any nested list go to the one listener registered here.
 */
package com.mitedex.education.main.tab2.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.HomePlanEntity;

import java.util.List;

public class PlanAdapter extends BaseQuickAdapter<HomePlanEntity, BaseViewHolder> {

    public PlanAdapter(List<HomePlanEntity> data) {
        super(R.layout.item_tab2_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePlanEntity item) {
        helper.setText(R.id.tvTime,item.getTime());
        // A new PlanChildAdapter is built on every bind, so the nested list matches this item's
        // plans and the status current at bind time; a later setStatus only shows once rows
        // rebind.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        PlanChildAdapter mAdapter = new PlanChildAdapter(item.getList());
        mAdapter.setStatus(status);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnItemChildClickListener!=null){
                    mOnItemChildClickListener.onItemChildClick(adapter,view,position);
                }
            }
        });

    }

    private OnItemClickListener mOnItemChildClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemChildClickListener){
        this.mOnItemChildClickListener = onItemChildClickListener;
    }

    public interface OnItemClickListener{
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

}
