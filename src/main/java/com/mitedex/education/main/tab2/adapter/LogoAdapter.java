/*
 * Binds each string to tvName in an item_logo row and reports taps on the row's constraintLayout
 * as item child clicks carrying the tapped position.
 */
package com.mitedex.education.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitedex.education.R;

import java.util.List;

public class LogoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LogoAdapter(List<String> data) {
        super(R.layout.item_logo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvName,item)
                    .addOnClickListener(R.id.constraintLayout);
    }

}
