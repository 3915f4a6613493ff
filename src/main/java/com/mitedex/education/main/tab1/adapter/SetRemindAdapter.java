/*
 * Shows each reminder's description in a label and colours the label by the entry's state. Taps go
 * to the item-child listener.
 */
package com.mitedex.education.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.RemindEntity;

import java.util.List;

public class SetRemindAdapter extends BaseQuickAdapter<RemindEntity, BaseViewHolder> {

    public SetRemindAdapter(List<RemindEntity> data) {
        super(R.layout.item_tab1_set_remind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemindEntity item) {

        helper.setText(R.id.tvRemind, item.getDescription())
                .addOnClickListener(R.id.tvRemind);

        // An add entry always uses title_bg text on white and ignores isSelect.
        if (item.isAdd()){

            helper.setTextColor(R.id.tvRemind,mContext.getResources().getColor(R.color.title_bg))
                    .setBackgroundColor(R.id.tvRemind,mContext.getResources().getColor(R.color.white));

        }else {

            // A selected entry gets c_FCFEFE text on title_bg; an unselected one gets c_333 on
            // white. Both colours are set on every bind, so recycled rows do not keep the previous
            // state.
            helper.setTextColor(R.id.tvRemind, mContext.getResources().getColor(item.isSelect() ? R.color.c_FCFEFE : R.color.c_333))
                    .setBackgroundColor(R.id.tvRemind, mContext.getResources().getColor(item.isSelect()?R.color.title_bg:R.color.white));
        }



    }
}
