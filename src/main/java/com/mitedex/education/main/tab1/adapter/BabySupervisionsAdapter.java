/*
 * Shows each supervision entry's relationship text in a single label and reports taps on that
 * label through the item-child click listener.
 */
package com.mitedex.education.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;
import com.mitedex.education.enties.BabySupervisionsEntity;

import java.util.List;

public class BabySupervisionsAdapter extends BaseQuickAdapter<BabySupervisionsEntity, BaseViewHolder> {

    public BabySupervisionsAdapter(List<BabySupervisionsEntity> data) {
        super(R.layout.item_tab1_baby_supersions, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BabySupervisionsEntity item) {

        helper.setText(R.id.tvName, item.getRelationship())
                .addOnClickListener(R.id.tvName);

    }
}
