/*
 * Lists previewed tasks as their number and name with a date, plus a selection icon that shows the
 * selected image when status is 1 and the unselected one otherwise. Taps on the icon and on the
 * row body come back as item child clicks.
 */
package com.mitedex.education.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.TaskPreviewEntity;

import java.util.List;

public class TaskPreviewAdapter extends BaseQuickAdapter<TaskPreviewEntity, BaseViewHolder> {

    public TaskPreviewAdapter(List<TaskPreviewEntity> data) {
        super(R.layout.item_tab2_task_preview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskPreviewEntity item) {
        helper.setText(R.id.tvName,item.getNumber()+" "+item.getName())
                    .setText(R.id.tvDate,item.getDate())
                    .setVisible(R.id.ivSelect,!isAdd)
                    .setImageResource(R.id.ivSelect,item.getStatus()==1? R.mipmap.new_task_task_select:R.mipmap.task_home_task_noselect)
                    .addOnClickListener(R.id.ivSelect)
                    .addOnClickListener(R.id.constraintLayout);
    }


    /**
     * When true the selection icon is made invisible but keeps its space; set it before data binds
     * or notify the adapter afterward.
     */
    private boolean isAdd;

    public void setAdd(boolean add) {
        isAdd = add;
    }

}
